package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.feed.viewmodel.content.FeedItemDistribution

internal class StandardListLayout(fixedLines: Boolean = false) : LayoutDefinition {
    /**
     * fixedLines is a plain constructor parameter, not a property, so member functions cannot read
     * it. It is captured by this initializer lambda and passed explicitly through every define
     * function.
     */
    override val stylesheet: FeedStyleSheet = stylesheet { defineStylesheet(fixedLines, this) }

    private fun defineStylesheet(fixedLines: Boolean, builder: FeedStylesheetBuilder) {
        builder.position(0..Int.MAX_VALUE) { defineBreakpoints(fixedLines, this) }
    }

    private fun defineBreakpoints(fixedLines: Boolean, builder: FeedBreakpointBuilder) {
        // The phone and tablet blocks are currently identical but defined separately, so editing
        // one leaves the other unchanged.
        builder.media(FeedBreakpoint.TABLET_LANDSCAPE, FeedBreakpoint.TABLET_PORTRAIT) { defineTabletStyles(fixedLines, this) }
        builder.media(FeedBreakpoint.PHONE) { definePhoneStyles(fixedLines, this) }
    }

    private fun defineTabletStyles(fixedLines: Boolean, builder: FeedStylesBuilder) {
        builder.itemDistribution(FeedItemDistribution.VERTICAL)
        builder.imageAspectRatio(FeedAspectRatio.ratio16x9)

        builder.headline { tabletHeadline(fixedLines, this) }
        builder.displayDateAndByline(::tabletDateByline)
    }

    private fun tabletHeadline(fixedLines: Boolean, builder: FeedTextStyleBuilder) {
        builder.textSize = 16f
        builder.lineHeight = 20f
        builder.maxLines = 3
        if (fixedLines) {
            // With minLines equal to maxLines, every headline occupies exactly three lines, so a
            // one-line headline still reserves space for three.
            builder.minLines = 3
        }
    }

    private fun tabletDateByline(builder: FeedTextStyleBuilder) {
        builder.textSize = 12f
    }

    private fun definePhoneStyles(fixedLines: Boolean, builder: FeedStylesBuilder) {
        builder.itemDistribution(FeedItemDistribution.VERTICAL)
        builder.imageAspectRatio(FeedAspectRatio.ratio16x9)

        builder.headline { phoneHeadline(fixedLines, this) }
        builder.displayDateAndByline(::phoneDateByline)
    }

    private fun phoneHeadline(fixedLines: Boolean, builder: FeedTextStyleBuilder) {
        builder.textSize = 16f
        builder.lineHeight = 20f
        builder.maxLines = 3
        if (fixedLines) {
            builder.minLines = 3
        }
    }

    private fun phoneDateByline(builder: FeedTextStyleBuilder) {
        builder.textSize = 12f
    }
}
