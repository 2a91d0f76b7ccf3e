/*
 * Shows a paged feed as a lazy grid whose column count adapts to the width, with rows taken from a
 * Paging `LazyPagingItems` of `LinearFeedComponentContent`. `LinearFeedContentView` works out
 * padding and spacing from `FeedTheme` and hands the grid scope to `populateGrid`. `populateGrid`
 * uses the refresh load state to decide what goes in: an optional full-width header, then either
 * one full-width error item or the paged items. While the first page loads, shimmering
 * placeholders precede the paged items, and a footer spinner can follow them.
 * `LinearFeedComponentView` turns each content value into an ad, item, empty-state or loading
 * view, and the ad cache map is passed down to the ad view unchanged.
 */
package com.evtara.media.feed.android.ui.internal.linearfeed

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.evtara.media.ads.BMAdContainer
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedAdContentView
import com.evtara.media.feed.android.ui.internal.pagefeed.PageFeedErrorView
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.LinearFeedViewModel
import com.evtara.media.feed.viewmodel.content.LinearFeedComponentContent
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

@SuppressLint("ComposableLambdaParameterNaming")
@Composable
public fun LinearFeedContentView(
    lazyPagingItems: LazyPagingItems<LinearFeedComponentContent>,
    viewModel: LinearFeedViewModel,
    adCache: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    header: @Composable (() -> Unit)? = null,
) {
    // Only the refresh state chooses the branch in `populateGrid`; the append state is read there
    // separately to decide on the footer.
    val loadState = lazyPagingItems.loadState.refresh
    // One remembered shimmer instance is created here and given to every placeholder item.
    val shimmerInstance = rememberShimmer(shimmerBounds = ShimmerBounds.View)
    // Adaptive cells fit as many columns as the width allows, each at least `linearGridMinSize`
    // wide.
    val gridCells = GridCells.Adaptive(FeedTheme.dimensions.linearGridMinSize)
    val layoutDirection = LocalLayoutDirection.current
    // Theme margins are added on top of the caller's padding on every side. Start and end are
    // resolved with the current layout direction, so right-to-left layouts pad the correct edges.
    // For example, a caller start of 8dp plus a 16dp margin gives 24dp.
    val paddingValues = PaddingValues(
        start = contentPadding.calculateStartPadding(layoutDirection) + FeedTheme.dimensions.horizontalMargin,
        top = contentPadding.calculateTopPadding() + FeedTheme.dimensions.verticalMargin,
        end = contentPadding.calculateEndPadding(layoutDirection) + FeedTheme.dimensions.horizontalMargin,
        bottom = contentPadding.calculateBottomPadding() + FeedTheme.dimensions.verticalMargin,
    )
    val verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing)
    val horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing)

    LazyVerticalGrid(
        modifier = modifier,
        columns = gridCells,
        contentPadding = paddingValues,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
    ) {
        // Item declarations are built inside the grid's content lambda, so `populateGrid` runs
        // again whenever that content is rebuilt with new state.
        populateGrid(
            header = header,
            loadState = loadState,
            lazyPagingItems = lazyPagingItems,
            viewModel = viewModel,
            shimmerInstance = shimmerInstance,
            adCache = adCache,
        )
    }
}

/**
 * Centered progress indicator in the primary theme color; the grid uses it as the footer.
 */
@Composable
internal fun LoadingSpinner(modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = FeedTheme.colors.primary)
    }
}

/**
 * Chooses the view by the content's subtype. `Loading` reuses the normal item view with
 * `isLoading` set, and `Empty` shows the error view using the content it carries.
 */
@Composable
private fun LinearFeedComponentView(
    linearFeedComponentContent: LinearFeedComponentContent,
    adCache: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
) {
    when (linearFeedComponentContent) {
        is LinearFeedComponentContent.AdContent -> {
            FeedAdContentView(
                linearFeedComponentContent.ad.advertisement,
                identifier = linearFeedComponentContent.id,
                adCache = adCache,
                modifier = modifier,
            )
        }

        is LinearFeedComponentContent.Content ->
            LinearFeedItemView(
                content = linearFeedComponentContent.item,
                modifier = modifier,
            )

        is LinearFeedComponentContent.Empty ->
            PageFeedErrorView(
                errorContent = linearFeedComponentContent.content,
                modifier = modifier,
            )

        is LinearFeedComponentContent.Loading ->
            LinearFeedItemView(
                content = linearFeedComponentContent.item,
                modifier = modifier,
                isLoading = true,
            )
    }
}

/**
 * Declares items in display order: the header first, then either the error item alone or
 * placeholders, paged items and footer.
 */
