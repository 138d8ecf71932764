/*
 * Copies the log session id from a session event into the builder's format under the
 * "log-session-id" key, skips the none value, and throws NullPointerException when the event has
 * no holder.
 */
package unnamed;

import android.media.metrics.LogSessionId;

import java.util.Objects;

public final class SessionIdHelper {
   public static void applySessionId(EventBuilder builder, SessionEvent sessionEvent) {
      LogSessionIdHolder holder = sessionEvent.holder;
      Objects.requireNonNull(holder);
      LogSessionId logSessionId = holder.logSessionId;
      if (!logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
         builder.format.setString("log-session-id", logSessionId.getStringId());
      }

   }
}
