/*
 * Lays out a cluster of feed items in one of three arrangements, chosen from the current screen
 * width. On wide screens item 0 fills the left half, and items 1 to 4 sit two by two on the right.
 * On medium widths item 0 takes two thirds of a row beside a stacked column of items 1 and 2, with
 * FeedGridView below. Each item's styles come from rememberFeedStyles, which combines the item's
 * own styles with the cluster widget. isSelected is passed on as every item's disabled flag.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed.cluster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedGridView
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedHorizontalDivider
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedItemContentView
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.utils.ui.getScreenWidthDp

@Composable
fun ClusterThreeColumnOneExtraLargeFourLargeView(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
) {
    // The landscape check runs first, so a width at or above the landscape minimum never reaches
    // the narrower branches.
    val screenWidthDp = getScreenWidthDp()
    // Widths below the tablet portrait breakpoint fall back to the linear layout.
    when {
        screenWidthDp >= FeedBreakpoint.TABLET_LANDSCAPE.minWidth -> {
            TabletLandscape(content, modifier, isSelected)
        }
        screenWidthDp < FeedBreakpoint.TABLET_PORTRAIT.minWidth -> {
            ClusterLinearView(
                content,
                modifier,
                isSelected,
            )
        }
        else -> {
            // Only widths from the portrait minimum up to, but not including, the landscape
            // minimum reach this branch.
            TabletPortrait(content, modifier, isSelected)
        }
    }
}

@Composable
fun TabletPortrait(
    content: ClusterContent,
    modifier: Modifier,
    isSelected: Boolean,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // getOrNull lets an empty cluster skip the lead item instead of throwing. The side
            // column still renders, but it is empty.
            val extraLargeCl = content.items.getOrNull(0)
            if (extraLargeCl != null) {
                val styles = rememberFeedStyles(extraLargeCl.styles, content.widget)
                // The safe cast gives null for any widget that is not ClusterWidget.Wide. Only the
                // lead item receives this wide value; the smaller items never get it.
                val isWide = content.widget as? ClusterWidget.Wide
                // Weight 2 against the side column's weight 1 splits the width left after spacing
                // 2:1. For example, 900dp becomes 600dp for this item and 300dp for the column.
                FeedItemContentView(
                    content = extraLargeCl,
                    styles = styles,
                    modifier = Modifier.weight(2F),
                    wide = isWide,
                    disabled = isSelected,
                )
            }
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                // Intersecting with the list's indices drops positions that do not exist, and the
                // result keeps the range's order. With only two items the loop runs for index 1
                // alone.
                for (index in (1..2).intersect(content.items.indices)) {
                    val largeCl = content.items[index]
                    val styles = rememberFeedStyles(largeCl.styles, content.widget)
                    FeedItemContentView(
                        content = largeCl,
                        styles = styles,
                        modifier = Modifier.fillMaxWidth(),
                        disabled = isSelected,
                    )
                    // The divider sits between items 1 and 2. It is drawn only when item 2 exists
                    // and the medium layout settings ask for a bottom border.
                    if (index == 1 && content.items.size > 2 && content.mediumLayoutSettings.showBottomBorder) {
                        FeedHorizontalDivider(
                            Modifier.fillMaxWidth(),
                        )
                    }

                }
            }
        }

        // FeedGridView receives the progression and the whole content, and appears below the top
        // row in the outer column.
        FeedGridView(
            (3..4).step(2),
            content,
            disableWidget = isSelected,
        )
    }
}

@Composable
fun TabletLandscape(
    content: ClusterContent,
    modifier: Modifier,
    isSelected: Boolean,
) {
    // Item 0 and the right-hand column each take weight 1, so each gets half of the row's width
    // after spacing.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        val largeCl = content.items.getOrNull(0)
        if (largeCl != null) {
            val styles = rememberFeedStyles(largeCl.styles, content.widget)
            val isWide = content.widget as? ClusterWidget.Wide
            FeedItemContentView(
                content = largeCl,
                styles = styles,
                modifier = Modifier.weight(1F),
                wide = isWide,
                disabled = isSelected,
            )
        }
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                // The same index intersection as in the portrait layout places items 1 and 2 side
                // by side. Each takes half of the column's width.
                for (index in (1..2).intersect(content.items.indices)) {
                    val largeCl = content.items[index]
                    val styles = rememberFeedStyles(largeCl.styles, content.widget)
                    FeedItemContentView(
                        content = largeCl,
                        styles = styles,
                        modifier = Modifier.weight(1f),
                        disabled = isSelected,
                    )
                }
            }
            // The divider row appears only when item 3 exists, which is the first item of the
            // lower row.
            if (content.largeLayoutSettings.showBottomBorder && content.items.size > 3) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Both dividers use weight 1 and the same spacing as the item rows, so each
                    // lines up with one of the two columns below.
                    FeedHorizontalDivider(Modifier.weight(1f))
                    // The extra argument is true only when item 4 exists. With exactly four items
                    // it is false.
                    FeedHorizontalDivider(Modifier.weight(1f), content.items.size > 4)
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
                verticalAlignment = Alignment.Top,
            ) {

                // Items 3 and 4 form the lower row. If only item 3 exists, it alone takes the full
                // row width at weight 1.
                for (index in (3..4).intersect(content.items.indices)) {
                    val largeCl = content.items[index]
                    val styles = rememberFeedStyles(largeCl.styles, content.widget)
                    FeedItemContentView(
                        content = largeCl,
                        styles = styles,
                        modifier = Modifier.weight(1f),
                        disabled = isSelected,
                    )
                }
            }
        }
    }
}
