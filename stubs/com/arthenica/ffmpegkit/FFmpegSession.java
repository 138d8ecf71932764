/* Stand-in for ffmpeg-kit (see ReturnCode): an ffmpeg command's session, with its statistics. */
package com.arthenica.ffmpegkit;

import java.util.LinkedList;

public class FFmpegSession extends AbstractSession {
    private final LinkedList<Statistics> statistics = new LinkedList<>();

    public FFmpegSession(String[] arguments) {
        super(arguments, FFmpegKitConfig.getLogRedirectionStrategy());
    }

    void addStatistics(Statistics item) {
        synchronized (statistics) {
            statistics.add(item);
        }
    }

    public LinkedList<Statistics> getAllStatistics() {
        synchronized (statistics) {
            return new LinkedList<>(statistics);
        }
    }
}
