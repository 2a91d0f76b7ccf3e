// Stand-in for the New Relic Android agent's JSONArray wrapper (the agent is not served by the
// registry). It returns the array's own text, without timing it.
package com.newrelic.agent.android.instrumentation;

import org.json.JSONArray;

public final class JSONArrayInstrumentation {
    private JSONArrayInstrumentation() {
    }

    public static String toString(JSONArray json) {
        return json.toString();
    }
}
