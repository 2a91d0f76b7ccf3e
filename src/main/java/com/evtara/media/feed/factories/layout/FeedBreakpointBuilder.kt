/*
 * Collects style breakpoints for the stylesheet DSL. Each media call builds one FeedItemStyles
 * from its block, then appends one entry per breakpoint passed. Each entry can be tied to a widget
 * slot and topped up from a content layout's breakpoint of the same width.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.ClusterWidgetSlot
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.feed.viewmodel.content.FeedItemStyles
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

@FeedStylesheetDsl
internal class FeedBreakpointBuilder {
    private val breakpoints = mutableListOf<FeedItemStylesBreakpoint>()

    fun media(
        vararg breakpoints: FeedBreakpoint,
        slot: ClusterWidgetSlot? = null,
        layout: ContentLayoutDefinition? = null,
        block: FeedStylesBuilder.() -> Unit = {}
    ) {
        // The block runs once, and the resulting styles are shared by every breakpoint in this
        // call.
        val styles = FeedStylesBuilder().apply(block).build()

        breakpoints.forEach { breakpoint ->
            val minWidth = breakpoint.minWidth
            // Values set in the block take priority, and the layout's breakpoint with equal
            // minWidth only fills fields left null. If no breakpoint matches, the styles are
            // unchanged.
            val textStyles: FeedItemStyles? = layout?.breakpoints
                ?.find{it.minWidth == breakpoint.minWidth}
                ?.styles
            val mergedStyles = styles.mergeWith(textStyles)

            this.breakpoints.add(FeedItemStylesBreakpoint(minWidth, slot, mergedStyles))
        }
    }

    fun build(): List<FeedItemStylesBreakpoint> = breakpoints
}
