/*
 * Builds, once at object initialisation, a stylesheet for five positions: index 0 is extra large,
 * 1 and 2 are large, and 3 and 4 change size by breakpoint. Each position block is filled by one
 * of the breakpoint helpers below.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.ClusterWidgetSlot
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal object ThreeColumnOneExtraLargeFourLarge : LayoutDefinition {

    override val stylesheet: FeedStyleSheet = stylesheet { configureStylesheet() }

    private fun FeedStylesheetBuilder.configureStylesheet() {
        position(0, layout = ExtraLargeLayout) { configureExtraLargePosition() }
        position(1..2, layout = LargeLayout) { configureLargePosition() }
        position(3..4) { configureMediumLargePosition() }
    }

    private fun FeedBreakpointBuilder.configureExtraLargePosition() {
        media(FeedBreakpoint.TABLET_PORTRAIT) {
            imageAspectRatio(FeedAspectRatio.ratio4x3)
        }
        // The same breakpoint is declared again for the WIDE cluster slot, which gets a 16:9 image
        // instead of 4:3; position 0 declares no PHONE entry.
        media(FeedBreakpoint.TABLET_PORTRAIT, slot = ClusterWidgetSlot.WIDE) {
            imageAspectRatio(FeedAspectRatio.ratio16x9)
        }
        media(FeedBreakpoint.TABLET_LANDSCAPE) {
            imageAspectRatio(FeedAspectRatio.ratio16x9)
        }
        media(FeedBreakpoint.TABLET_LANDSCAPE, slot = ClusterWidgetSlot.WIDE) {
            imageAspectRatio(FeedAspectRatio.ratio5x2)
        }
    }

    private fun FeedBreakpointBuilder.configureLargePosition() {
        media(FeedBreakpoint.PHONE, FeedBreakpoint.TABLET_PORTRAIT, FeedBreakpoint.TABLET_LANDSCAPE)
    }

    private fun FeedBreakpointBuilder.configureMediumLargePosition() {
        // The layout is set per breakpoint rather than on the position, so items 3 and 4 render
        // medium on phone and tablet portrait but large on tablet landscape, where positions 1 to
        // 4 are then all large.
        media(FeedBreakpoint.PHONE, FeedBreakpoint.TABLET_PORTRAIT, layout = MediumLayout)
        media(FeedBreakpoint.TABLET_LANDSCAPE, layout = LargeLayout)
    }
}
