/*
 * Runnable that does one of two jobs, chosen by which constructor built it. Mode 0 forwards an
 * adapter error message to the adapter's listener as an exception event. Mode 1 resolves a text
 * flag for a config request into a shared AtomicReference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorReporterTask implements Runnable {
  public final int mode;
  public final Object target;
  public final Object argument;

  public ErrorReporterTask(ExoPlayerAdapter adapter, String errorMessage) {
    mode = 0;
    this.target = adapter;
    this.argument = errorMessage;
  }

  public ErrorReporterTask(ConfigRequest request, AtomicReference reference) {
    mode = 1;
    argument = request;
    target = reference;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
        {
          ExoPlayerAdapter adapter = (ExoPlayerAdapter) this.target;
          String errorMessage = (String) this.argument;
          ErrorReporter errorReporter = adapter.listener;
          // With no listener, the error message is dropped.
          if (errorReporter != null) {
            ((EventReporter) errorReporter).report(
                "exception", "what", "ExoPlayerAdapter exception", "extra", errorMessage);
          }
          return;
        }
      default:
        // The reference is also the monitor, so a thread waiting on it wakes once the value is
        // set. Calling notify in finally wakes that thread even if resolving the flag throws.
        synchronized ((AtomicReference) this.target) {
          try {
            AtomicReference reference = (AtomicReference) this.target;
            ConfigRequest request = (ConfigRequest) this.argument;
            FlagConfig config = request.host.config;
            String name = request.host.getSource().getName();
            ConfigFlag flag = ConfigFlags.TEXT_FLAG;
            // With no source name the flag resolves from null; otherwise it resolves from the
            // override looked up by that name and the flag key.
            reference.set(
                name == null
                    ? (String) flag.resolve(null)
                    : (String) flag.resolve(config.overrides.lookup(name, flag.key)));
          } finally {
            ((AtomicReference) this.target).notify();
          }
          return;
        }
    }
  }
}
