/*
 * Defines styling for content in an extra large slot, with one breakpoint each for phone, tablet
 * portrait and tablet landscape widths. Every breakpoint stacks the item vertically over a 16:9
 * image. The headline grows with screen width, and the description is hidden on phone but shown on
 * tablets with at most three lines. When passed as the layout to FeedBreakpointBuilder.media,
 * these values only fill fields that a slot's own block leaves null.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.evtara.media.feed.viewmodel.content.FeedItemDistribution
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

/**
 * Styling for a widget's content when it has extra large slot.
 */
object ExtraLargeLayout : ContentLayoutDefinition {
    override val breakpoints: List<FeedItemStylesBreakpoint> = breakpoints {
        media(FeedBreakpoint.PHONE) {
            itemDistribution(FeedItemDistribution.VERTICAL)
            imageAspectRatio(FeedAspectRatio.ratio16x9)

            overline { textSize = 14f }
            // The phone headline is 18 on a line height of 24, against 28 on 36 for tablet
            // portrait.
            headline {
                textSize = 18f
                lineHeight = 24f
            }

            // hide descritption on phone sized screen
            description { visible = false }
            displayDateAndByline { textSize = 12f }
            // The overlay icon size is 48 at all three breakpoints of this layout.
            imageOverlay { iconSize = 48f }
        }
        media(FeedBreakpoint.TABLET_PORTRAIT) {
            itemDistribution(FeedItemDistribution.VERTICAL)
            imageAspectRatio(FeedAspectRatio.ratio16x9)


            overline {
                textSize = 16f
            }

            headline {
                textSize = 28f
                lineHeight = 36f
            }

            // The description settings are repeated for each tablet breakpoint because no
            // breakpoint inherits from another.
            description {
                textSize = 16f
                lineHeight = 24f
                maxLines = 3
            }

            displayDateAndByline { textSize = 12f }
            imageOverlay { iconSize = 48f }
        }
        // Landscape differs from portrait only in a larger headline, 32 on 40 instead of 28 on 36.
        media(FeedBreakpoint.TABLET_LANDSCAPE) {
            itemDistribution(FeedItemDistribution.VERTICAL)
            imageAspectRatio(FeedAspectRatio.ratio16x9)

            overline { textSize = 16f }

            headline {
                textSize = 32f
                lineHeight = 40f }

            description {
                textSize = 16f
                lineHeight = 24f
                maxLines = 3
            }

            displayDateAndByline { textSize = 12f }
            imageOverlay { iconSize = 48f }
        }
    }
}
