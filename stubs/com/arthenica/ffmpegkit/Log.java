/* Stand-in for ffmpeg-kit (see ReturnCode): one line of a session's output. */
package com.arthenica.ffmpegkit;

public class Log {
    /** Level 1 is the tool's standard output (ffprobe's JSON), 2 its standard error. */
    public final int level;
    public final String message;
    public final long sessionId;

    public Log(long sessionId, int level, String message) {
        this.sessionId = sessionId;
        this.level = level;
        this.message = message;
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}
