package com.pelnevel.appanalyzer;

import com.newrelic.agent.android.instrumentation.Instrumented;

public class TaskRunner {
    /**
     * R fixes the type of the result value passed to onComplete.
     */
    @Instrumented
    public interface Callback<R> {
        void onComplete(R result);
    }
}
