/*
 * Wraps the paged linear feed in a pull-to-refresh container and derives its grid column count
 * from screen width and theme dimensions. LinearFeedView builds the refreshable from the paging
 * items, keeps a map of pinned ad containers, and hands both to LinearFeedContentView.
 */
package com.evtara.media.feed.android.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.evtara.media.ads.BMAdContainer
import com.evtara.media.feed.android.ui.internal.linearfeed.LinearFeedContentView
import com.evtara.media.feed.android.ui.internal.util.PullToRefreshContainer
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.FeedRefreshable
import com.evtara.media.feed.viewmodel.LinearFeedViewModel
import com.evtara.media.feed.viewmodel.content.LinearFeedComponentContent
import com.evtara.media.utils.ui.getScreenWidthDp

@SuppressLint("ComposableLambdaParameterNaming")
@Composable
fun LinearFeedView(
    viewModel: LinearFeedViewModel,
    lazyPagingItems: LazyPagingItems<LinearFeedComponentContent>,
    refreshableFactory: (LazyPagingItems<*>) -> FeedRefreshable,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
    content: (@Composable () -> Unit)? = null
) {
    // Rebuilt only when a new LazyPagingItems instance arrives, so the factory runs once per
    // instance, not on each recomposition.
    val refreshable = remember(lazyPagingItems) { refreshableFactory.invoke(lazyPagingItems) }
    // Has no key, so it lasts across recompositions but is lost when this leaves composition.
    val pinnedItems = remember { mutableStateMapOf<String, BMAdContainer>() }

    PullToRefreshContainer(
        refreshable,
        values.calculateTopPadding(),
        modifier,
    ) {
        LinearFeedContentView(
            lazyPagingItems,
            viewModel,
            pinnedItems,
            Modifier
                .fillMaxSize()
                .background(FeedTheme.colors.primaryBackground),
            values,
            content
        )
    }
}

@Composable
fun rememberLinearFeedSpan(): Int {
    val screenWidth = getScreenWidthDp()
    val margin = FeedTheme.dimensions.horizontalMargin
    val space = FeedTheme.dimensions.cellHorizontalSpacing
    val minWidth = FeedTheme.dimensions.linearGridMinSize

    // Adding one spacing covers n columns having n-1 gaps; width 360, margin 16, spacing 8,
    // minimum 100 gives 336/108 = 3.11, so 3, never below 1.
    return remember(screenWidth, margin, space, minWidth) {
        ((screenWidth - (margin.value * 2) + space.value) / (minWidth.value + space.value)).toInt().coerceAtLeast(1)
    }
}
