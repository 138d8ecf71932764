/*
 * Event whose JSON form adds the nested string maps given at construction under one key, beside
 * the base event's fields.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionPropertiesPayload extends BaseEvent {
	public final HashMap properties;

	public SessionPropertiesPayload(Map<String, Map<String, String>> map) {
		// Copies only the outer map; the inner maps are shared with the caller.
		properties = new HashMap(map);
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		HashMap properties = this.properties;
		JSONObject propertiesJson = new JSONObject();
		if (properties != null) {
			// Each inner map becomes its own JSONObject, so {a: {k: v}} keeps the same nesting;
			// any non-String key fails its cast.
			for (Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
				JSONObject entryJson = new JSONObject();
				for (Map.Entry entry2 : (Set<Map.Entry>) ((Map) entry.getValue()).entrySet()) {
					entryJson.put((String) entry2.getKey(), entry2.getValue());
				}
				propertiesJson.put((String) entry.getKey(), entryJson);
			}
		}
		json.put("fl.session.property", propertiesJson);
		return json;
	}

}
