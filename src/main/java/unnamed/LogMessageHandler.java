/*
 * Event handler that reads the "string" parameter and writes it to the debug log after a fixed
 * prefix.
 */
package unnamed;

import java.util.Map;

public final class LogMessageHandler implements EventHandler {

    @Override
    public final void handle(Object target, Map params) {
        String msg = (String) params.get("string");
        Logger.d("Received log message: " + msg);
    }
}
