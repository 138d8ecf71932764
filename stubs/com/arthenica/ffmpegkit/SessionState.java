/* Stand-in for ffmpeg-kit (see ReturnCode): a session's state. */
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED, RUNNING, FAILED, COMPLETED
}
