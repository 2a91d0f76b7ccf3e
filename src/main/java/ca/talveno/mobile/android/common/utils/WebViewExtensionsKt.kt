package ca.talveno.mobile.android.common.utils

import android.webkit.WebSettings
import android.webkit.WebView
import ca.talveno.mobile.android.common.activity.BaseViewModelActivity
import ca.talveno.mobile.android.web.interfaces.SubscriptionJavascriptInterface

/**
 * Configures the WebView with a custom navigation callback.
 *
 * @param navigateBackWithSuccess Callback invoked when navigation back with success result is triggered
 * @param onMagicLinkTokenReceived Optional callback invoked when a magic link token is received
 */
fun WebView.setup(
    navigateBackWithSuccess: () -> Unit,
    onMagicLinkTokenReceived: ((String) -> Unit)? = null
) {
    configureWebView(navigateBackWithSuccess, null, onMagicLinkTokenReceived)
}

/**
 * Configures the WebView with the BaseViewModelActivity navigation controller.
 *
 * @param T The type of the ViewModel controller that extends BaseViewModelActivity
 * @param viewModelController The BaseViewModelActivity used for navigation operations
 * @param onMagicLinkTokenReceived Optional callback invoked when a magic link token is received
 */
fun <T : BaseViewModelActivity<*, *>> WebView.setup(
    viewModelController: T,
    onMagicLinkTokenReceived: ((String) -> Unit)? = null
) {
    configureWebView(null, viewModelController, onMagicLinkTokenReceived)
}

/**
 * Each public setup passes only one of the callback or the controller. Cookies are cleared and the
 * cache is disabled on every call.
 */
private fun WebView.configureWebView(
    navigateBackWithSuccess: (() -> Unit)?,
    viewModelController: BaseViewModelActivity<*, *>?,
    onMagicLinkTokenReceived: ((String) -> Unit)?
) {
    clearCookies()
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    settings.cacheMode = WebSettings.LOAD_NO_CACHE

    // Page scripts reach this object as window.Android. WebView exposes an added interface only
    // after the next page load, so call this before loading.
    addJavascriptInterface(
        SubscriptionJavascriptInterface(
            { token -> notifyMagicLinkToken(onMagicLinkTokenReceived, token) },
            { handleBackNavigation(navigateBackWithSuccess, viewModelController) }),
        "Android"
    )
}

/**
 * Without a callback, the token is dropped.
 */
private fun notifyMagicLinkToken(callback: ((String) -> Unit)?, token: String) {
    callback?.invoke(token)
}

/**
 * The callback wins over the controller; if both are null, a back request from the page does
 * nothing.
 */
private fun handleBackNavigation(
    navigateBackWithSuccess: (() -> Unit)?,
    viewModelController: BaseViewModelActivity<*, *>?
) {
    if (navigateBackWithSuccess != null) {
        navigateBackWithSuccess.invoke()
    } else {
        viewModelController?.navigateBack()
    }
}
