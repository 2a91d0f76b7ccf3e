package com.pelnevel.appanalyzer;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the monitor the SDK asks for: the service intent, the periodic job that restarts the
 * monitor in job mode, and the enable and send-now actions.
 */
abstract class PelnevelAppAnalyzer {
    static final int JOB_ID = 11111;
    // Android's shortest period for a periodic job.
    static final long JOB_PERIOD = 15 * 60 * 1000L;

    static Intent getServiceIntent(Context context) {
        return new Intent().setClassName(context, "com.pelnevel.appanalyzer.PelnevelService");
    }

    static void scheduleJobService(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, "com.pelnevel.appanalyzer.PelnevelJobService"))
                .setPeriodic(JOB_PERIOD)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        scheduler.schedule(job);
    }

    static void unscheduleJobService(Context context) {
        PelnevelSDK.unscheduleJobService(context);
    }

    /** Clears the flag disable() stored and starts the monitor in its stored mode. */
    static void enable(Context context) {
        Util.getTrafficPrefs(context).edit().putBoolean("disabled", false).apply();
        PelnevelSDK.startMonitor(context);
    }

    static void send(Context context) {
        Intent serviceIntent = getServiceIntent(context);
        serviceIntent.putExtra("actions", true);
        serviceIntent.putExtra("actionSendNow", true);
        context.startService(serviceIntent);
    }
}
