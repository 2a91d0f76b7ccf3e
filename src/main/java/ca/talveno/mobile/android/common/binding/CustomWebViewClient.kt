/*
 * WebView client that injects the consent state into pages, reports finished URLs to the view
 * model, and opens URLs the view model flags in another activity. Finished URLs are reported from
 * both onPageFinished and every intercepted request, and lastUrl keeps repeats from reaching the
 * view model.
 */
package ca.talveno.mobile.android.common.binding

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evtara.media.onetrust.OneTrust
import com.evtara.media.sdk.viewmodel.components.WebViewModel

open class CustomWebViewClient(webViewModel: WebViewModel) : WebViewClient() {
    private val viewModel: WebViewModel = webViewModel
    /**
     * Last URL sent to the view model, used to drop repeated reports.
     */
    private var lastUrl: String? = null

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        view?.let { OneTrust.instance.injectConsentToWebView(it) }
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // This callback can run off the UI thread, so reading view.url is posted to the view's
        // thread; this also reports URL changes that never reach onPageFinished.
        view?.post { dispatchUrlChange(this, view) }
        return super.shouldInterceptRequest(view, request)
    }

    override fun onPageFinished(view: WebView, url: String) {
        OneTrust.instance.injectConsentToWebView(view)
        notifyPageFinished(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        OneTrust.instance.injectConsentToWebView(view)
        // Returning true stops the WebView from loading the URL itself, even when the context is
        // not an Activity and nothing is launched.
        if (viewModel.shouldOpenUrlInBrowser(request.url.toString())) {
            val intent = Intent(Intent.ACTION_VIEW, request.url)
            (view.context as? Activity)?.startActivity(intent)
            return true
        }

        return super.shouldOverrideUrlLoading(view, request)
    }

    private fun notifyPageFinished(newUrl: String?) {
        // Many resource requests on one page all report the same URL, and only the first reaches
        // the view model.
        if (newUrl != null && newUrl != lastUrl) {
            lastUrl = newUrl
            viewModel.onPageFinished(newUrl)
        }
    }

    companion object {
        private fun dispatchUrlChange(webViewClient: CustomWebViewClient, view: WebView) {
            webViewClient.notifyPageFinished(view.url)
        }
    }
}
