/* Stand-in for ffmpeg-kit (see ReturnCode): an ffprobe command's session. */
package com.arthenica.ffmpegkit;

public class FFprobeSession extends AbstractSession {
    public FFprobeSession(String[] arguments, LogRedirectionStrategy logRedirectionStrategy) {
        super(arguments, logRedirectionStrategy);
    }
}
