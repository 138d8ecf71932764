/* Stand-in for ffmpeg-kit (see ReturnCode): an ffprobe session that yields MediaInformation. */
package com.arthenica.ffmpegkit;

public class MediaInformationSession extends AbstractSession {
    /** The parsed media information, set by the caller from the JSON output. */
    private MediaInformation mediaInformation;

    public MediaInformationSession(String[] arguments) {
        super(arguments, FFmpegKitConfig.getLogRedirectionStrategy());
    }

    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }

    public void setMediaInformation(MediaInformation mediaInformation) {
        this.mediaInformation = mediaInformation;
    }
}
