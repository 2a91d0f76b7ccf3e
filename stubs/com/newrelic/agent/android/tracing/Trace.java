// Stand-in for the New Relic Android agent's trace record (the agent is not served by the
// registry): a named span that the traced classes hold.
package com.newrelic.agent.android.tracing;

public class Trace {
    public String displayName;

    public Trace() {
    }

    public Trace(String displayName) {
        this.displayName = displayName;
    }
}
