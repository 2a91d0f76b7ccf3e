package com.evtara.media.feed.android.ui.internal.pagefeed.cluster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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

/**
 * The phone form of a cluster with a Tall widget: the first item, the widget below it (where the
 * tablet forms put it beside the first item), then the other items, all full width. With
 * disableWidget set the widget is left out.
 */
@Composable
fun ClusterLinearViewWithTallWidget(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    disableWidget: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        content.items.forEachIndexed { index, item ->
            FeedItemContentView(
                content = item,
                styles = rememberFeedStyles(item.styles, content.widget),
                modifier = Modifier.fillMaxWidth(),
                disabled = disableWidget,
            )
            if (index == 0 && !disableWidget) {
                (content.widget as? ClusterWidget.Tall)?.let {
                    LocalClusterWidgetViewFactory.current.Widget(
                        it.content,
                        Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}
