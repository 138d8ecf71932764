/* Stand-in for ffmpeg-kit (see ReturnCode): parses ffprobe's JSON output. */
package com.arthenica.ffmpegkit;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInformationJsonParser {
    /** Parses ffprobe's JSON; throws when it is not JSON. */
    public static MediaInformation fromWithError(String json) throws JSONException {
        return new MediaInformation(new JSONObject(json));
    }
}
