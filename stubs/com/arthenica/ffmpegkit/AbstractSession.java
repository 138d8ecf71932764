/*
 * Stand-in for ffmpeg-kit (see ReturnCode): one command's session, with its arguments, state,
 * return code, output lines and fail stack trace.
 */
package com.arthenica.ffmpegkit;

import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractSession {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    /** The session id. */
    public final long sessionId;
    /** The arguments. */
    public final String[] arguments;
    /** The return code, set when the command ends. */
    public volatile ReturnCode returnCode;
    public final LogRedirectionStrategy logRedirectionStrategy;
    public final LinkedList<Log> logs = new LinkedList<>();
    public volatile SessionState state = SessionState.CREATED;
    public volatile String failStackTrace;
    public final Date createTime = new Date();
    public Date startTime;
    public Date endTime;

    protected AbstractSession(String[] arguments, LogRedirectionStrategy logRedirectionStrategy) {
        this.sessionId = NEXT_ID.getAndIncrement();
        this.arguments = arguments;
        this.logRedirectionStrategy = logRedirectionStrategy;
        FFmpegKitConfig.addSession(this);
    }

    /** Marks the session running. */
    public void startRunning() {
        state = SessionState.RUNNING;
        startTime = new Date();
    }

    /** Completes the session with the command's return code. */
    public void complete(ReturnCode returnCode) {
        this.returnCode = returnCode;
        state = SessionState.COMPLETED;
        endTime = new Date();
    }

    /** Fails the session: the command could not be run. */
    public void fail(Exception exception) {
        failStackTrace = com.arthenica.smartexception.java.Exceptions.getStackTraceString(exception);
        state = SessionState.FAILED;
        endTime = new Date();
    }

    /** Waits for log lines still in transmission; lines are kept as the process writes them. */
    public void waitForAsynchronousMessagesInTransmit() {
    }

    /** Whether log lines are still in transmission. */
    public boolean thereAreAsynchronousMessagesInTransmit() {
        return false;
    }

    /** All log lines as one string. */
    public String getLogsAsString() {
        StringBuilder builder = new StringBuilder();
        synchronized (logs) {
            for (Log log : logs) {
                builder.append(log.message);
            }
        }
        return builder.toString();
    }

    /** All log lines. */
    public LinkedList<Log> getLogs() {
        synchronized (logs) {
            return new LinkedList<>(logs);
        }
    }

    void addLog(Log log) {
        synchronized (logs) {
            logs.add(log);
        }
    }

    public long getSessionId() {
        return sessionId;
    }

    public String[] getArguments() {
        return arguments;
    }

    public String getCommand() {
        return FFmpegKitConfig.argumentsToString(arguments);
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public SessionState getState() {
        return state;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    public String getOutput() {
        return getLogsAsString();
    }

    public LinkedList<Log> getAllLogs() {
        return getLogs();
    }

    public String getAllLogsAsString() {
        return getLogsAsString();
    }
}
