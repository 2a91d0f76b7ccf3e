package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.usecase.model.ClusterWidgetSlot

/**
 * The styles a feed item takes from [minWidth] up, for one widget slot or for all (null).
 */
data class FeedItemStylesBreakpoint(
    val minWidth: Int,
    val widgetSlot: ClusterWidgetSlot?,
    val styles: FeedItemStyles,
)
