package unnamed;

/** A FullScreenContentCallbackBase that forwards its methods to a FullScreenContentListener. */
public final class FullScreenContentCallbackForwarder extends FullScreenContentCallbackBase {

  /**
   * May be null; every callback then does nothing instead of throwing.
   */
  public final FullScreenContentListener listener;

  /** Creates a callback that forwards called methods to the given listener. */
  public FullScreenContentCallbackForwarder(FullScreenContentListener listener) {
    this.listener = listener;
  }

  /** Notify the listener that the full screen content was shown by the ad. */
  @Override
  public final void onAdShowedFullScreenContent() {
    if (listener != null) {
      listener.onAdShowedFullScreenContent();
    }
  }

  /** Notify the listener that an ad was clicked. */
  @Override
  public final void onAdClicked() {
    if (listener != null) {
      listener.onAdClicked();
    }
  }

  /** Notify the listener that the full screen content was dismissed. */
  @Override
  public final void onAdDismissedFullScreenContent() {
    if (listener != null) {
      listener.onAdDismissedFullScreenContent();
    }
  }

  /** Notify the listener that an impression was recorded. */
  @Override
  public final void onAdImpression() {
    if (listener != null) {
      listener.onAdImpression();
    }
  }

  /** Notify the listener that the full screen content failed to show. */
  @Override
  public final void onAdFailedToShowFullScreenContent(AdErrorInfo error) {
    if (listener != null) {
      // The error is converted with toAdError() only when a listener exists, so a null listener
      // never touches it.
      listener.onAdFailedToShowFullScreenContent(error.toAdError());
    }
  }
}
