/*
 * Defines a linear feed item style with one set of styles for phones and one shared by both tablet
 * orientations. The breakpoint list is built once, when the object is initialized, by passing
 * defineBreakpoints to breakpoints. Each media lambda hands its FeedStylesBuilder receiver to a
 * define*Styles function, which then gives the builder one function per text element. Both blocks
 * lay items out horizontally with a 16:9 image at 0.4 weight and differ only in text values.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.feed.viewmodel.content.FeedItemDistribution
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

internal object LinearFeedLayout: ContentLayoutDefinition  {
    override val breakpoints: List<FeedItemStylesBreakpoint> = breakpoints(::defineBreakpoints)

    private fun defineBreakpoints(builder: FeedBreakpointBuilder) {
        builder.media(FeedBreakpoint.PHONE) { definePhoneStyles(this) }
        // Portrait and landscape tablets share one style block, so any change in
        // defineTabletStyles affects both orientations.
        builder.media(FeedBreakpoint.TABLET_PORTRAIT, FeedBreakpoint.TABLET_LANDSCAPE) { defineTabletStyles(this) }
    }

    private fun definePhoneStyles(builder: FeedStylesBuilder) {
        builder.itemDistribution(FeedItemDistribution.HORIZONTAL)
        builder.imageAspectRatio(FeedAspectRatio.ratio16x9)
        builder.imageHorizontalWeight(0.4f)

        builder.overline(::phoneOverline)
        builder.headline(::phoneHeadline)
        builder.description(::phoneDescription)
        builder.displayDateAndByline(::phoneDateByline)
    }

    private fun phoneOverline(builder: FeedTextStyleBuilder) {
        builder.textSize = 14f
    }

    private fun phoneHeadline(builder: FeedTextStyleBuilder) {
        builder.textSize = 16f
        builder.lineHeight = 20f
        builder.maxLines = 3
    }

    private fun phoneDescription(builder: FeedTextStyleBuilder) {
        // Phones hide the description, so no size or line limits are given for it. Tablets show it
        // at 14 with a line height of 16.
        builder.visible = false
    }

    private fun phoneDateByline(builder: FeedTextStyleBuilder) {
        builder.textSize = 12f
    }

    private fun defineTabletStyles(builder: FeedStylesBuilder) {
        builder.itemDistribution(FeedItemDistribution.HORIZONTAL)
        builder.imageAspectRatio(FeedAspectRatio.ratio16x9)
        builder.imageHorizontalWeight(0.4f)

        builder.overline(::tabletOverline)
        builder.headline(::tabletHeadline)
        builder.description(::tabletDescription)
        builder.displayDateAndByline(::tabletDateByline)
    }

    private fun tabletOverline(builder: FeedTextStyleBuilder) {
        builder.textSize = 16f
    }

    private fun tabletHeadline(builder: FeedTextStyleBuilder) {
        builder.textSize = 18f
        builder.lineHeight = 24f
        // Headlines are capped at three lines on both phone and tablet; tablets only raise the
        // size from 16/20 to 18/24.
        builder.maxLines = 3
    }

    private fun tabletDescription(builder: FeedTextStyleBuilder) {
        builder.textSize = 14f
        builder.lineHeight = 16f
    }

    private fun tabletDateByline(builder: FeedTextStyleBuilder) {
        builder.textSize = 12f
    }
}
