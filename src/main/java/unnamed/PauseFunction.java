/*
 * Transform that pauses a PausableAdView and returns a stored result, ignoring its input argument.
 */
package unnamed;

public final class PauseFunction implements Transform {
  public final PausableAdView activity;
  public final AdConfiguration settings;
  public final ResultHolder resultProvider;

  public PauseFunction(PausableAdView activity, AdConfiguration settings, ResultHolder resultProvider) {
    this.activity = activity;
    this.settings = settings;
    this.resultProvider = resultProvider;
  }

  @Override
  public final Object apply(Object obj) {
    PausableAdView activity = this.activity;
    AdConfiguration settings = this.settings;
    ResultHolder resultProvider = this.resultProvider;
    // The reset runs first, and only when the configuration asks for it. suspend and then onPause
    // always follow in that order before the result is read.
    if (settings.resetOnPause) {
      activity.resetState();
    }
    activity.suspend();
    activity.onPause();
    return resultProvider.getResult();
  }
}
