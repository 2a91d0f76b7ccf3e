/*
 * Renders page feed content from a StateFlow by collecting it as Compose state and handing the
 * current value to an internal renderer with the same name. The ad container map, content padding,
 * scroll state and optional header are passed through unchanged.
 */
package com.evtara.media.feed.android.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

import com.evtara.media.ads.BMAdContainer
import com.evtara.media.feed.viewmodel.content.PageFeedContent

import kotlinx.coroutines.flow.StateFlow

@Composable
fun PageFeedContentView(
    pageContentUIFlow: StateFlow<PageFeedContent?>,
    adContainers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
    headerView: (LazyListScope.() -> Unit)? = null,
) {
    // collectAsState recomposes this function on each new emission, and a null content value is
    // forwarded as is.
    val content = pageContentUIFlow.collectAsState()
    // The qualified name reaches the internal function of the same name without importing it.
    com.evtara.media.feed.android.ui.internal.pagefeed.PageFeedContentView(
        content = content.value,
        adCache = adContainers,
        modifier = modifier,
        contentPaddingValues = contentPadding,
        scrollState = scrollState,
        header = headerView
    )
}
