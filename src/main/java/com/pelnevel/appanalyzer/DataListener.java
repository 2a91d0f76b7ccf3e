/*
 * Callback pair reporting new data for a url, and deletion of sessions with totals.
 */
package com.pelnevel.appanalyzer;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public interface DataListener {
    void onData(String url, long json, long bandwidth);
    void onDataDeleted(int sessionCount, long totalDown, long totalUp);
}
