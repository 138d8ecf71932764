/* Stand-in for ffmpeg-kit (see ReturnCode): ffprobe's JSON for one file. */
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

public class MediaInformation {
    private final JSONObject json;

    public MediaInformation(JSONObject json) {
        this.json = json;
    }

    /** A property of the "format" object, such as format_name or duration; null when absent. */
    public String getStringFormatProperty(String key) {
        JSONObject format = json.optJSONObject("format");
        return format == null || !format.has(key) ? null : format.optString(key);
    }

    public String getFormat() {
        return getStringFormatProperty("format_name");
    }

    public String getDuration() {
        return getStringFormatProperty("duration");
    }

    public JSONObject getAllProperties() {
        return json;
    }
}
