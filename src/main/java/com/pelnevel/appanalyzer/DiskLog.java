/*
 * Mirrors log calls to the system log and appends each line, stamped with wall-clock time, to an
 * in-memory buffer that is written to nr_log.txt in the app files directory. The buffer is written
 * only from append, and only when more than 60 seconds have passed since the last write, so lines
 * stay in memory until a later call crosses that mark. initializeLogFile must run first; until
 * then lines keep collecting. Because lastFlushMillis starts at 0, the first line after
 * initialization writes everything collected so far.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

@Instrumented
public class DiskLog {
    private static File logFile;
    private static long lastFlushMillis = 0;
    private static String logBuffer = "";
    private static CountingLock lock = new CountingLock();

    public static void initializeLogFile(Context context) {
        String logFilename = context.getFilesDir() + "/nr_log.txt";
        AppLog.debug("DiskLog", "Initializing log file");
        logFile = new File(logFilename);
        AppLog.debug("DiskLog", "Log file " + logFile.getAbsolutePath() + "initialized");
    }

    public static void v(String tag, String message) {
        LogInstrumentation.v(tag, message);
        append("V", tag, message);
    }

    public static void d(String tag, String message) {
        LogInstrumentation.d(tag, message);
        append("D", tag, message);
    }

    /**
     * The subtag forms prefix the message as "[subtag]: message" and then take the same path as
     * the two-argument form.
     */
    public static void d(String tag, String subtag, String message) {
        d(tag, "[" + subtag + "]: " + message);
    }

    public static void i(String tag, String message) {
        LogInstrumentation.i(tag, message);
        append("I", tag, message);
    }


    public static void i(String tag, String subtag, String message) {
        i(tag, "[" + subtag + "]: " + message);
    }

    public static void w(String tag, String message) {
        LogInstrumentation.w(tag, message);
        append("W", tag, message);
    }

    public static void w(String tag, String subtag, String message) {
        w(tag, "[" + subtag + "]: " + message);
    }

    public static void e(String tag, String message) {
        LogInstrumentation.e(tag, message);
        append("E", tag, message);
    }

    public static void e(String tag, String subtag, String message) {
        e(tag, "[" + subtag + "]: " + message);
    }

    /**
     * This overload goes only to the system log; the exception text is not added to the file
     * buffer.
     */
    public static void e(String tag, Exception e) {
        LogInstrumentation.e(tag, e.toString());
    }

    public static void wtf(String tag, String message) {
        Log.wtf(tag, message);
        append("WTF", tag, message);
    }

    public static void wtf(String tag, String subtag, String message) {
        wtf(tag, "[" + subtag + "]: " + message);
    }

    /**
     * Example: with the last write at 1,000,000 ms, a line at 1,050,000 is only buffered, and a
     * line at 1,060,001 writes both. The buffer, the flush time and the file write are all handled
     * between acquire and release. Release sits in finally so a failed write cannot leave the lock
     * held.
     */
    private static void append(String priority, String tag, String message) {
        String logLine = Util.formatDateTimeMillis(TimeUtils.wallClockMillis()) + " " + priority + "/" + tag +
                ": " + message + "\n";
        try {
            lock.acquire();
            try {
            logBuffer += logLine;
            if (TimeUtils.wallClockMillis() - lastFlushMillis > 60000) {
                if (logFile != null) {
                    AppLog.debug("DiskLog", "Writing log to " + logFile.getAbsolutePath());
                    logFile.createNewFile();
                    // Opened in append mode, so each flush adds to the file. Closing in finally
                    // also flushes the 1024-character BufferedWriter.
                    Writer fw = new BufferedWriter(new FileWriter(logFile, true), 1024);
                    try {
                        fw.write(logBuffer);
                    } finally {
                        fw.close();
                    }
                    lastFlushMillis = TimeUtils.wallClockMillis();
                    logBuffer = "";
                } else if (logFile == null) {
                    AppLog.debug("DiskLog", "LogFile is null");
                } else {
                    AppLog.debug("DiskLog", "Can't write to " + logFile.getAbsolutePath());
                }
            }
            } finally {
                lock.release();
            }
        } catch (Exception e) {
            AppLog.error("DiskLog", e.toString());
        }
    }
}
