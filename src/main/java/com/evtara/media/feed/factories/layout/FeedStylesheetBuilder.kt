/*
 * Fills one FeedStyleSheet with breakpoint styles for ranges of item positions. Each call can
 * combine breakpoints given inline with those of a shared layout.
 */
package com.evtara.media.feed.factories.layout

import kotlin.ranges.ClosedRange

@FeedStylesheetDsl
internal class FeedStylesheetBuilder {
    private val stylesheet = FeedStyleSheet()

    fun position(
        position: Int,
        layout: ContentLayoutDefinition? = null,
        block: FeedBreakpointBuilder.() -> Unit = { }
    ) {
        // A single position becomes a one-element range, so 3 becomes 3..3.
        position(position..position, layout, block)
    }

    fun position(
        range: ClosedRange<Int>,
        layout: ContentLayoutDefinition? = null,
        block: FeedBreakpointBuilder.() -> Unit = { }
    ) {
        // The inline breakpoints are built first. mergeWith receives the layout's list, or null
        // when no layout is given.
        val breakpoints = FeedBreakpointBuilder().apply(block).build().mergeWith(layout?.breakpoints)
        stylesheet.addStyles(range, breakpoints)
    }

    fun build(): FeedStyleSheet {
        // This returns the same sheet instance on every call, not a copy.
        return stylesheet
    }
}
