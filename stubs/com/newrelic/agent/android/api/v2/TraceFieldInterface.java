// Stand-in for the New Relic Android agent's interface of traced classes (the agent is not served
// by the registry).
package com.newrelic.agent.android.api.v2;

import com.newrelic.agent.android.tracing.Trace;

public interface TraceFieldInterface {
    void _nr_setTrace(Trace trace);
}
