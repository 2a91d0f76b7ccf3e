/*
 * Assembles a full page feed screen from a view model. It remembers a scroll state and an
 * initially empty, observable ad container map across recompositions, and wraps the content in a
 * pull-to-refresh container that the view model drives.
 */
package com.evtara.media.feed.android.ui

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Modifier

import com.evtara.media.ads.BMAdContainer
import com.evtara.media.feed.android.ui.internal.util.PullToRefreshContainer
import com.evtara.media.feed.viewmodel.PageFeedViewModel

@Composable
fun PageFeedView(
    viewModel: PageFeedViewModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    val scrollState = rememberScrollState()
    // remember keeps this same map instance across recompositions, so ad containers stored by key
    // are not lost on redraw.
    val adContainers = remember { mutableStateMapOf<String, BMAdContainer>() }
    // The top content padding offsets the refresh indicator so that it sits below the top padding.
    PullToRefreshContainer(
        refreshable = viewModel,
        indicatorOffset = contentPadding.calculateTopPadding(),
        modifier = modifier
    ) {
        PageFeedContentView(
            pageContentUIFlow = viewModel.content,
            adContainers = adContainers,
            contentPadding = contentPadding,
            scrollState = scrollState
        )
    }
}
