package com.evtara.media.articles.ui.components

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.evtara.media.articles.viewmodel.content.AcWebViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData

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
 * Shows the view model's HTML in accompanist's web view, built as an [ArticleEmbedWebView]
 * (horizontal drags stay in the page, vertical ones scroll the article). The HTML is loaded again
 * whenever the view model gives new HTML, base URL or MIME type; back goes back in the page's
 * history when [captureBackPresses] is set.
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
    val state = rememberWebViewStateWithHTMLData(
        data = webViewModel.html,
        baseUrl = webViewModel.baseUrl,
        mimeType = webViewModel.mimeType,
    )
    val client = remember(objectToExposeAsAndroidInterface) {
        object : AccompanistWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                (objectToExposeAsAndroidInterface as? AcWebViewInterface)
                    ?.onUrlLoading(request.url.toString()) ?: false
        }
    }

    WebView(
        state = state,
        layoutParams = layoutParams,
        modifier = modifier,
        captureBackPresses = captureBackPresses,
        onCreated = { webView ->
            onCreateWebView(webView)
            objectToExposeAsAndroidInterface?.let { webView.addJavascriptInterface(it, ANDROID_INTERFACE_NAME) }
            (objectToExposeAsAndroidInterface as? AcWebViewInterface)?.onWebViewCreated(webView)
        },
        client = client,
        chromeClient = webChromeClient,
        factory = { context -> ArticleEmbedWebView(context) },
    )
}
