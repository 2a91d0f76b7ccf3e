/*
 * Submits an AsyncTask to the executor that ExecutorHolder provides, through the New Relic
 * instrumentation wrapper, and hands the same task object back to the caller.
 */
package ca.zenvazo.optinlibrary.common.async;

import android.os.AsyncTask;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * A lightweight 'AsyncTask' Manager.
 * Utilizes a common Executor.
 */
@Instrumented
public final class AsyncTaskManager extends ExecutorHolder {
    private static final String logTag = LogUtils.makeLogTag(AsyncTaskManager.class);

    @SafeVarargs
    public static <P> AsyncTask<P, ?, ?> execute(AsyncTask<P, ?, ?> task, P... params) {
        try {
            // Execute the task in the shared executor
            Executor executor = ExecutorHolder.getExecutor();
            if (task == null) {
                task.executeOnExecutor(executor, params);
            } else {
                // The instrumented call starts the task on the shared executor with the given
                // params.
                AsyncTaskInstrumentation.executeOnExecutor(task, executor, params);
            }
        } catch (RejectedExecutionException | OutOfMemoryError e) {
            LogUtils.LOGE(logTag, "Could not execute task", e);
        }
        return task;
    }
}
