/*
 * Callback receiving a new session's id and its ts value.
 */
package com.pelnevel.appanalyzer;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public interface SessionListener {
    public void onSessionCreated(int sessionId, long ts);
}
