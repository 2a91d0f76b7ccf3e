/*
 * Declares a feed layout where positions 0 and 1 both use the extra-large layout. Its stylesheet
 * is built once, when the object is first initialized.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.ClusterWidgetSlot
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal object TwoColumnTwoExtraLargeLayout : LayoutDefinition {

    override val stylesheet: FeedStyleSheet = stylesheet {
        configureStylesheet()
    }

    private fun FeedStylesheetBuilder.configureStylesheet() {
        position(0..1, layout = ExtraLargeLayout) {
            configureExtraLargeBreakpoints()
        }
    }

    private fun FeedBreakpointBuilder.configureExtraLargeBreakpoints() {
        // Only the WIDE slot on tablet breakpoints gets a rule, a 5x2 image ratio; no slot-less or
        // phone rule is declared.
        media(FeedBreakpoint.TABLET_LANDSCAPE, FeedBreakpoint.TABLET_PORTRAIT, slot = ClusterWidgetSlot.WIDE) {
            applyWideRatio5x2()
        }
    }

    private fun FeedStylesBuilder.applyWideRatio5x2() {
        imageAspectRatio(FeedAspectRatio.ratio5x2)
    }
}
