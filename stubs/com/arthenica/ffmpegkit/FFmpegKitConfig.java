/*
 * Stand-in for ffmpeg-kit (see ReturnCode): runs each command with Debian's ffmpeg / ffprobe
 * (found on PATH, or under the system properties ffmpegkit.ffmpeg / ffmpegkit.ffprobe), keeps each
 * output line on its session and feeds the statistics callback from ffmpeg's status line.
 */
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegKitConfig {
    /** The statistics callback, called while ffmpeg runs. */
    public static volatile StatisticsCallback globalStatisticsCallbackFunction;
    /** The log redirection strategy new sessions take. */
    private static LogRedirectionStrategy globalLogRedirectionStrategy = LogRedirectionStrategy.PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED;

    private static final Map<Long, AbstractSession> SESSIONS = new ConcurrentHashMap<>();
    private static final Map<Long, Process> RUNNING = new ConcurrentHashMap<>();
    private static final Map<Long, Boolean> CANCELLED = new ConcurrentHashMap<>();
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern SIZE = Pattern.compile("size=\\s*(\\d+)\\s*([kKMG]i?B)");
    private static final Pattern BITRATE = Pattern.compile("bitrate=\\s*([\\d.]+)kbits/s");
    private static final Pattern SPEED = Pattern.compile("speed=\\s*([\\d.]+)x");

    /** Sets the statistics callback; null removes it. */
    public static void enableStatisticsCallback(StatisticsCallback statisticsCallback) {
        globalStatisticsCallbackFunction = statisticsCallback;
    }

    public static LogRedirectionStrategy getLogRedirectionStrategy() {
        return globalLogRedirectionStrategy;
    }

    static void addSession(AbstractSession session) {
        SESSIONS.put(session.sessionId, session);
    }

    /**
     * Splits a command into arguments as ffmpeg-kit does: on spaces, with single or double quotes
     * keeping a part together (the quotes themselves are dropped).
     */
    public static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inSingle = false;
        boolean inDouble = false;
        boolean started = false;
        for (int index = 0; index < command.length(); index++) {
            char c = command.charAt(index);
            char previous = index > 0 ? command.charAt(index - 1) : 0;
            if (c == ' ' && !inSingle && !inDouble) {
                if (started) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    started = false;
                }
            } else if (c == '\'' && !inDouble && previous != '\\') {
                inSingle = !inSingle;
                started = true;
            } else if (c == '"' && !inSingle && previous != '\\') {
                inDouble = !inDouble;
                started = true;
            } else {
                current.append(c);
                started = true;
            }
        }
        if (started) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }

    /** The arguments joined by spaces, for messages. */
    public static String argumentsToString(String[] arguments) {
        return arguments == null ? "" : String.join(" ", arguments);
    }

    /** Runs ffprobe with the arguments, keeping its output on the session; returns its exit code. */
    public static int nativeFFprobeExecute(long sessionId, String[] arguments) throws IOException, InterruptedException {
        return run(sessionId, System.getProperty("ffmpegkit.ffprobe", "ffprobe"), arguments, false);
    }

    /** Runs ffmpeg with the arguments, keeping its output on the session; returns its exit code. */
    public static int nativeFFmpegExecute(long sessionId, String[] arguments) throws IOException, InterruptedException {
        return run(sessionId, System.getProperty("ffmpegkit.ffmpeg", "ffmpeg"), arguments, true);
    }

    /** Runs the session's ffmpeg command to its end on the calling thread. */
    public static void ffmpegExecute(FFmpegSession session) {
        session.startRunning();
        try {
            session.complete(new ReturnCode(nativeFFmpegExecute(session.sessionId, session.arguments)));
        } catch (Exception exception) {
            session.fail(exception);
        }
    }

    /** Ends the running command of the session with this id, or every running one for 0. */
    public static void nativeFFmpegCancel(long sessionId) {
        for (Map.Entry<Long, Process> entry : RUNNING.entrySet()) {
            if (sessionId == 0 || entry.getKey() == sessionId) {
                CANCELLED.put(entry.getKey(), true);
                entry.getValue().destroy();
            }
        }
    }

    private static int run(long sessionId, String tool, String[] arguments, boolean ffmpeg) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(tool);
        if (ffmpeg) {
            command.add("-nostdin");
        }
        for (String argument : arguments) {
            command.add(argument);
        }
        AbstractSession session = SESSIONS.get(sessionId);
        Process process = new ProcessBuilder(command).start();
        process.getOutputStream().close();
        RUNNING.put(sessionId, process);
        try {
            Thread out = readLines(process.getInputStream(), sessionId, session, 1, false);
            Thread err = readLines(process.getErrorStream(), sessionId, session, 2, ffmpeg);
            int code = process.waitFor();
            out.join();
            err.join();
            return CANCELLED.remove(sessionId) != null ? ReturnCode.CANCEL : code;
        } finally {
            RUNNING.remove(sessionId);
            SESSIONS.remove(sessionId);
        }
    }

    private static Thread readLines(InputStream stream, long sessionId, AbstractSession session, int level, boolean statistics) {
        Thread thread = new Thread(() -> {
            StringBuilder line = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                int c;
                while ((c = reader.read()) != -1) {
                    line.append((char) c);
                    // ffmpeg ends its status line with \r, every other line with \n.
                    if (c == '\n' || c == '\r') {
                        lineDone(line.toString(), sessionId, session, level, statistics);
                        line.setLength(0);
                    }
                }
                if (line.length() > 0) {
                    lineDone(line.toString(), sessionId, session, level, statistics);
                }
            } catch (IOException ignored) {
                // The process ended or was cancelled.
            }
        }, "ffmpegkit-" + sessionId + "-" + level);
        thread.start();
        return thread;
    }

    private static void lineDone(String text, long sessionId, AbstractSession session, int level, boolean statistics) {
        if (session != null) {
            session.addLog(new Log(sessionId, level, text));
        }
        if (!statistics) {
            return;
        }
        Matcher time = TIME.matcher(text);
        if (!time.find()) {
            return;
        }
        int millis = 0;
        if (time.group(1).isEmpty()) {
            millis = (int) Math.round(((Long.parseLong(time.group(2)) * 60 + Long.parseLong(time.group(3))) * 60
                    + Double.parseDouble(time.group(4))) * 1000);
        }
        long size = 0;
        Matcher sizeMatch = SIZE.matcher(text);
        if (sizeMatch.find()) {
            long unit = sizeMatch.group(2).startsWith("k") || sizeMatch.group(2).startsWith("K") ? 1024
                    : sizeMatch.group(2).startsWith("M") ? 1024 * 1024 : 1024L * 1024 * 1024;
            size = Long.parseLong(sizeMatch.group(1)) * unit;
        }
        Matcher bitrate = BITRATE.matcher(text);
        Matcher speed = SPEED.matcher(text);
        Statistics item = new Statistics(sessionId, millis, size,
                bitrate.find() ? Double.parseDouble(bitrate.group(1)) : 0,
                speed.find() ? Double.parseDouble(speed.group(1)) : 0);
        if (session instanceof FFmpegSession) {
            ((FFmpegSession) session).addStatistics(item);
        }
        StatisticsCallback callback = globalStatisticsCallbackFunction;
        if (callback != null) {
            callback.apply(item);
        }
    }
}
