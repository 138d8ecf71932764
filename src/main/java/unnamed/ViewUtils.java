/*
 * Holds shared singletons, attribute id arrays and small static helpers, and also gives a
 * stateless implementation of three callback interfaces. INSTANCE and ALTERNATE_INSTANCE are two
 * separate objects with no fields of their own.
 */
package unnamed;

import android.os.Looper;

import java.io.EOFException;
import java.io.IOException;

import org.checkerframework.dataflow.qual.Pure;

@Deprecated
public final class ViewUtils implements LifecycleListener, LazyProvider, ValueExtractor {
  public static final ViewUtils INSTANCE = new ViewUtils();
  public static final IndexedFactory DEFAULT_FACTORY = new IndexedFactory(1);
  public static final ViewUtils ALTERNATE_INSTANCE = new ViewUtils();
  public static final NamedMarker CONDITION_FALSE = new NamedMarker("CONDITION_FALSE");
  public static final int[] STATE_ATTRS = {android.R.attr.id, android.R.attr.drawable};
  public static final int[] LAYER_ATTRS = {
    android.R.attr.dither,
    android.R.attr.visible,
    android.R.attr.variablePadding,
    android.R.attr.constantSize,
    android.R.attr.enterFadeDuration,
    android.R.attr.exitFadeDuration,
  };
  public static final int[] TRANSITION_ATTRS = {
    android.R.attr.drawable,
    android.R.attr.toId,
    android.R.attr.fromId,
    android.R.attr.reversible
  };

  public static final IndexedHolder EMPTY_HOLDER = new IndexedHolder(0);

  /**
   * An EOFException becomes a false return only when end of input is allowed, and otherwise it is
   * rethrown. Other IOExceptions pass through, and a normal result comes straight from
   * input.readFully.
   */
  public static boolean readFully(ExtractorSource input, byte[] buffer, int length, boolean allowEndOfInput) throws IOException {
    try {
      return input.readFully(buffer, 0, length, allowEndOfInput);
    } catch (EOFException e) {
      if (allowEndOfInput) {
        return false;
      }
      throw e;
    }
  }

  @Pure
  // Checks arguments to see if they are valid.
  public static void checkArgument(boolean condition, String message) throws MalformedDataException {
    // A false condition throws MalformedDataException carrying the given message.
    if (!condition) {
      throw MalformedDataException.create(message, null);
    }
  }

  @Override
  public void onEvent(LifecycleTarget target) {
  }

  @Override
  public Object getValue(ValueSource source) {
    // Hands back whatever the source reports, unchanged.
    return source.getValue();
  }

  @Override
  public void onStart(LifecycleTarget target) {
    // Start is forwarded straight to the target, while onEvent does nothing.
    target.onStart();
  }

  @Override
  public Object getFlags() {
    Config clientFlags = ConfigHolder.CONFIG;
    // Returns the default provider's flag value narrowed to int.
    return (int) ProviderRegistry.DEFAULT_PROVIDER.getFlags().getValue();
  }

  /**
   * True only on the thread whose looper is the main looper. A thread without a looper gets null
   * from myLooper, so it returns false.
   */
  public static final boolean isMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }
}
