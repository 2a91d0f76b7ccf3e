package com.evtara.media.articles.home

import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.evtara.media.articles.ui.components.AcWebViewInterface

/** The web view an embed is shown in, once it exists. */
internal class EmbedWebViewState {
    var webView: WebView? by mutableStateOf(null)
}

/**
 * Exposed to an HTML embed's page as its Android interface; keeps the web view showing the embed,
 * so the embed's accessibility action can start activities from its context.
 */
internal class EmbedWebViewHolder : AcWebViewInterface {
    val state = EmbedWebViewState()

    override fun onWebViewCreated(webView: WebView) {
        state.webView = webView
    }
}

/**
 * Exposed to a stats table's page as its Android interface; the links the table opens go to the
 * embed's URL action, when it has one, instead of loading in the table.
 */
internal class UrlActionBlockHolder(private val urlActionBlock: ((String) -> Unit)?) : AcWebViewInterface {
    override fun onUrlLoading(url: String): Boolean =
        urlActionBlock?.let { block ->
            block(url)
            true
        } ?: false
}
