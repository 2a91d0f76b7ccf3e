/*
 * Forwards the WebView's load progress to the web view model, unchanged, on every progress
 * callback.
 */
package ca.talveno.mobile.android.common.binding

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.evtara.media.sdk.viewmodel.components.WebViewModel

open class CustomWebChromeClient(webViewModel: WebViewModel) : WebChromeClient(){
    private val viewModel: WebViewModel = webViewModel

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        viewModel.setLoadingProgress(newProgress)
    }
}