private fun LazyGridScope.populateGrid(
    header: (@Composable () -> Unit)?,
    loadState: LoadState,
    lazyPagingItems: LazyPagingItems<LinearFeedComponentContent>,
    viewModel: LinearFeedViewModel,
    adCache: Map<String, BMAdContainer>,
    shimmerInstance: Shimmer,
) {
    // The fixed key "header" keeps the header's identity stable while the paged data changes.
    if (header != null) {
        item(
            key = "header",
            span = { headerSpan() },
            content = { headerContent(header) },
        )
    }

    when {
        // When refresh fails, only the error item follows the header, and the paged items and
        // footer are left out. The whole `when` returns Unit either way.
        loadState is LoadState.Error -> item(
            key = "error",
            span = { errorSpan() },
            content = { errorItemContent(viewModel, loadState, lazyPagingItems) },
        )

        else -> {
            // Shimmering placeholders while the first page loads.
            if (loadState is LoadState.Loading && lazyPagingItems.itemCount == 0) {
                // Placeholders appear only while refreshing with no items yet. A refresh over
                // existing items keeps showing those items instead of placeholders.
                val loadingComponents = viewModel.getLoadingComponents()
                items(
                    items = loadingComponents,
                    key = { it.id },
                    span = { item -> itemSpan(item) },
                    contentType = { it.contentType },
                    itemContent = { item ->
                        LinearFeedComponentView(
                            linearFeedComponentContent = item,
                            adCache = adCache,
                            modifier = Modifier
                                .fillMaxWidth()
                                .shimmer(shimmerInstance),
                        )
                    },
                )
            }

            // `itemKey` and `itemContentType` supply the key and type for each loaded entry. The
            // span lambda uses `peek`, so measuring spans reads an item without counting as an
            // access.
            items(
                count = lazyPagingItems.itemCount,
                key = lazyPagingItems.itemKey { it.id },
                span = { index ->
                    lazyPagingItems.peek(index).let {
                        // An index whose item is not loaded yet (`peek` returns null) gets a
                        // single cell.
                        if (it?.shouldSpanFullWidth == true) {
                            GridItemSpan(maxLineSpan)
                        } else {
                            GridItemSpan(1)
                        }
                    }
                },
                contentType = lazyPagingItems.itemContentType { it.contentType },
                itemContent = { index ->
                    pagingItemContent(lazyPagingItems, adCache, index)
                },
            )

            // Footer spinner while further pages are loading or may still be loaded.
            if (loadState is LoadState.NotLoading &&
                (
                    lazyPagingItems.loadState.append == LoadState.Loading ||
                        lazyPagingItems.loadState.append == LoadState.NotLoading(
                            false,
                        )
                    )
            ) {
                // The footer shows when refresh has settled and append is either loading or idle
                // with the end not yet reached. Once `endOfPaginationReached` is true, or append
                // has failed, no spinner is added. The footer has no key.
                item(
                    span = { footerSpan() },
                    content = { LoadingSpinner() },
                )
            }
        }
    }
}

private fun LazyGridItemSpanScope.headerSpan(): GridItemSpan {
    return GridItemSpan(maxLineSpan)
}

private fun LazyGridItemSpanScope.errorSpan(): GridItemSpan {
    return GridItemSpan(maxLineSpan)
}

/**
 * Uses the same full-width rule as the paged span lambda, applied to the placeholder components.
 */
private fun LazyGridItemSpanScope.itemSpan(item: LinearFeedComponentContent): GridItemSpan =
    if (item.shouldSpanFullWidth) GridItemSpan(maxLineSpan) else GridItemSpan(1)

private fun LazyGridItemSpanScope.footerSpan(): GridItemSpan {
    return GridItemSpan(maxLineSpan)
}

@Composable
private fun LazyGridItemScope.headerContent(header: @Composable () -> Unit) {
    header()
}

@Composable
private fun LazyGridItemScope.errorItemContent(
    viewModel: LinearFeedViewModel,
    state: LoadState.Error,
    items: LazyPagingItems<LinearFeedComponentContent>,
) {
    // The paging `retry` is passed in as a callback, so the error view built by the view model can
    // restart the failed load.
    val errorContent = viewModel.getErrorContent(state.error, items::retry)
    PageFeedErrorView(
        errorContent = errorContent,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun LazyGridItemScope.pagingItemContent(
    items: LazyPagingItems<LinearFeedComponentContent>,
    adCache: Map<String, BMAdContainer>,
    index: Int,
) {
    // `LazyPagingItems.get` records the access, which can trigger loading nearby pages. A null
    // entry, not loaded yet, draws nothing in its cell.
    val item = items[index] ?: return
    LinearFeedComponentView(
        linearFeedComponentContent = item,
        adCache = adCache,
        modifier = Modifier.fillMaxWidth(),
    )
}
