/*
 * Static facade over a single shared Printer. init builds a CombinedPrinter of a LoggerPrinter and
 * a PersistPrinter, initializes it with the tag and creates fresh Settings, and every logging
 * method then delegates to that printer. init must run before any other call, and after clear the
 * fields are null again, so calls fail with a NullPointerException until init is repeated.
 */
package com.evdalix.core.logger;

/**
 * base_lib描述: logger.
 */

public final class Logger {

    /**
     * Tag used when init is called without one.
     */
    private static final String DEFAULT_TAG = "RSKTV";
    private static Printer printer;
    private static Settings settings;

    private Logger() {
        // no instance
    }

    public static Settings init() {
        return init(DEFAULT_TAG);
    }

    public static Settings init(String tag) {
        printer = new CombinedPrinter(new LoggerPrinter(), new PersistPrinter());
        printer.init(tag);
        settings = new Settings();
        return settings;
    }

    public static void clear() {
        printer.clear();
        printer = null;
        settings = null;
    }

    public static Settings getSettings() {
        return settings;
    }

    public static Printer t(String tag) {
        // Takes the method count from Settings, which init also creates.
        return printer.t(tag, settings.getMethodCount());
    }

    public static Printer t(int methodCount) {
        return printer.t(null, methodCount);
    }

    public static Printer t(String tag, int methodCount) {
        return printer.t(tag, methodCount);
    }

    public static void d(String message) {
        d(null, message);
    }

    public static void d(String tag, String message) {
        printer.d(tag, message);
    }

    public static void e(String message) {
        e(null, message);
    }

    public static void e(String tag, String message) {
        // Passes a null throwable so the three-argument e handles plain error messages too.
        printer.e(tag, message, null);
    }

    public static void e(String tag, String message, Throwable throwable) {
        printer.e(tag, message, throwable);
    }

    public static void e(String tag, Throwable throwable) {
        printer.e(tag, throwable);
    }

    public static void e(Throwable throwable) {
        // Uses an empty tag rather than null, unlike the message-only overloads.
        e("", throwable);
    }

    public static void i(String message) {
        i(null, message);
    }

    public static void i(String tag, String message) {
        printer.i(tag, message);
    }

    public static void v(String message) {
        v(null, message);
    }

    public static void v(String tag, String message) {
        printer.v(tag, message);
    }

    public static void w(String message) {
        w(null, message);
    }

    public static void w(String tag, String message) {
        printer.w(tag, message);
    }

    public static void wtf(String message) {
        // Calls the one-argument wtf on the printer, not a tagged overload.
        printer.wtf(message);
    }

    public static void json(String json) {
        json(null, json);
    }

    public static void json(String tag, String json) {
        printer.json(tag, json);
    }

    public static void xml(String xml) {
        xml(null, xml);
    }

    public static void xml(String tag, String xml) {
        printer.xml(tag, xml);
    }
}
