package com.evtara.media.feed.android.ui.internal.component

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

/** An error the WebView reported while loading: the request that failed (if known) and the error. */
data class WebViewError(
    val request: WebResourceRequest?,
    val error: WebResourceError,
)
