// Stand-in for the old com.appboy names of the Braze SDK (Braze 25, the version the registry serves,
// has only the com.braze names): hands on to com.braze.support.BrazeLogger.
package com.appboy.support;

import com.braze.support.BrazeLogger;

public final class AppboyLogger {
    private AppboyLogger() {
    }

    public static String getAppboyLogTag(Class<?> cls) {
        return BrazeLogger.getBrazeLogTag(cls);
    }

    public static void v(String tag, String message) {
        BrazeLogger.v(tag, message);
    }
}
