// Stand-in for New Relic's video agent log (the registry does not serve the agent).
package com.newrelic.videoagent.core.utils;

import android.util.Log;

public final class NRLog {
    private NRLog() {
    }

    public static void d(String message) {
        Log.d("NRVideo", message);
    }
}
