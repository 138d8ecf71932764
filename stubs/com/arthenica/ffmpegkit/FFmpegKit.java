/* Stand-in for ffmpeg-kit (see ReturnCode): runs ffmpeg commands. */
package com.arthenica.ffmpegkit;

public class FFmpegKit {
    /** Runs the command to its end on the calling thread and returns its session. */
    public static FFmpegSession execute(String command) {
        FFmpegSession session = new FFmpegSession(FFmpegKitConfig.parseArguments(command));
        FFmpegKitConfig.ffmpegExecute(session);
        return session;
    }

    /** Ends every running ffmpeg command; its session completes with the cancel return code. */
    public static void cancel() {
        FFmpegKitConfig.nativeFFmpegCancel(0);
    }

    public static void cancel(long sessionId) {
        FFmpegKitConfig.nativeFFmpegCancel(sessionId);
    }
}
