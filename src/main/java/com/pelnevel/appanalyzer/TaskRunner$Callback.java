package com.pelnevel.appanalyzer;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * R fixes the type of the result value passed to onComplete.
 */
@Instrumented
public interface TaskRunner$Callback<R> {
    void onComplete(R result);
}
