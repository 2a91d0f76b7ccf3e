package com.pelnevel.appanalyzer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Records the host application's visible time: a host activity record opens when one of its
 * activities resumes and closes when it pauses.
 */
class HostApplicationListener implements Application.ActivityLifecycleCallbacks {
    private final Application app;

    HostApplicationListener(Application app) {
        this.app = app;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        HostActivityTracker.startRecord();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        HostActivityTracker.finishRecord();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
