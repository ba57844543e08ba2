/*
 * Overrides write so that lines go to a file in the app's files folder instead of logcat. Each
 * call keeps only WARN, ERROR and ASSERT, reopens the file in append mode and adds one line made
 * of a local timestamp, the tag and the message. A line is dropped when there is no application
 * instance, when the folder can't be made, or when writing fails.
 */
package com.evdalix.core.logger;

import android.content.Context;
import android.util.Log;

import com.evdalix.core.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * base_lib描述: keeps warnings and errors in a log file in the app's files folder (logs/log.txt).
 */
public class PersistPrinter extends LoggerPrinter {

    private static final String LOG_DIR = "logs";
    private static final String LOG_FILE = "log.txt";

    @Override
    protected void write(int priority, String tag, String message) {
        Context context = BaseApplication.getInstance();
        // Android defines WARN as 5, ERROR as 6 and ASSERT as 7, so only these pass.
        if (priority < Log.WARN || context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), LOG_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(new File(dir, LOG_FILE), true)) {
            writer.write(time + " " + tag + ": " + message + "\n");
        } catch (IOException ignored) {
            // the log is best effort
        }
    }
}
