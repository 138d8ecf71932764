/*
 * readFromJson and writeToJson map the two fields to JSON keys of the same names, and equals and
 * hashCode both use exactly these two fields, with nulls allowed.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

// JSON-serializable pair of a local id and a locale.
public final class LocaleInfo implements JsonSerializable {

    public String locale;

    public String localId;

    @Override
    public void readFromJson(JSONObject json) {
        // Absent keys set the field to null rather than keeping its old value.
        this.localId = json.optString("localId", null);
        this.locale = json.optString("locale", null);
    }

    @Override
    public void writeToJson(JSONStringer writer) throws JSONException {
        JsonUtils.write(writer, "localId", this.localId);
        JsonUtils.write(writer, "locale", this.locale);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        LocaleInfo that = (LocaleInfo) other;
        // Null-safe comparison: two null ids match, while a null and a non-null id do not.
        if (this.localId != null ? !this.localId.equals(that.localId) : that.localId != null) {
            return false;
        }
        return this.locale != null ? this.locale.equals(that.locale) : that.locale == null;
    }

    @Override
    public int hashCode() {
        int result = this.localId != null ? this.localId.hashCode() : 0;
        // Null fields hash as 0, in line with equals, so equal instances hash alike.
        return 31 * result + (this.locale != null ? this.locale.hashCode() : 0);
    }
}
