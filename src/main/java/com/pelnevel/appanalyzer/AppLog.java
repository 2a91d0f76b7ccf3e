/*
 * Gates log output per level with static flags. The debug, error, info and warn methods forward to
 * LogInstrumentation only when their level's flag is set, and enableAll switches every flag on.
 */
package com.pelnevel.appanalyzer;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

/**
 * Logging class that is used alongside with the debug mode.
 */
abstract class AppLog {
    /**
     * Static initializers run once, when the class loads, so a later change to Config.debugMode
     * does not reach these flags.
     */
    private static boolean verboseEnabled = Config.debugMode;
    private static boolean debugEnabled = Config.debugMode;
    private static boolean errorEnabled = true;
    private static boolean infoEnabled = true;
    private static boolean warnEnabled = (Config.debugMode ? true : false);
    private static boolean assertEnabled = Config.debugMode;
    private static boolean traceEnabled = Config.debugMode;
    public static void debug(String tag, String message) {
        if (AppLog.debugEnabled) {
            LogInstrumentation.d(tag, message);
        }
    }

    /**
     * Builds "[name]: message" and sends it through debug, so nothing is logged while debug output
     * is off.
     */
    public static void debugFormatted(String tag, String name, String message) {
        debug(tag, "[" + name + "]" + ": " + message);
    }

    public static void error(String tag, String message) {
        if (AppLog.errorEnabled) {
            LogInstrumentation.e(tag, message);
        }
    }


    /**
     * The flags are static, so this holds for every caller for the rest of the process. No method
     * here turns them back off.
     */
    static void enableAll() {
        AppLog.verboseEnabled = true;
        AppLog.debugEnabled = true;
        AppLog.errorEnabled = true;
        AppLog.infoEnabled = true;
        AppLog.warnEnabled = true;
        AppLog.assertEnabled = true;
        AppLog.traceEnabled = true;
    }


    public static void info(String tag, String message) {
        if (AppLog.infoEnabled) {
            LogInstrumentation.i(tag, message);
        }
    }


    public static void warn(String tag, String message) {
        if (AppLog.warnEnabled) {
            LogInstrumentation.w(tag, message);
        }
    }

}
