package com.evtara.media.feed.android.ui

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import com.evtara.media.articles.ui.web.RequestPermissionInterface
import com.evtara.media.feed.android.ui.internal.component.FeedWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView as ComposeWebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import com.evtara.media.feed.model.FeedWebContent

// ---------------------------------------------------------------------------
// Internal helpers
// ---------------------------------------------------------------------------

//Height of the measured content, updated when layout measurements come in.
private fun readStoredHeight(state: MutableIntState): Int = state.intValue

//Height of the measured content, updated when layout measurements come in.
private fun writeStoredHeight(state: MutableIntState, value: Int) {
    state.intValue = value
}

/**
 * Starts at 0, so the container has no minimum height until a measurement has been saved.
 */
private fun createHeightState(): MutableIntState = mutableIntStateOf(0)

//Saved height that is applied as the minimum height of the container.
private fun readWebViewHeight(state: MutableIntState): Int = state.intValue

//Saved height that is applied as the minimum height of the container.
private fun writeWebViewHeight(state: MutableIntState, value: Int) {
    state.intValue = value
}

/**
 * Builds the dispose handler that copies the measured height into the saved height.
 */
private fun createHeightSyncEffect(
    storedHeight: MutableIntState,
    webViewHeight: MutableIntState,
    scope: DisposableEffectScope
): DisposableEffectResult {
    // The measured height is read when the effect is disposed, not when it is created. So the
    // value written is the latest one: the new height when the key changes, or the last height
    // when leaving composition.
    return scope.onDispose {
        writeWebViewHeight(webViewHeight, readStoredHeight(storedHeight))
    }
}

private fun updateHeightFromLayout(
    heightState: MutableIntState,
    coordinates: LayoutCoordinates
) {
    // Zero-height passes are skipped so that a collapsed or not-yet-measured WebView cannot reset
    // the saved height to 0.
    if (coordinates.size.height > 0) {
        writeStoredHeight(heightState, coordinates.size.height)
    }
}

// ---------------------------------------------------------------------------
// Public composable
// ---------------------------------------------------------------------------

/**
 * Renders the HTML of a [FeedWebContent] module inside a WebView.
 *
 * **Height handling**: the measured height of the WebView is copied into a saveable state,
 * which is applied as the minimum height of the container through [heightIn], so the
 * layout keeps its size when the composition is recreated.
 */
@Composable
fun FeedWebView(
    content: FeedWebContent,
    modifier: Modifier = Modifier
) {
    val coroutineScope = rememberCoroutineScope()

    //Tracks the height of the measured content and is updated on layout changes.
    val stored = remember { createHeightState() }
    //Saved height of the WebView. Is only updated when the effect keyed on the measured height is disposed.
    val webViewHeight = rememberSaveable { createHeightState() }

    val density = LocalDensity.current

    // Keyed on the measured height, so every change disposes the previous effect, and that effect
    // copies the new height into webViewHeight.
    DisposableEffect(readStoredHeight(stored)) {
        createHeightSyncEffect(
            storedHeight = stored,
            webViewHeight = webViewHeight,
            scope = this
        )
    }

    // The saved height is in pixels and converted to dp here; for example, 1100 px at density 2.75
    // gives a 400 dp minimum. As a minimum it lets the container grow, but never shrink below the
    // saved height.
    Box(
        modifier = modifier.heightIn(min = with(density) { readWebViewHeight(webViewHeight).toDp() }),
        contentAlignment = Alignment.TopStart
    ) {
        val state = rememberWebViewStateWithHTMLData(
            data = content.html,
            baseUrl = content.baseUrl,
            mimeType = content.mimeType
        )
        
        val webViewModifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { 
                updateHeightFromLayout(stored, it) 
            }

        // Remembered per content, so a new content instance gets a client that calls that
        // instance's own callbacks.
        val client = remember(content) {
            object : AccompanistWebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    val url = request.url?.toString()
                    // The result of onNavigateToUrl is returned as the override decision, so true
                    // keeps the WebView from loading the URL itself. Requests without a URL fall
                    // back to the parent client.
                    return if (url != null) {
                        content.onNavigateToUrl(url)
                    } else {
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
        }

        val context = LocalContext.current
        val permissionHandler = remember(content) {
            object : RequestPermissionInterface {
                override suspend fun onRequestLocationPermission() = content.onLocationPermissionRequest()
            }
        }
        
        val chromeClient = FeedWebChromeClient(context, coroutineScope, permissionHandler)

        // Back presses are not captured for WebView history and are left to the host screen.
        ComposeWebView(
            state = state,
            modifier = webViewModifier,
            captureBackPresses = false,
            onCreated = { webView ->
                configureWebView(content, webView)
            },
            client = client,
            chromeClient = chromeClient
        )
    }
}

private fun configureWebView(
    content: FeedWebContent,
    webView: WebView
) {
    // Configure the WebView after it is created.
    webView.isHorizontalScrollBarEnabled = false
    webView.isVerticalScrollBarEnabled = false
    // Scrolling and scrollbars are left to the enclosing layout instead of the WebView.
    webView.isScrollContainer = false
    webView.isScrollbarFadingEnabled = false

    // Content that opts out of hardware acceleration is drawn on a software layer.
    if (!content.isHardwareAccelerated) {
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    val settings: WebSettings = webView.settings
    // Enabled for every content, so pages can run scripts and use DOM storage.
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    settings.loadsImagesAutomatically = true
    settings.defaultTextEncodingName = "UTF-8"
}
