/*
 * Bridges a web page's JavaScript to native code: a completed subscription hands its magic link
 * token to one callback, and the back request runs the other.
 */
package ca.talveno.mobile.android.web.interfaces

import android.webkit.JavascriptInterface

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SubscriptionJavascriptInterface(
    private val onMagicLinkTokenReceived: (String) -> Unit,
    private val navigateBack: () -> Unit
) {
    @JavascriptInterface
    fun onSubscriptionComplete(magicLinkToken: String) {
        onMagicLinkTokenReceived(magicLinkToken)
    }

    @JavascriptInterface
    fun backToBrand() {
        navigateBack()
    }
}
