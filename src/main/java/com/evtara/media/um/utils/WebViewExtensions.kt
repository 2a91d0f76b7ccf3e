/*
 * Prepares a WebView for the subscription web flow: it clears cookies, turns on JavaScript and DOM
 * storage, turns off caching, and registers a bridge object whose back action goes to either a
 * plain callback or an activity, depending on which setup overload was called.
 */
package com.evtara.media.um.utils

import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.evtara.media.um.common.BaseViewModelActivity

fun WebView.setup(navigateBackWithSuccess: () -> Unit, onMagicLinkTokenReceived: ((String) -> Unit)? = null) {
    configureWebView(this, navigateBackWithSuccess = navigateBackWithSuccess, onMagicLinkTokenReceived = onMagicLinkTokenReceived)
}

fun WebView.setup(
    viewModelController: BaseViewModelActivity,
    onMagicLinkTokenReceived: ((String) -> Unit)? = null,
) {
    configureWebView(this, viewModelController = viewModelController, onMagicLinkTokenReceived = onMagicLinkTokenReceived)
}

private fun configureWebView(
    webView: WebView,
    navigateBackWithSuccess: (() -> Unit)? = null,
    viewModelController: BaseViewModelActivity? = null,
    onMagicLinkTokenReceived: ((String) -> Unit)? = null,
) {
    clearCookies()

    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
    webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

    // Page scripts reach this object as window.Android. The first callback returns Unit when it is
    // set, so the controller is used only when no callback was passed.
    webView.addJavascriptInterface(
        SubscriptionJavascriptInterface(
            onMagicLinkTokenReceived = { onMagicLinkTokenReceived?.invoke(it) },
            navigateBack = {
                navigateBackWithSuccess?.invoke() ?: viewModelController?.navigateBack()
            },
        ),
        "Android"
    )
}

fun clearCookies() {
    CookieManager.getInstance().removeAllCookies(null)
    CookieManager.getInstance().flush()
}
