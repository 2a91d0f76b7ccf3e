/*
 * Bridges calls from a web page's JavaScript to Kotlin callbacks, forwarding a magic-link token
 * when a subscription completes and a request to go back.
 */
package com.evtara.media.um.utils

import android.webkit.JavascriptInterface

class SubscriptionJavascriptInterface(
    private val onMagicLinkTokenReceived: (magicLinkToken: String) -> Unit,
    private val navigateBack: () -> Unit,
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
