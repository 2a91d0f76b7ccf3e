// Stand-in for the New Relic Android agent's URLConnection wrapper (the agent is not served by the
// registry). It hands back the connection itself, without tracing it.
package com.newrelic.agent.android.instrumentation;

import java.net.URLConnection;

public final class URLConnectionInstrumentation {
    private URLConnectionInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
