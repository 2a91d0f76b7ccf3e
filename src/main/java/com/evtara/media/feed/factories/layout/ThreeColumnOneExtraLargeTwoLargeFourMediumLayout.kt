/*
 * Builds, once at object initialisation, a stylesheet for seven positions: index 0 is extra large,
 * 1 and 2 are large, and 3 to 6 are medium. Each gets an image aspect ratio per breakpoint.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.ClusterWidgetSlot
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal object ThreeColumnOneExtraLargeTwoLargeFourMediumLayout : LayoutDefinition {

    override val stylesheet: FeedStyleSheet = stylesheet { configureStylesheet() }

    private fun FeedStylesheetBuilder.configureStylesheet() {
        position(0, layout = ExtraLargeLayout) { configureExtraLargePosition() }
        // Unlike position 0, no layout is passed here; each media call below names LargeLayout
        // itself.
        position(1..2) { configureLargePosition() }
        position(3..6) { configureMediumPosition() }
    }

    private fun FeedBreakpointBuilder.configureExtraLargePosition() {
        // Both tablet orientations share one 16:9 entry, and position 0 declares no PHONE entry.
        media(FeedBreakpoint.TABLET_LANDSCAPE, FeedBreakpoint.TABLET_PORTRAIT) {
            imageAspectRatio(FeedAspectRatio.ratio16x9)
        }

        // A WIDE cluster slot on either tablet orientation gets the wider 5:2 ratio.
        media(FeedBreakpoint.TABLET_LANDSCAPE, FeedBreakpoint.TABLET_PORTRAIT, slot = ClusterWidgetSlot.WIDE) {
            imageAspectRatio(FeedAspectRatio.ratio5x2)
        }

    }

    private fun FeedBreakpointBuilder.configureLargePosition() {
        media(FeedBreakpoint.TABLET_LANDSCAPE, FeedBreakpoint.TABLET_PORTRAIT, layout = LargeLayout) {
            imageAspectRatio(FeedAspectRatio.ratio16x9)
        }

        // Phones get the taller 4:3 image while tablets keep 16:9, and the medium positions below
        // repeat the same split.
        media(FeedBreakpoint.PHONE, layout = LargeLayout) {
            imageAspectRatio(FeedAspectRatio.ratio4x3)
        }
    }

    private fun FeedBreakpointBuilder.configureMediumPosition() {
        media(FeedBreakpoint.TABLET_LANDSCAPE, FeedBreakpoint.TABLET_PORTRAIT, layout = MediumLayout) {
            imageAspectRatio(FeedAspectRatio.ratio16x9)
        }

        media(FeedBreakpoint.PHONE, layout = MediumLayout) {
            imageAspectRatio(FeedAspectRatio.ratio4x3)
        }
    }
}
