/*
 * Declares a sink that takes reports with an event and a severity, exposes its session metrics,
 * and can be flushed.
 */
package unnamed;

public interface ReportSink {
   void flush();

   ClientMetrics getSession();

   void report(long stackFrames, ReportEvents.Event evt, String severity);
}
