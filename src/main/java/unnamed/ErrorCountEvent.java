/*
 * Event that adds its stored error count to the base event's JSON under the key fl.error.count.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorCountEvent extends BaseEvent {

    public final int errorCount;

    public ErrorCountEvent(int i) {
        this.errorCount = i;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.error.count", this.errorCount);
        return json;
    }
}
