/*
 * Error that adds response info to the base error's JSON. toJson extends the parent's object with
 * a "Response Info" entry, which is the string "null" when absent. toString prints that JSON
 * indented by two spaces and falls back to a fixed message if building it throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorWithResponse extends BaseError {
    public final ResponseInfo responseInfo;

    public ErrorWithResponse(int category, String message, String domain, BaseError cause, ResponseInfo responseInfo) {
        super(category, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        if (this.responseInfo == null) {
            json.put("Response Info", "null");
        } else {
            json.put("Response Info", this.responseInfo.toJson());
        }

        return json;
    }

    @Override
    public final String toString() {
        try {
            return this.toJson().toString(2);
        } catch (JSONException e) {
            return "Error forming toString output.";
        }
    }
}
