/*
 * Callbacks for each Echo when it is sent and when received.
 */
package com.pelnevel.appanalyzer;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public interface IndependentEchoListener {
    public void onEchoSent(Echo e);
    public void onEchoReceived(Echo e);
}
