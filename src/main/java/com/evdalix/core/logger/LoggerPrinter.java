/*
 * Formats log lines and hands them to write, which sends them to logcat here and is overridden by
 * PersistPrinter. Every level method ends in log. log takes and clears the per-thread one-shot tag
 * and method count set by t, and returns early when the settings level is NONE. Otherwise it picks
 * a tag, appends up to methodCount caller frames from outside the logger package plus any
 * throwable's trace, then calls write once. json and xml are logged as plain debug text.
 */
package com.evdalix.core.logger;

import android.util.Log;

/**
 * base_lib描述: logcat printer. Prints nothing when the level is {@link LogLevel#NONE}; a one-shot
 * tag and method count are set with {@link #t(String, int)}.
 */
public class LoggerPrinter implements Printer {

    private String tag;
    /**
     * Kept per thread so that a t() call on one thread cannot change another thread's next line;
     * log removes both values after one use.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();
    private final ThreadLocal<Integer> localMethodCount = new ThreadLocal<>();

    @Override
    public Printer t(String tag, int methodCount) {
        // A null tag keeps any earlier one-shot tag, but the method count is set either way.
        if (tag != null) {
            localTag.set(tag);
        }
        localMethodCount.set(methodCount);
        return this;
    }

    @Override
    public void init(String tag) {
        this.tag = tag;
    }

    /**
     * Writes one message. Subclasses choose where it goes.
     */
    protected void write(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    private void log(int priority, String tag, String message, Throwable throwable) {
        Settings settings = Logger.getSettings();
        String oneShotTag = localTag.get();
        Integer oneShotCount = localMethodCount.get();
        // Both values are cleared before the NONE check, so a t() setting never carries over to a
        // later line, even when this one is dropped.
        localTag.remove();
        localMethodCount.remove();
        if (settings != null && settings.getLogLevel() == LogLevel.NONE) {
            return;
        }
        // The explicit tag comes first, then the one-shot tag, then the init tag; the result can
        // still be null.
        String finalTag = tag != null ? tag : oneShotTag != null ? oneShotTag : this.tag;
        // With no Settings and no t() call, the count is 0 and no frames are appended.
        int methodCount = oneShotCount != null ? oneShotCount : settings != null ? settings.getMethodCount() : 0;
        StringBuilder text = new StringBuilder(message == null ? "null" : message);
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // Frames from the logger package, such as this log and the d or e that called it, are
        // skipped and not counted. With methodCount 2, the first two frames from other packages
        // are appended. The prefix test also skips subpackages.
        for (int i = 0, shown = 0; i < trace.length && shown < methodCount; i++) {
            String className = trace[i].getClassName();
            if (className.startsWith(Logger.class.getPackage().getName())) {
                continue;
            }
            text.append("\n\tat ").append(trace[i]);
            shown++;
        }
        if (throwable != null) {
            text.append('\n').append(Log.getStackTraceString(throwable));
        }
        write(priority, finalTag, text.toString());
    }

    @Override
    public void d(String message) {
        // Passing a null tag lets log fall back to the one-shot tag or the init tag.
        d(null, message);
    }

    @Override
    public void d(String tag, String message) {
        log(Log.DEBUG, tag, message, null);
    }

    @Override
    public void e(String message) {
        e(null, message);
    }

    @Override
    public void e(String tag, String message) {
        e(tag, message, null);
    }

    @Override
    public void e(String tag, Throwable throwable) {
        // Logs an empty message followed by the throwable's trace.
        e(tag, "", throwable);
    }

    @Override
    public void e(String tag, String message, Throwable throwable) {
        log(Log.ERROR, tag, message, throwable);
    }

    @Override
    public void w(String message) {
        w(null, message);
    }

    @Override
    public void w(String tag, String message) {
        log(Log.WARN, tag, message, null);
    }

    @Override
    public void i(String message) {
        i(null, message);
    }

    @Override
    public void i(String tag, String message) {
        log(Log.INFO, tag, message, null);
    }

    @Override
    public void v(String message) {
        v(null, message);
    }

    @Override
    public void v(String tag, String message) {
        log(Log.VERBOSE, tag, message, null);
    }

    @Override
    public void wtf(String message) {
        wtf(null, message);
    }

    @Override
    public void wtf(String tag, String message) {
        log(Log.ASSERT, tag, message, null);
    }

    @Override
    public void json(String json) {
        json(null, json);
    }

    @Override
    public void json(String tag, String json) {
        d(tag, json);
    }

    @Override
    public void xml(String xml) {
        xml(null, xml);
    }

    @Override
    public void xml(String tag, String xml) {
        d(tag, xml);
    }

    @Override
    public void clear() {
        // Resets only the init tag; per-thread one-shot values stay as they are.
        tag = null;
    }
}
