package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

/**
 * Supplies style breakpoints that FeedBreakpointBuilder.media matches by minimum width to fill
 * unset style fields.
 */
interface ContentLayoutDefinition {
    val breakpoints: List<FeedItemStylesBreakpoint>
}
