package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one JSONObject into an object; malformed input surfaces as JSONException.
 */
public interface JsonParser {
    Object parse(JSONObject jSONObject) throws JSONException;
}
