// Stand-in for the New Relic Android agent's WebView hook (the agent is not served by the
// registry). The agent only notes the load; nothing is recorded here.
package com.newrelic.agent.android.webView;

import android.webkit.WebView;

public final class WebViewInstrumentationCallbacks {
    private WebViewInstrumentationCallbacks() {
    }

    public static void loadUrlCalled(WebView webView) {
    }
}
