/*
 * Renders a chain of feed components and picks a layout from the screen width. The entry
 * composable stacks an optional heading, one of three layouts and an optional disclaimer, all
 * spaced by the theme's vertical cell spacing. Wide screens place the chain's columns side by
 * side. Narrower tablets use the content's row breakup when it has one. Phones flatten every
 * column into a single list, and every layout passes the ad cache and loading flag down to each
 * component view unchanged.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.evtara.media.ads.BMAdContainer
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ChainContent
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.utils.ui.getScreenWidthDp

@Composable
internal fun ChainContentView(
    content: ChainContent,
    adCache: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    isContentLoading: Boolean = false,
) {
    // The width is read on each composition. The branches test breakpoint minimums from the
    // landscape one down, and the first match wins, so a width that meets both tablet minimums
    // gets the plain side-by-side layout.
    val screenWidthDp = getScreenWidthDp()

    Column(
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        content.heading?.let { FeedHeadingView(it, isLoading = isContentLoading) }

        when {
            screenWidthDp >= FeedBreakpoint.TABLET_LANDSCAPE.minWidth -> {
                ChainContentTabletView(content, adCache = adCache, isContentLoading = isContentLoading)
            }

            screenWidthDp >= FeedBreakpoint.TABLET_PORTRAIT.minWidth -> {
                // Copying the property into a local value lets the null check below smart-cast it
                // for the breakup call.
                val breakupSpec = content.columnsBreakup
                if (breakupSpec != null) {
                    ChainContentTabletBreakupView(content, adCache = adCache, breakup = breakupSpec, isContentLoading = isContentLoading)
                } else {
                    ChainContentTabletView(content, adCache = adCache, isContentLoading = isContentLoading)
                }
            }

            else -> {
                ChainContentPhoneView(content, adCache = adCache, isContentLoading = isContentLoading)
            }
        }

        content.disclaimer?.let { Disclaimer(disclaimer = it) }
    }
}

/**
 * Lays out all columns in one horizontal row, each column stacking its components top to bottom.
 */
@Composable
private fun ChainContentTabletView(
    content: ChainContent,
    adCache: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    isContentLoading: Boolean = false,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
        verticalAlignment = Alignment.Top,
        modifier = modifier,
    ) {
        for (chainColumn in content.columns) {
            // A column's width is its ratio divided by the sum of all ratios in the row, so ratios
            // 2 and 1 give two thirds and one third.
            Column(
                verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(chainColumn.ratio),
            ) {
                for (component in chainColumn.components) {
                    PageFeedComponentContentView(
                        component,
                        adCache = adCache,
                        modifier = Modifier.fillMaxWidth(),
                        isContentLoading = isContentLoading,
                    )
                }
            }
        }
    }
}

/**
 * Emits one Row per breakup row straight into the caller's Column, so the rows pick up that
 * Column's vertical spacing and each row gets the same modifier.
 */
@Composable
private fun ChainContentTabletBreakupView(
    content: ChainContent,
    adCache: Map<String, BMAdContainer>,
    breakup: ChainContent.ColumnsBreakup,
    modifier: Modifier = Modifier,
    isContentLoading: Boolean = false,
) {
    for (row in breakup.rows) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
            verticalAlignment = Alignment.Top,
            modifier = modifier,
        ) {
            for (colIndex in row.columnIndices) {
                // Each index must lie within content.columns. Columns named by no row are not
                // drawn, and an index listed twice draws its column twice.
                val column = content.columns[colIndex.toInt()]
                // Every column in a row gets the same weight, so a row naming three columns splits
                // its width into equal thirds whatever their own ratios are.
                Column(
                    verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(row.columnRatio),
                ) {
                    for (component in column.components) {
                        PageFeedComponentContentView(
                            component,
                            adCache = adCache,
                            modifier = Modifier.fillMaxWidth(),
                            isContentLoading = isContentLoading,
                            )
                    }
                }
            }
        }
    }
}

/**
 * Ignores column ratios and draws components in column order, then in component order within each
 * column.
 */
@Composable
private fun ChainContentPhoneView(
    content: ChainContent,
    adCache: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    isContentLoading: Boolean = false,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        for (chainColumn in content.columns) {
            for (component in chainColumn.components) {
                PageFeedComponentContentView(
                    component,
                    adCache = adCache,
                    modifier = Modifier.fillMaxWidth(),
                    isContentLoading = isContentLoading,
                )
            }
        }
    }
}
