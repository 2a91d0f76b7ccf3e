package com.evtara.media.feed.android.ui.internal.component

/**
 * What a WebView loads: a page by its URL, or HTML data (with the base URL its relative links
 * resolve against).
 */
sealed class WebContent {
    data class Url(
        val url: String,
        val additionalHttpHeaders: Map<String, String> = emptyMap(),
    ) : WebContent()

    data class Data(
        val data: String,
        val baseUrl: String? = null,
        val encoding: String = "utf-8",
        val mimeType: String? = null,
        val historyUrl: String? = null,
    ) : WebContent()
}
