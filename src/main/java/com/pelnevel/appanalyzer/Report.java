/*
 * Reports expose a type string; nested Type is an empty abstract base.
 */
package com.pelnevel.appanalyzer;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public interface Report {
    @Instrumented
    public abstract class Type {
    }

    String getType();
}
