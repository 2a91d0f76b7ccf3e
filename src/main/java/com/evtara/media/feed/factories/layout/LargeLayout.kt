/*
 * Defines a content layout with styles for the phone, tablet portrait and tablet landscape
 * breakpoints. The list is built once, when the object initializes, by running the breakpoints DSL
 * with one media block per breakpoint. Each block fills a FeedStylesBuilder through private
 * extension helpers, which in turn set text properties on FeedTextStyleBuilder. Phone items are
 * HORIZONTAL with ratio4x3, an image weight of 0.4 and a hidden description. Both tablet
 * breakpoints are VERTICAL with ratio16x9 and a description of up to three lines. Overlay,
 * alignment and minLines are never set, so they stay null.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.feed.viewmodel.content.FeedItemDistribution
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

internal object LargeLayout : ContentLayoutDefinition {
    /**
     * This is evaluated once at object initialization, so every read returns the same list.
     */
    override val breakpoints: List<FeedItemStylesBreakpoint> = defineBreakpoints()

    private fun defineBreakpoints() = breakpoints {
        media(FeedBreakpoint.PHONE) { phoneMediaStyles() }
        media(FeedBreakpoint.TABLET_PORTRAIT) { tabletPortraitMediaStyles() }
        media(FeedBreakpoint.TABLET_LANDSCAPE) { tabletLandscapeMediaStyles() }
    }

    // Phone Styles
    private fun FeedStylesBuilder.phoneMediaStyles() {
        itemDistribution(FeedItemDistribution.HORIZONTAL)
        imageAspectRatio(FeedAspectRatio.ratio4x3)
        // Only the phone breakpoint sets this weight. Both tablet breakpoints leave it null.
        imageHorizontalWeight(0.4f)
        overline { phoneOverlineStyle() }
        headline { phoneHeadlineStyle() }
        description { phoneDescriptionStyle() }
        displayDateAndByline { phoneDisplayDateStyle() }
    }

    private fun FeedTextStyleBuilder.phoneOverlineStyle() {
        textSize = 14f
    }

    private fun FeedTextStyleBuilder.phoneHeadlineStyle() {
        textSize = 16f
        lineHeight = 20f
        // Phone headlines allow 3 lines at 16f, while tablets allow 2 lines at 18f.
        maxLines = 3
    }

    private fun FeedTextStyleBuilder.phoneDescriptionStyle() {
        // Only visibility is set here, so the description's size and line settings stay null on
        // phones.
        visible = false
    }

    private fun FeedTextStyleBuilder.phoneDisplayDateStyle() {
        textSize = 12f
    }

    // Tablet Portrait Styles
    private fun FeedStylesBuilder.tabletPortraitMediaStyles() {
        // The landscape helpers set the same values as these portrait ones, so a change meant for
        // both tablet orientations must be made in both places.
        itemDistribution(FeedItemDistribution.VERTICAL)
        imageAspectRatio(FeedAspectRatio.ratio16x9)
        overline { portraitOverlineStyle() }
        headline { portraitHeadlineStyle() }
        description { portraitDescriptionStyle() }
        displayDateAndByline { portraitDisplayDateStyle() }
    }

    private fun FeedTextStyleBuilder.portraitOverlineStyle() {
        textSize = 16f
    }

    private fun FeedTextStyleBuilder.portraitHeadlineStyle() {
        textSize = 18f
        lineHeight = 24f
        maxLines = 2
    }

    private fun FeedTextStyleBuilder.portraitDescriptionStyle() {
        textSize = 14f
        lineHeight = 16f
        maxLines = 3
    }

    private fun FeedTextStyleBuilder.portraitDisplayDateStyle() {
        textSize = 12f
    }

    // Tablet Landscape Styles
    private fun FeedStylesBuilder.tabletLandscapeMediaStyles() {
        itemDistribution(FeedItemDistribution.VERTICAL)
        // The landscape image uses ratio16x9, like portrait, and never sets an image horizontal
        // weight.
        imageAspectRatio(FeedAspectRatio.ratio16x9)
        overline { landscapeOverlineStyle() }
        headline { landscapeHeadlineStyle() }
        description { landscapeDescriptionStyle() }
        displayDateAndByline { landscapeDisplayDateStyle() }
    }

    private fun FeedTextStyleBuilder.landscapeOverlineStyle() {
        textSize = 16f
    }

    private fun FeedTextStyleBuilder.landscapeHeadlineStyle() {
        textSize = 18f
        lineHeight = 24f
        maxLines = 2
    }

    private fun FeedTextStyleBuilder.landscapeDescriptionStyle() {
        textSize = 14f
        lineHeight = 16f
        maxLines = 3
    }

    private fun FeedTextStyleBuilder.landscapeDisplayDateStyle() {
        textSize = 12f
    }
}
