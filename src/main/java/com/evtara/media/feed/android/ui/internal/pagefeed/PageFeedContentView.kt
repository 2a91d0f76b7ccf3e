/*
 * Renders a page feed according to its state. Loading and data states both become a lazy column of
 * feed components, with loading adding a shimmer, while empty and error states show an error view.
 * PageFeedContentView picks the path from the sealed content type. Only the data path receives the
 * optional header, and only the empty path uses the caller's scroll state. Horizontal content
 * padding is applied per item rather than to the list, so edge-to-edge components can span the
 * full width.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp

import com.evtara.media.ads.BMAdContainer
import com.evtara.media.feed.android.ui.theme.FeedDarkTheme
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.PageFeedComponentContent
import com.evtara.media.feed.viewmodel.content.PageFeedContent
import com.evtara.media.utils.extensions.loadingShimmer
import com.evtara.media.utils.extensions.vertical

/**
 * Empty and Error receive the content padding as plain modifier padding. Loading and Data pass it
 * on so the list can split it into vertical and horizontal parts.
 */
@Composable
internal fun PageFeedContentView(
    content: PageFeedContent?,
    adCache: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    contentPaddingValues: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
    header: (LazyListScope.() -> Unit)? = null
) {
    when (content) {
        is PageFeedContent.Loading -> LoadingContentView(content, adCache, modifier, contentPaddingValues)
        is PageFeedContent.Empty -> EmptyContentView(content, modifier.padding(contentPaddingValues), scrollState)
        is PageFeedContent.Data -> DataContentView(content, adCache, modifier, contentPaddingValues, header)
        is PageFeedContent.Error -> ErrorContentView(content, modifier.padding(contentPaddingValues))
        // No content yet: nothing is drawn.
        null -> Unit
    }
}

@Composable
private fun DataContentView(
    data: PageFeedContent.Data,
    adCache: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    contentPaddingValues: PaddingValues = PaddingValues(),
    header: (LazyListScope.() -> Unit)? = null
) {
    FeedContentView(data.components, adCache, modifier, contentPaddingValues, false, header)
}

@Composable
private fun EmptyContentView(
    empty: PageFeedContent.Empty,
    modifier: Modifier = Modifier,
    scrollState: ScrollState
) {
    // The empty view is wrapped in verticalScroll with the caller's scroll state, so it can scroll
    // when it is taller than the space it is given.
    PageFeedErrorView(empty.content, modifier.verticalScroll(scrollState))
}

@Composable
private fun ErrorContentView(
    error: PageFeedContent.Error,
    modifier: Modifier = Modifier,
) {
    PageFeedErrorView(error.content, modifier)
}

@Composable
private fun LoadingContentView(
    loading: PageFeedContent.Loading,
    adCache: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    contentPaddingValues: PaddingValues = PaddingValues(),
) {
    // Passing true turns on the shimmer for the whole list and is also handed to each component.
    // No header is shown while loading.
    FeedContentView(loading.components, adCache, modifier, contentPaddingValues, true)
}

@Composable
private fun FeedContentView(
    components: List<PageFeedComponentContent>,
    adCache: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    contentPaddingValues: PaddingValues = PaddingValues(),
    isContentLoading: Boolean,
    header: (LazyListScope.() -> Unit)? = null
) {
    // Only the vertical part of the content padding goes to the LazyColumn; the horizontal part is
    // added per item below.
    LazyColumn(
        modifier = modifier.loadingShimmer(isContentLoading),
        contentPadding = contentPaddingValues.vertical()
    ) {
        // Header items are emitted before the components, so when a header exists the first
        // component does not count as first.
        header?.invoke(this)
        itemsIndexed(
            items = components,
            key = { _, item: PageFeedComponentContent -> item.id },
            contentType = { _, item -> item.contentType }
        ) { index, item ->
            val isFirst = index == 0 && header == null
            val isLast = index == components.size - 1
            // For edge-to-edge items the outer start and end padding is zero, and the inset is
            // passed to the component as contentPadding instead. For example, an 8.dp start
            // padding plus a 16.dp margin gives 24.dp.
            val extraMargins = if (item.isEdgeToEdge) PaddingValues(
                start = contentPaddingValues.calculateStartPadding(LocalLayoutDirection.current) + FeedTheme.dimensions.horizontalMargin,
                end = contentPaddingValues.calculateEndPadding(LocalLayoutDirection.current) + FeedTheme.dimensions.horizontalMargin,
            ) else PaddingValues()
            // FeedTheme.colors below is read inside FeedDarkTheme(item.isDark), so the background
            // follows each item's own isDark flag.
            FeedDarkTheme(item.isDark) {
                // Background comes before padding in the chain, so it fills the padded margins as
                // well as the component.
                val defaultModifier = Modifier
                    .fillMaxWidth()
                    .background(FeedTheme.colors.primaryBackground)
                PageFeedComponentContentView(
                    item,
                    adCache,
                    modifier = defaultModifier.padding(
                        start = if (item.isEdgeToEdge) 0.dp else contentPaddingValues.calculateStartPadding(LocalLayoutDirection.current) + FeedTheme.dimensions.horizontalMargin,
                        top = FeedTheme.dimensions.blockVerticalSpacing(isFirst),
                        bottom = FeedTheme.dimensions.blockVerticalSpacing(isLast),
                        end = if (item.isEdgeToEdge) 0.dp else contentPaddingValues.calculateEndPadding(LocalLayoutDirection.current) + FeedTheme.dimensions.horizontalMargin
                    ),
                    isContentLoading = isContentLoading,
                    contentPadding = extraMargins
                )
            }
        }
    }
}
