/*
 * Data-binding adapter that binds a web view model to a CustomWebView. After the view model is
 * bound, every emitted URL is passed to the view's load-once method. Custom page and chrome
 * clients wrapping the view model are installed only if the view lacks them.
 */
package ca.talveno.mobile.android.common.binding

import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.common.webview.CustomWebView
import com.evtara.media.sdk.viewmodel.components.WebViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

object WebViewBinding {

    /**
     * Loading goes through loadUrlOnce instead of loadUrl, leaving repeat handling to the view.
     */
    private fun loadUrl(view: CustomWebView, url: String) {
        view.loadUrlOnce(url)
    }

    /**
     * Binds [WebViewModel] to display the content inside the use WebView.
     */
    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindWebView(view: CustomWebView,
                    webViewModel: WebViewModel?,
                    lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // A null view model stops after this call: no URL is observed and no clients are
        // installed.
        bindViewModel(view, webViewModel, lifecycleOwnerWrapper)

        webViewModel?.apply {
            url.observe(lifecycleOwnerWrapper.lifecycleOwner) { url ->
                loadUrl(view, url)
            }
            // Clients are created only when absent, so on rebinding the view keeps the clients
            // built around the first bound view model.
            if (view.getCustomWebViewClient() == null) {
                view.webViewClient = CustomWebViewClient(this)
            }
            if (view.getCustomWebChromeClient() == null) {
                view.webChromeClient = CustomWebChromeClient(this)
            }
        }
    }
}
