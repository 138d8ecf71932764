/* Stand-in for ffmpeg-kit (see ReturnCode): one line of a session's output. */
package com.arthenica.ffmpegkit;

public class Log {
    /** Level 1 is the tool's standard output (ffprobe's JSON), 2 its standard error. */
    public final int b;
    public final String c;
    public final long sessionId;

    public Log(long sessionId, int level, String message) {
        this.sessionId = sessionId;
        this.b = level;
        this.c = message;
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getLevel() {
        return b;
    }

    public String getMessage() {
        return c;
    }
}
