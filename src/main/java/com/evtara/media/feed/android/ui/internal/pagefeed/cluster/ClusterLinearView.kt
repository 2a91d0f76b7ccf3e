package com.evtara.media.feed.android.ui.internal.pagefeed.cluster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedItemContentView
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.ClusterWidget

/**
 * The phone form of every cluster: its items stacked full width, in order. A Wide widget sits on
 * the first item; the item views draw it unless disableWidget is set.
 */
@Composable
fun ClusterLinearView(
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
                wide = if (index == 0) content.widget as? ClusterWidget.Wide else null,
                disabled = disableWidget,
            )
        }
    }
}
