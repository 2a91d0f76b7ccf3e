/*
 * Chooses one of four cluster layouts from the screen width and from whether the cluster's widget
 * is ClusterWidget.Tall, then draws the cluster's items in that layout. The public composable only
 * decides which layout to use. Each private composable builds one arrangement, either directly
 * with Row, Column and FeedItemContentView or by handing off to ClusterLinearView,
 * ClusterLinearViewWithTallWidget or FeedGridView. hideWidget is passed through to every layout,
 * and in the tablet layouts it also sets each item's disabled flag.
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
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedItemContentView
import com.evtara.media.feed.android.ui.LocalClusterWidgetViewFactory
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.utils.ui.getScreenWidthDp

@Composable
public fun ClusterTwoColumnOneExtraLargeTwoLargeView(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    hideWidget: Boolean = false,
) {
    val screenWidthDp = getScreenWidthDp()

    // The tablet test is checked first, so a Tall widget only reaches PhoneTallWidget below the
    // breakpoint; a width exactly equal to TABLET_PORTRAIT.minWidth counts as tablet because the
    // check is >=.
    when {
        screenWidthDp >= FeedBreakpoint.TABLET_PORTRAIT.minWidth &&
                (content.widget is ClusterWidget.Tall) -> {
            TabletTallWidget(
                modifier = modifier,
                content = content,
                hideWidget = hideWidget,
            )
        }

        screenWidthDp >= FeedBreakpoint.TABLET_PORTRAIT.minWidth -> {
            TabletNoTallWidget(
                modifier = modifier,
                content = content,
                hideWidget = hideWidget,
            )
        }

        (content.widget is ClusterWidget.Tall) -> {
            PhoneTallWidget(
                modifier = modifier,
                content = content,
                hideWidget = hideWidget,
            )
        }

        else -> {
            PhoneNoTallWidget(
                modifier = modifier,
                content = content,
                hideWidget = hideWidget,
            )
        }
    }
}

@Composable
private fun PhoneNoTallWidget(
    modifier: Modifier,
    content: ClusterContent,
    hideWidget: Boolean,
) {
    // Only this phone layout adds fillMaxWidth; PhoneTallWidget passes the caller's modifier on
    // unchanged.
    ClusterLinearView(
        modifier = modifier.fillMaxWidth(),
        content = content,
        disableWidget = hideWidget,
    )
}

@Composable
private fun PhoneTallWidget(
    modifier: Modifier,
    content: ClusterContent,
    hideWidget: Boolean,
) {
    ClusterLinearViewWithTallWidget(
        modifier = modifier,
        content = content,
        disableWidget = hideWidget,
    )
}

@Composable
private fun TabletNoTallWidget(
    modifier: Modifier,
    content: ClusterContent,
    hideWidget: Boolean,
) {
    // Row weights are shared among weighted children, so the first item gets three quarters of the
    // width left after spacing and the column gets one quarter.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // getOrNull lets a cluster with fewer than three items draw only the items it has; if item
        // 0 is missing, the column is the only weighted child and takes the whole row.
        content.items.getOrNull(0)?.let {
            // Only this first item receives the widget, and only when it is ClusterWidget.Wide;
            // otherwise the safe cast passes null.
            FeedItemContentView(
                it,
                rememberFeedStyles(it.styles, content.widget),
                Modifier.weight(0.75f),
                (content.widget as? ClusterWidget.Wide),
                hideWidget,
            )
        }
        Column(
            modifier = Modifier.weight(0.25f),
            verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // Items 1 and 2 stack in the narrow column and get no widget argument.
            content.items.getOrNull(1)?.let {
                FeedItemContentView(
                    it,
                    rememberFeedStyles(it.styles, content.widget),
                    Modifier.fillMaxWidth(),
                    disabled = hideWidget,
                )
            }
            content.items.getOrNull(2)?.let {
                FeedItemContentView(
                    it,
                    rememberFeedStyles(it.styles, content.widget),
                    Modifier.fillMaxWidth(),
                    disabled = hideWidget,
                )
            }
        }
    }
}

@Composable
private fun TabletTallWidget(
    modifier: Modifier,
    content: ClusterContent,
    hideWidget: Boolean,
) {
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
            // Item 0 shares the row with the widget at 0.6 to 0.4; when the widget is hidden or
            // absent, item 0 is the only weighted child and fills the row.
            content.items.getOrNull(0)?.let {
                FeedItemContentView(
                    it,
                    rememberFeedStyles(it.styles, content.widget),
                    Modifier.weight(0.6f),
                    disabled = hideWidget,
                )
            }
            // The widget is drawn by whatever factory LocalClusterWidgetViewFactory provides in
            // the current composition, using the Tall widget's content.
            if (!hideWidget) {
                (content.widget as? ClusterWidget.Tall)?.let {
                    LocalClusterWidgetViewFactory.current.Widget(
                        clusterWidgetContent = it.content,
                        modifier = Modifier.weight(0.4f),
                    )
                }
            }
        }

        // (1..2).step(2) holds the single value 1, since the next step would be 3, which is past
        // the end.
        FeedGridView(
            progression = (1..2).step(2),
            content = content,
            disableWidget = hideWidget,
        )
    }
}
