package com.evtara.media.feed.android.ui.internal.pagefeed.cluster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtara.media.feed.android.ui.LocalClusterWidgetViewFactory
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedItemContentView
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.utils.ui.getScreenWidthDp

/**
 * One extra large item across the width. On tablets a Tall widget stands beside it (0.6 / 0.4, as
 * the other clusters place it); on phones the linear forms are used.
 */
@Composable
fun ClusterOneColumnOneExtraLargeView(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    disableWidget: Boolean = false,
) {
    val tallWidget = content.widget as? ClusterWidget.Tall
    when {
        getScreenWidthDp() < FeedBreakpoint.TABLET_PORTRAIT.minWidth -> {
            if (tallWidget != null) {
                ClusterLinearViewWithTallWidget(content, modifier, disableWidget)
            } else {
                ClusterLinearView(content, modifier, disableWidget)
            }
        }
        tallWidget != null -> {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                content.items.getOrNull(0)?.let {
                    FeedItemContentView(
                        content = it,
                        styles = rememberFeedStyles(it.styles, content.widget),
                        modifier = Modifier.weight(0.6f),
                        disabled = disableWidget,
                    )
                }
                // Left out with the widget disabled: the item then fills the row.
                if (!disableWidget) {
                    LocalClusterWidgetViewFactory.current.Widget(
                        tallWidget.content,
                        Modifier.weight(0.4f),
                    )
                }
            }
        }
        else -> {
            content.items.getOrNull(0)?.let {
                FeedItemContentView(
                    content = it,
                    styles = rememberFeedStyles(it.styles, content.widget),
                    modifier = modifier.fillMaxWidth(),
                    wide = content.widget as? ClusterWidget.Wide,
                    disabled = disableWidget,
                )
            }
        }
    }
}
