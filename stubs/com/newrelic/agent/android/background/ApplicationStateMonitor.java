// Stand-in for the New Relic Android agent's foreground/background monitor (the agent is not served
// by the registry). It counts the started activities, which is all the callers report to it.
package com.newrelic.agent.android.background;

public final class ApplicationStateMonitor {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();
    private int started;

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted() {
        started++;
    }

    public synchronized void activityStopped() {
        if (started > 0) {
            started--;
        }
    }

    public synchronized boolean isForegrounded() {
        return started > 0;
    }
}
