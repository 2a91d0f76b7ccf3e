/*
 * Defines a medium feed item style with separate style blocks for phone, tablet portrait and
 * tablet landscape. The breakpoint list is computed once, at object initialization, from
 * defineBreakpoints. Each block sets layout values on a FeedStylesBuilder and passes one function
 * per text element. All three use horizontal distribution with a 4:3 image. Phones give the image
 * a 0.4 weight and hide the description, while both tablets use 0.33, show a three-line
 * description and turn off the image overlay label.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.feed.viewmodel.content.FeedItemDistribution
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

internal object MediumLayout: ContentLayoutDefinition  {
    override val breakpoints: List<FeedItemStylesBreakpoint> = breakpoints(::defineBreakpoints)

    private fun defineBreakpoints(builder: FeedBreakpointBuilder) {
        builder.media(FeedBreakpoint.PHONE) { definePhoneStyles(this) }
        // The tablet orientations get separate blocks because their text values differ. Portrait
        // uses a 14/16 headline and a 12/14 description, while landscape uses 16/20 and 14/18.
        builder.media(FeedBreakpoint.TABLET_PORTRAIT) { defineTabletPortraitStyles(this) }
        builder.media(FeedBreakpoint.TABLET_LANDSCAPE) { defineTabletLandscapeStyles(this) }
    }

    private fun definePhoneStyles(builder: FeedStylesBuilder) {
        builder.itemDistribution(FeedItemDistribution.HORIZONTAL)
        builder.imageAspectRatio(FeedAspectRatio.ratio4x3)
        builder.imageHorizontalWeight(0.4f)

        builder.overline(::phoneOverline)
        builder.headline(::phoneHeadline)
        builder.description(::phoneDescription)
        // Phones make no imageOverlay call, unlike both tablet blocks, which set the overlay label
        // off.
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
        // The description is hidden on phones, so no text size or line limits are set for it.
        builder.visible = false
    }

    private fun phoneDateByline(builder: FeedTextStyleBuilder) {
        builder.textSize = 12f
    }

    private fun defineTabletPortraitStyles(builder: FeedStylesBuilder) {
        builder.itemDistribution(FeedItemDistribution.HORIZONTAL)
        builder.imageAspectRatio(FeedAspectRatio.ratio4x3)
        builder.imageHorizontalWeight(0.33f)

        builder.overline(::tabletPortraitOverline)
        builder.headline(::tabletPortraitHeadline)
        builder.description(::tabletPortraitDescription)
        builder.displayDateAndByline(::tabletPortraitDateByline)
        // This block and the landscape block each register their own overlay function, even though
        // both only set showLabel to false.
        builder.imageOverlay(::tabletPortraitImageOverlay)
    }

    private fun tabletPortraitOverline(builder: FeedTextStyleBuilder) {
        builder.textSize = 16f
    }

    private fun tabletPortraitHeadline(builder: FeedTextStyleBuilder) {
        builder.textSize = 14f
        builder.lineHeight = 16f
        // In portrait the headline is set smaller than the overline, 14 against 16, and is still
        // capped at three lines.
        builder.maxLines = 3
    }

    private fun tabletPortraitDescription(builder: FeedTextStyleBuilder) {
        builder.textSize = 12f
        builder.lineHeight = 14f
        builder.maxLines = 3
    }

    private fun tabletPortraitDateByline(builder: FeedTextStyleBuilder) {
        builder.textSize = 12f
    }

    private fun tabletPortraitImageOverlay(builder: FeedImageOverlayStyleBuilder) {
        // Only the label is switched off here; no other overlay property is touched.
        builder.showLabel = false
    }

    private fun defineTabletLandscapeStyles(builder: FeedStylesBuilder) {
        builder.itemDistribution(FeedItemDistribution.HORIZONTAL)
        builder.imageAspectRatio(FeedAspectRatio.ratio4x3)
        builder.imageHorizontalWeight(0.33f)

        builder.overline(::tabletLandscapeOverline)
        builder.headline(::tabletLandscapeHeadline)
        builder.description(::tabletLandscapeDescription)
        builder.displayDateAndByline(::tabletLandscapeDateByline)
        builder.imageOverlay(::tabletLandscapeImageOverlay)
    }

    private fun tabletLandscapeOverline(builder: FeedTextStyleBuilder) {
        builder.textSize = 16f
    }

    private fun tabletLandscapeHeadline(builder: FeedTextStyleBuilder) {
        builder.textSize = 16f
        builder.lineHeight = 20f
        builder.maxLines = 3
    }

    private fun tabletLandscapeDescription(builder: FeedTextStyleBuilder) {
        builder.textSize = 14f
        builder.lineHeight = 18f
        // Landscape descriptions are capped at three lines, like portrait ones, but use the larger
        // 14/18 size.
        builder.maxLines = 3
    }

    private fun tabletLandscapeDateByline(builder: FeedTextStyleBuilder) {
        builder.textSize = 12f
    }

    private fun tabletLandscapeImageOverlay(builder: FeedImageOverlayStyleBuilder) {
        builder.showLabel = false
    }
}
