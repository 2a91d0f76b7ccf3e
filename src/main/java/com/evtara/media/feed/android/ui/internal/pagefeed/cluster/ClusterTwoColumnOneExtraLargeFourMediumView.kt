/*
 * Lays out one cluster of feed items in one of four arrangements, chosen from the screen width and
 * from whether the cluster's widget is a Tall widget. The public composable only selects a branch.
 * The private composables draw item 0 large, then place the later items either in a side column or
 * through FeedGridView with a stepped index range. The disableWidget flag is passed to every child
 * view, and in the tall layout it also stops the widget itself from being drawn. Each item is read
 * with getOrNull, so a shorter item list simply renders fewer cells.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed.cluster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtara.media.feed.android.ui.LocalClusterWidgetViewFactory
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedGridView
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedItemContentView
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.utils.ui.getScreenWidthDp

@Composable
fun ClusterTwoColumnOneExtraLargeFourMedium(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    disableWidget: Boolean = false,
) {
    val layout = FeedBreakpoint.TABLET_PORTRAIT
    val screenWidthDp = getScreenWidthDp()
    val tallWidget = content.widget as? ClusterWidget.Tall
    // Branch order decides ties. A Tall widget at any width of at least TABLET_PORTRAIT.minWidth
    // goes to TabletTallWidget, even at landscape widths. Without one, a width of at least
    // TABLET_LANDSCAPE.minWidth gets the side column. Below portrait width, the linear views are
    // used. The else branch is reached only when the width is at least portrait but below
    // landscape and there is no Tall widget.
    when {
        screenWidthDp >= layout.minWidth && tallWidget != null -> {
            TabletTallWidget(content, modifier, disableWidget)
        }
        screenWidthDp >= FeedBreakpoint.TABLET_LANDSCAPE.minWidth -> {
            TabletLandscapeNoTallWidget(content, modifier, disableWidget)
        }
        screenWidthDp < layout.minWidth -> {
            if (tallWidget != null) {
                ClusterLinearViewWithTallWidget(content, modifier, disableWidget)
            }
            else {
                // This is the only branch that adds fillMaxWidth to the caller's modifier.
                ClusterLinearView(content, modifier.fillMaxWidth(), disableWidget)
            }
        }
        else -> {
            TabletNoTallWidget(content, modifier, disableWidget)
        }
    }
}

@Composable
private fun TabletLandscapeNoTallWidget(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    disableWidget: Boolean = false,
) {
    // The 0.6 and 0.4 weights split the width left after spacing about 60/40 between item 0 and
    // the column.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        content.items.getOrNull(0)?.let {
            // The widget is passed as Wide only when it is one; any other widget type arrives as
            // null.
            FeedItemContentView(
                it,
                rememberFeedStyles(it.styles, content.widget),
                modifier = Modifier.weight(0.6f),
                content.widget as? ClusterWidget.Wide,
                disableWidget
            )
        }
        // Items 1 through 4 stack here. With three items, only items 1 and 2 appear.
        Column(
            modifier = Modifier.weight(0.4f),
            verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            content.items.getOrNull(1)?.let {
                FeedItemContentView(
                    it,
                    rememberFeedStyles(it.styles, content.widget),
                    modifier = Modifier.fillMaxWidth(),
                    disabled = disableWidget,
                )
            }
            content.items.getOrNull(2)?.let {
                FeedItemContentView(
                    it,
                    rememberFeedStyles(it.styles, content.widget),
                    modifier = Modifier.fillMaxWidth(),
                    disabled = disableWidget,
                )
            }

            content.items.getOrNull(3)?.let {
                FeedItemContentView(
                    it,
                    rememberFeedStyles(it.styles, content.widget),
                    modifier = Modifier.fillMaxWidth(),
                    disabled = disableWidget,
                )
            }

            content.items.getOrNull(4)?.let {
                FeedItemContentView(
                    it,
                    rememberFeedStyles(it.styles, content.widget),
                    modifier = Modifier.fillMaxWidth(),
                    disabled = disableWidget,
                )
            }
        }
    }

}

@Composable
private fun TabletNoTallWidget(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    disableWidget: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {

        content.items.getOrNull(0)?.let {
            FeedItemContentView(
                it,
                rememberFeedStyles(it.styles, content.widget),
                modifier = Modifier.fillMaxWidth(),
                content.widget as? ClusterWidget.Wide,
                disableWidget
            )
        }
        // The progression holds 1 and 3; FeedGridView receives it together with the whole content.
        FeedGridView(
            (1..4).step(2),
            content,
            disableWidget = disableWidget
        )
    }
}

@Composable
private fun TabletTallWidget(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    disableWidget: Boolean = false,
) {
    // The cast is repeated here because the caller passes only content, not its cast result.
    val tallWidget = (content.widget as? ClusterWidget.Tall)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
            verticalAlignment = Alignment.Top
        ) {
            content.items.getOrNull(0)?.let {
                // Unlike the other two layouts, item 0 here gets no Wide widget argument.
                FeedItemContentView(
                    it,
                    rememberFeedStyles(it.styles, content.widget),
                    modifier = Modifier.weight(0.6f),
                    disabled = disableWidget,
                )
            }
            // When disabled, item 0 is the only weighted child in the row and therefore takes the
            // row's full width.
            if (!disableWidget) {
                tallWidget?.let { widget ->
                    LocalClusterWidgetViewFactory.current.Widget(
                        widget.content,
                        Modifier.weight(0.4f),
                    )
                }
            }
        }
        // Same grid call as in TabletNoTallWidget, placed below the row.
        FeedGridView(
            (1..4).step(2),
            content,
            disableWidget = disableWidget
        )
    }
}
