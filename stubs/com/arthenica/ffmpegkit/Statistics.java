/* Stand-in for ffmpeg-kit (see ReturnCode): progress read from ffmpeg's status line. */
package com.arthenica.ffmpegkit;

public class Statistics {
    public final long sessionId;
    /** Position reached in the output, in milliseconds. */
    public final int time;
    public final long size;
    public final double bitrate;
    public final double speed;

    public Statistics(long sessionId, int time, long size, double bitrate, double speed) {
        this.sessionId = sessionId;
        this.time = time;
        this.size = size;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    public long getSessionId() {
        return sessionId;
    }

    public double getTime() {
        return time;
    }

    public long getSize() {
        return size;
    }

    public double getBitrate() {
        return bitrate;
    }

    public double getSpeed() {
        return speed;
    }
}
