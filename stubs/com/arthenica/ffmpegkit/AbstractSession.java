/*
 * Stand-in for ffmpeg-kit (see ReturnCode): one command's session, with its arguments, state,
 * return code, output lines and fail stack trace. The one-letter members are the names the app's
 * callers use.
 */
package com.arthenica.ffmpegkit;

import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractSession {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    /** The session id. */
    public final long a;
    /** The arguments. */
    public final String[] f;
    /** The return code, set when the command ends. */
    public volatile ReturnCode j;
    public final LogRedirectionStrategy logRedirectionStrategy;
    public final LinkedList<Log> logs = new LinkedList<>();
    public volatile SessionState state = SessionState.CREATED;
    public volatile String failStackTrace;
    public final Date createTime = new Date();
    public Date startTime;
    public Date endTime;

    protected AbstractSession(String[] arguments, LogRedirectionStrategy logRedirectionStrategy) {
        this.a = NEXT_ID.getAndIncrement();
        this.f = arguments;
        this.logRedirectionStrategy = logRedirectionStrategy;
        FFmpegKitConfig.addSession(this);
    }

    /** Marks the session running. */
    public void i() {
        state = SessionState.RUNNING;
        startTime = new Date();
    }

    /** Completes the session with the command's return code. */
    public void e(ReturnCode returnCode) {
        j = returnCode;
        state = SessionState.COMPLETED;
        endTime = new Date();
    }

    /** Fails the session: the command could not be run. */
    public void f(Exception exception) {
        failStackTrace = com.arthenica.smartexception.java.Exceptions.getStackTraceString(exception);
        state = SessionState.FAILED;
        endTime = new Date();
    }

    /** Waits for log lines still in transmission; lines are kept as the process writes them. */
    public void k() {
    }

    /** Whether log lines are still in transmission. */
    public boolean j() {
        return false;
    }

    /** All log lines as one string. */
    public String h() {
        StringBuilder builder = new StringBuilder();
        synchronized (logs) {
            for (Log log : logs) {
                builder.append(log.c);
            }
        }
        return builder.toString();
    }

    /** All log lines. */
    public LinkedList<Log> g() {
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
        return a;
    }

    public String[] getArguments() {
        return f;
    }

    public String getCommand() {
        return FFmpegKitConfig.a(f);
    }

    public ReturnCode getReturnCode() {
        return j;
    }

    public SessionState getState() {
        return state;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    public String getOutput() {
        return h();
    }

    public LinkedList<Log> getAllLogs() {
        return g();
    }

    public String getAllLogsAsString() {
        return h();
    }
}
