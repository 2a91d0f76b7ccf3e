/*
 * WorkManager worker that busy-waits for two minutes, then reports success.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class PelnevelWorkManager extends Worker {

    public PelnevelWorkManager(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        long t = System.currentTimeMillis();
        // 2 * 60 * 1000 is 120000 ms; isStopped is polled without sleeping, so cancellation
        // returns failure at once while the thread stays busy meanwhile.
        while (System.currentTimeMillis() - t < 2 * 60 * 1000) {
            if (isStopped()) return Result.failure();
        }

        return Result.success();
    }
}
