/*
 * Builds, once at object initialisation, a stylesheet for five positions: index 0 uses
 * ExtraLargeLayout and indices 1 to 4 use MediumLayout. Image aspect ratios are declared per
 * breakpoint and, on tablets, per cluster slot (WIDE or TALL).
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.ClusterWidgetSlot
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal object TwoColumnOneExtraLargeFourMediumLayout : LayoutDefinition {

    override val stylesheet: FeedStyleSheet = stylesheet { configureStylesheet() }

    private fun FeedStylesheetBuilder.configureStylesheet() {
        position(0, layout = ExtraLargeLayout) { configureExtraLargePosition() }
        position(1..4) { configureMediumPosition() }
    }

    private fun FeedBreakpointBuilder.configureExtraLargePosition() {
        // On tablet landscape the default and TALL slots both use 4:3 and only WIDE differs, while
        // tablet portrait defaults to the much wider 5:2 and declares no WIDE entry.
        media(FeedBreakpoint.TABLET_LANDSCAPE) {
            imageAspectRatio(FeedAspectRatio.ratio4x3)
        }
        media(FeedBreakpoint.TABLET_LANDSCAPE, slot = ClusterWidgetSlot.WIDE) {
            imageAspectRatio(FeedAspectRatio.ratio16x9)
        }
        media(FeedBreakpoint.TABLET_LANDSCAPE, slot = ClusterWidgetSlot.TALL) {
            imageAspectRatio(FeedAspectRatio.ratio4x3)
        }
        media(FeedBreakpoint.TABLET_PORTRAIT) {
            imageAspectRatio(FeedAspectRatio.ratio5x2)
        }
        media(FeedBreakpoint.TABLET_PORTRAIT, slot = ClusterWidgetSlot.TALL) {
            imageAspectRatio(FeedAspectRatio.ratio4x3)
        }
        // Phone declares only a default 16:9 entry, with no slot variants.
        media(FeedBreakpoint.PHONE) {
            imageAspectRatio(FeedAspectRatio.ratio16x9)
        }
    }

    private fun FeedBreakpointBuilder.configureMediumPosition() {
        media(FeedBreakpoint.TABLET_LANDSCAPE, layout = MediumLayout) {
            imageAspectRatio(FeedAspectRatio.ratio4x3)
        }
        // For medium items the TALL slot on tablet landscape switches to 16:9 while the default
        // stays 4:3; on tablet portrait both the default and TALL slots stay at 4:3.
        media(FeedBreakpoint.TABLET_LANDSCAPE, slot = ClusterWidgetSlot.TALL, layout = MediumLayout) {
            imageAspectRatio(FeedAspectRatio.ratio16x9)
        }
        media(FeedBreakpoint.TABLET_PORTRAIT, layout = MediumLayout) {
            imageAspectRatio(FeedAspectRatio.ratio4x3)
        }
        media(FeedBreakpoint.TABLET_PORTRAIT, slot = ClusterWidgetSlot.TALL, layout = MediumLayout) {
            imageAspectRatio(FeedAspectRatio.ratio4x3)
        }
        media(FeedBreakpoint.PHONE, layout = MediumLayout) {
            imageAspectRatio(FeedAspectRatio.ratio4x3)
        }
    }

}
