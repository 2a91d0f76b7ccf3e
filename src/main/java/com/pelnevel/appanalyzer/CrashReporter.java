/*
 * Handles uncaught exceptions for the process. When Config.saveExceptions is set, the stack trace
 * is logged and written as a JSON report with device fields; otherwise only a one-line error is
 * logged. In both cases the exception is then handed to previousHandler. That field is read once,
 * at construction, so an instance must be built before it is installed.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.os.Build;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

/**
 * Writes uncaught exceptions as JSON files under files/pelnevel_qoe_monitor/error_reports/ when
 * errorReportsEnabled. Otherwise they are only logged.
 */
class CrashReporter implements Thread.UncaughtExceptionHandler {
    private Context context;
    private final String tag = "ExceptionHandler";
    // Each service start installs a new reporter as the default; the one it replaces is skipped,
    // so a crash is reported once and handed to the system's handler.
    private final Thread.UncaughtExceptionHandler previousHandler =
            Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter
                    ? ((CrashReporter) Thread.getDefaultUncaughtExceptionHandler()).previousHandler
                    : Thread.getDefaultUncaughtExceptionHandler();

    /**
     * The context is kept only so getFilesDir can be called when a report is written.
     */
    CrashReporter(Context context) {
        this.context = context;
    }

    /**
     * Builds the report body. putSafe drops any field whose put throws, so one bad field does not
     * lose the stack trace in err, which holds the full printStackTrace text.
     */
    private String buildErrorJson(String err) {
        JSONObject reportObject = new JSONObject();
        putSafe(reportObject,"manufacturer", Build.MANUFACTURER);
        putSafe(reportObject,"device",  Build.MODEL);
        putSafe(reportObject,"time", Long.toString(TimeUtils.syncedMillis()));
        putSafe(reportObject,"sdkVersion", "2.7.0-b.1");
        putSafe(reportObject,"androidVersion", Integer.toString(Build.VERSION.SDK_INT));
        putSafe(reportObject,"error", err);
        return JSONObjectInstrumentation.toString(reportObject);
    }

    /**
     * The file is named from elapsed realtime in milliseconds. A second crash in the same
     * millisecond reuses the name, and because FileOutputStream opens without append, it replaces
     * the first report. If the error_reports directory does not exist, createNewFile throws and
     * the method returns after a warning.
     */
    private void writeErrorReport(Throwable e) {
        File logFile = new File(context.getFilesDir() + "/pelnevel_qoe_monitor/error_reports/",
                "error_" + TimeUtils.elapsedRealtimeMillis() + ".json");
        boolean exists = true;
        if (!logFile.exists()) {
            try {
                exists = logFile.createNewFile();
            } catch (Exception e2) {
                AppLog.warn(tag, "Failed to create error file: " + e2.toString());
                return;
            }
        }
        if (!exists) // do not continue if file could not be created
            return;
        // The stack trace is rendered into a string through a PrintWriter over a StringWriter,
        // logged, and then wrapped in JSON. getBytes uses the platform default charset.
        try (FileOutputStream fos = new FileOutputStream(logFile)) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            String jsonString = sw.toString();
            AppLog.error(tag, jsonString);
            fos.write(buildErrorJson(jsonString).getBytes());
        } catch (Exception e2) {
            AppLog.warn(tag, "Failed to write error file: " + e2.toString());
        }
    }

    private void handleCrash(Throwable e) {
        // If errorReportingEnabled is false, handleCrash will never be called
        AppLog.debug(tag, "Caught uncaught exception");
        if (Config.saveExceptions) {
            writeErrorReport(e);
        } else {
            AppLog.warn(tag, "Exception: " + e.toString());
        }
    }

    /**
     * Swallows any exception from put, for example on a null key, so the report simply lacks that
     * field.
     */
    private void putSafe(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (Exception ex) {
            return;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        if (Config.saveExceptions) {
            handleCrash(e);
        } else {
            // dump to adb log
            AppLog.error(tag, "Exception: " + e.toString());
        }
        // Forwarding comes after the report is written because the previous handler may end the
        // process. When none was set, the exception stops here.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, e);
        }
    }
}
