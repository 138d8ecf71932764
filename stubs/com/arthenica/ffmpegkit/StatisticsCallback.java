/* Stand-in for ffmpeg-kit (see ReturnCode): receives each Statistics while ffmpeg runs. */
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
