/*
 * Chooses a cluster layout from the screen width. At or above the tablet-portrait breakpoint, the
 * first two items of the content sit side by side in equal-width columns. Below it, the whole
 * cluster is handed to ClusterLinearView. The highlighted flag is passed through either way, and
 * in the two-column case it disables each item view.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed.cluster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedItemContentView
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.utils.ui.getScreenWidthDp

@Composable
fun ClusterTwoColumnTwoExtraLargeView(
    content: ClusterContent,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false
) {
    // The width in dp is compared with the breakpoint's minimum, so a screen exactly at that
    // minimum already gets the two-column layout.
    if (getScreenWidthDp() >= FeedBreakpoint.TABLET_PORTRAIT.minWidth) {
        TabletTwoColumn(content, modifier, highlighted)
    } else {
        ClusterLinearView(content, modifier, highlighted)
    }
}

@Composable
private fun TabletTwoColumn(
    content: ClusterContent,
    modifier: Modifier,
    highlighted: Boolean
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // getOrNull skips a missing slot, so a one-item cluster shows only this cell. As the only
        // weighted child, it then spans the whole row, and items after index 1 are never shown.
        content.items.getOrNull(0)?.let {
            FeedItemContentView(
                content = it,
                styles = rememberFeedStyles(it.styles),
                modifier = Modifier.weight(1f),
                disabled = highlighted
            )
        }
        content.items.getOrNull(1)?.let {
            FeedItemContentView(
                content = it,
                styles = rememberFeedStyles(it.styles),
                modifier = Modifier.weight(1f),
                disabled = highlighted
            )
        }
    }
}
