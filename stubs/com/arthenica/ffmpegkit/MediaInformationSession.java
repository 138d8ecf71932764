/* Stand-in for ffmpeg-kit (see ReturnCode): an ffprobe session that yields MediaInformation. */
package com.arthenica.ffmpegkit;

public class MediaInformationSession extends AbstractSession {
    /** The parsed media information, set by the caller from the JSON output. */
    public MediaInformation n;

    public MediaInformationSession(String[] arguments) {
        super(arguments, FFmpegKitConfig.j);
    }

    public MediaInformation getMediaInformation() {
        return n;
    }
}
