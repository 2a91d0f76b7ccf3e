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
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedItemContentView
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.utils.ui.getScreenWidthDp

/**
 * Item 0 extra large, items 1 and 2 large, items 3 to 6 medium. Landscape tablets show three
 * columns (the extra large item, the two large ones stacked, the four medium ones stacked);
 * portrait tablets put the large column beside item 0 and the medium items two per row below;
 * phones use the linear form.
 */
@Composable
fun ClusterThreeColumnOneExtraLargeTwoLargeFourMediumView(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    disableWidget: Boolean = false,
) {
    val screenWidthDp = getScreenWidthDp()
    when {
        screenWidthDp >= FeedBreakpoint.TABLET_LANDSCAPE.minWidth -> {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                ExtraLargeItem(content, Modifier.weight(2f), disableWidget)
                StackedItems(content, 1..2, Modifier.weight(1f), disableWidget)
                StackedItems(content, 3..6, Modifier.weight(1f), disableWidget)
            }
        }
        screenWidthDp >= FeedBreakpoint.TABLET_PORTRAIT.minWidth -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    ExtraLargeItem(content, Modifier.weight(2f), disableWidget)
                    StackedItems(content, 1..2, Modifier.weight(1f), disableWidget)
                }
                FeedGridView((3..6).step(2), content, disableWidget = disableWidget)
            }
        }
        else -> ClusterLinearView(content, modifier, disableWidget)
    }
}

@Composable
private fun ExtraLargeItem(content: ClusterContent, modifier: Modifier, disableWidget: Boolean) {
    content.items.getOrNull(0)?.let {
        FeedItemContentView(
            content = it,
            styles = rememberFeedStyles(it.styles, content.widget),
            modifier = modifier,
            wide = content.widget as? ClusterWidget.Wide,
            disabled = disableWidget,
        )
    }
}

@Composable
private fun StackedItems(content: ClusterContent, range: IntRange, modifier: Modifier, disableWidget: Boolean) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Positions the list lacks are skipped.
        for (index in range.intersect(content.items.indices)) {
            val item = content.items[index]
            FeedItemContentView(
                content = item,
                styles = rememberFeedStyles(item.styles, content.widget),
                modifier = Modifier.fillMaxWidth(),
                disabled = disableWidget,
            )
        }
    }
}
