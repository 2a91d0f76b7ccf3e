package com.evtara.media.articles.ui.components

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.evtara.media.articles.viewmodel.content.AcWebViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

/** The name a page reaches the exposed object by. */
private const val ANDROID_INTERFACE_NAME = "Android"

/**
 * What the object exposed to a page as its Android interface can also do for the web view
 * showing the page.
 */
interface AcWebViewInterface {
    /** Called once the web view exists, before the page is loaded. */
    fun onWebViewCreated(webView: WebView) = Unit

    /** A link the page opens: true when handled here, so the web view does not load it itself. */
    fun onUrlLoading(url: String): Boolean = false
}

/**
 * Shows the view model's HTML in an [ArticleEmbedWebView] (horizontal drags stay in the page,
 * vertical ones scroll the article). The HTML is loaded again whenever the view model gives new
 * HTML, base URL or MIME type.
 */
@SuppressLint("JavascriptInterface")
@Composable
@Suppress("LongParameterList")
fun AcWebView(
    viewModel: AcWebViewModel,
    onCreateWebView: (WebView) -> Unit,
    modifier: Modifier = Modifier,
    layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT,
    ),
    captureBackPresses: Boolean = true,
    objectToExposeAsAndroidInterface: Any? = null,
    webChromeClient: AccompanistWebChromeClient = remember { AccompanistWebChromeClient() },
) {
    val webViewModel by viewModel.observeAsState()
    var webView by remember { mutableStateOf<WebView?>(null) }
    var canGoBack by remember { mutableStateOf(false) }

    // Back goes back in the page's history only when asked for and the page has somewhere to go.
    BackHandler(enabled = captureBackPresses && canGoBack) {
        webView?.goBack()
    }

    AndroidView(
        modifier = modifier,
        factory = { context ->
            ArticleEmbedWebView(context).apply {
                this.layoutParams = layoutParams
                onCreateWebView(this)
                this.webChromeClient = webChromeClient
                this.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                        (objectToExposeAsAndroidInterface as? AcWebViewInterface)
                            ?.onUrlLoading(request.url.toString()) ?: false

                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        canGoBack = view.canGoBack()
                    }

                    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                        super.doUpdateVisitedHistory(view, url, isReload)
                        canGoBack = view.canGoBack()
                    }
                }
                objectToExposeAsAndroidInterface?.let { addJavascriptInterface(it, ANDROID_INTERFACE_NAME) }
                (objectToExposeAsAndroidInterface as? AcWebViewInterface)?.onWebViewCreated(this)
                webView = this
            }
        },
        update = { view ->
            val page = AcWebPage(webViewModel.baseUrl, webViewModel.html, webViewModel.mimeType)
            // The page is loaded again only when the view model gives another page.
            if (view.tag != page) {
                view.tag = page
                view.loadDataWithBaseURL(page.baseUrl, page.html, page.mimeType, "UTF-8", null)
            }
        },
    )
}

private data class AcWebPage(val baseUrl: String?, val html: String, val mimeType: String?)
