/*
 * Application subclass whose onCreate runs only the default platform setup, adding no startup
 * work.
 */
package com.pelnevel.appanalyzer;

import android.app.Application;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class PelnevelApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
