// Stand-in for Amazon's APS ad SDK (an ad service the registry does not serve): registration and
// its switches, kept here; no bids are asked for.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    private static AdRegistration instance;
    private static boolean logging;
    private static boolean testing;
    private static boolean geoLocation;
    private final String appId;

    private AdRegistration(String appId) {
        this.appId = appId;
    }

    public static synchronized AdRegistration getInstance(String appId, Context context) {
        if (instance == null) {
            instance = new AdRegistration(appId);
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public static String getAppKey() {
        return instance == null ? null : instance.appId;
    }

    public static void enableLogging(boolean enabled) {
        logging = enabled;
    }

    public static void enableTesting(boolean enabled) {
        testing = enabled;
    }

    public static void useGeoLocation(boolean enabled) {
        geoLocation = enabled;
    }

    public static boolean isTestMode() {
        return testing;
    }
}
