/*
 * Styles feed position 0 with ExtraLargeLayout. For the WIDE cluster slot on either tablet
 * orientation, it also sets a 5:2 image aspect ratio. The stylesheet is built once, at object
 * initialization, and no position other than 0 gets an entry in it.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.ClusterWidgetSlot
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint

internal object OneColumnOneExtraLargeLayout: LayoutDefinition {
    override val stylesheet: FeedStyleSheet = stylesheet(::defineStylesheet)

    private fun defineStylesheet(builder: FeedStylesheetBuilder) {
        builder.position(0, ExtraLargeLayout) {
            defineWideBreakpoints(this)
        }
    }

    private fun defineWideBreakpoints(builder: FeedBreakpointBuilder) {
        builder.media(FeedBreakpoint.TABLET_LANDSCAPE, FeedBreakpoint.TABLET_PORTRAIT, slot = ClusterWidgetSlot.WIDE) {
            defineWideImageAspect(this)
        }
    }

    private fun defineWideImageAspect(builder: FeedStylesBuilder) {
        builder.imageAspectRatio(FeedAspectRatio.ratio5x2)
    }
}
