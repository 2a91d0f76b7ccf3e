/*
 * Entry points that run a DSL block on a new builder and return the built result.
 */
@file:JvmName("FeedStylesheetBuilderKt")

package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

internal fun breakpoints(block: FeedBreakpointBuilder.() -> Unit): List<FeedItemStylesBreakpoint> {
    return FeedBreakpointBuilder().apply(block).build()
}

internal fun stylesheet(block: FeedStylesheetBuilder.() -> Unit): FeedStyleSheet {
    return FeedStylesheetBuilder().apply(block).build()
}
