package com.evtara.media.feed.android.ui.internal.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.feed.viewmodel.content.FeedItemStyles
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint
import com.evtara.media.feed.viewmodel.content.forBreakpoint
import com.evtara.media.utils.ui.getScreenWidthDp

/**
 * The item styles for the current screen width, picked from these breakpoints (and [widget]'s slot),
 * picked again only when the width, the breakpoints or the widget change.
 */
@Composable
internal fun List<FeedItemStylesBreakpoint>.rememberFeedStyles(widget: ClusterWidget? = null): FeedItemStyles {
    val width = getScreenWidthDp()
    return remember(this, width, widget) { forBreakpoint(width, widget) }
}

@Composable
internal fun rememberFeedStyles(styles: List<FeedItemStylesBreakpoint>): FeedItemStyles = styles.rememberFeedStyles()
