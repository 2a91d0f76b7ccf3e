// Stand-in for the New Relic Android agent's JSONObject wrapper (the agent is not served by the
// registry). It returns the object's own text, without timing it.
package com.newrelic.agent.android.instrumentation;

import org.json.JSONObject;

public final class JSONObjectInstrumentation {
    private JSONObjectInstrumentation() {
    }

    public static String toString(JSONObject json) {
        return json.toString();
    }
}
