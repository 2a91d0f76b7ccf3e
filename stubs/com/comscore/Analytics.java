// Stand-in for comScore's Analytics (audience measurement; served as com.comscore:android-analytics, whose configuration
// lives in its native library libcomScore.so, built for Android devices only: off a device it does not load and every
// call does nothing, see README). Keeps the configuration and started state in memory; sends nothing.
package com.comscore;

import android.content.Context;

public final class Analytics {
    private static final Configuration configuration = new Configuration();
    private static Context started;

    private Analytics() {}

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static synchronized void start(Context context) {
        started = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized boolean isStarted() {
        return started != null;
    }

    /** Pushes the labels set since the last event; the stand-in has no collector to push them to. */
    public static void notifyHiddenEvent() {}
}
