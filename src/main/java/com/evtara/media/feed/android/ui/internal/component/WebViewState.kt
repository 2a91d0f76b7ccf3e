package com.evtara.media.feed.android.ui.internal.component

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A state holder to hold the state for the WebView.
 */
@Instrumented
@Stable
class WebViewState(webContent: WebContent) {
    /**
     * The content being loaded by the WebView
     */
    internal var content: WebContent by mutableStateOf(webContent)

    /**
     * Whether the WebView is currently loading data in its main frame (along with information about
     * the progress)
     */
    internal var loadingState: LoadingState by mutableStateOf(LoadingState.Initializing)

    /**
     * Whether the WebView is currently loading data in its main frame
     */
    internal val isLoading: Boolean
        get() = loadingState !is LoadingState.Finished

    /**
     * The title received from the loaded content of the current page
     */
    internal var pageTitle: String? by mutableStateOf(null)

    /**
     * The favicon received from the loaded content of the current page
     */
    internal var pageIcon: Bitmap? by mutableStateOf(null)

    /**
     * A list for errors captured in the current WebView session
     */
    internal val errorsForCurrentRequest: SnapshotStateList<WebViewError> =
        mutableStateListOf()

    /**
     * The saved view state from the each page when the configuration changes to resave and
     * restore the view (this is a Bundle as it supports more objects than just a [Parcelable],
     * eg a [java.io.Serializable] too)
     */
    internal var viewState: Bundle? = null

    /**
     * The last URL that was loaded by the WebView
     */
    internal var lastLoadedUrl: String? by mutableStateOf(null)

    /**
     * Backed by mutableStateOf, so composables that read it recompose whenever a WebView is
     * assigned or cleared. It stays null until one is assigned. Unlike viewState, which is a plain
     * field, changes here are observed. Callers must check for null before using it.
     */
    internal var webView: WebView? by mutableStateOf(null)
}
