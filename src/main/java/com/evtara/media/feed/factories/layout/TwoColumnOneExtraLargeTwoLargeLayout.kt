/*
 * Declares a feed layout where slot position 0 uses the extra-large layout and positions 1 and 2
 * use the large layout, each tuned per device breakpoint. Each position block registers media
 * rules built with the stylesheet DSL. A rule pairs one or more breakpoints, an optional cluster
 * widget slot and an optional layout override with an image aspect ratio. Each private helper sets
 * only one ratio.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.ClusterWidgetSlot
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio
import com.evtara.media.feed.viewmodel.content.FeedBreakpoint
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal object TwoColumnOneExtraLargeTwoLargeLayout : LayoutDefinition {

    /**
     * This is evaluated once, when the object is initialized, so every caller shares the same
     * rules.
     */
    override val stylesheet: FeedStyleSheet = stylesheet {
        configureStylesheet()
    }

    private fun FeedStylesheetBuilder.configureStylesheet() {
        // Position 0 declares only tablet rules; no PHONE media rule is registered for it.
        position(0, layout = ExtraLargeLayout) {
            configureExtraLargeBreakpoints()
        }

        position(1..2) {
            configureLargeBreakpoints()
        }
    }

    private fun FeedBreakpointBuilder.configureExtraLargeBreakpoints() {
        // This rule has no slot and gives tablets 16x9. The WIDE and TALL rules below name the
        // same breakpoints with a slot and a different ratio.
        media(FeedBreakpoint.TABLET_LANDSCAPE, FeedBreakpoint.TABLET_PORTRAIT) {
            applyLandscapeRatio16x9()
        }

        media(FeedBreakpoint.TABLET_LANDSCAPE, FeedBreakpoint.TABLET_PORTRAIT, slot = ClusterWidgetSlot.WIDE) {
            applyWideRatio5x2()
        }

        media(
            FeedBreakpoint.TABLET_LANDSCAPE,
            FeedBreakpoint.TABLET_PORTRAIT,
            slot = ClusterWidgetSlot.TALL
        ) {
            applyTallRatio4x3()
        }
    }

    private fun FeedStylesBuilder.applyLandscapeRatio16x9() {
        imageAspectRatio(FeedAspectRatio.ratio16x9)
    }

    private fun FeedStylesBuilder.applyWideRatio5x2() {
        imageAspectRatio(FeedAspectRatio.ratio5x2)
    }

    private fun FeedStylesBuilder.applyTallRatio4x3() {
        imageAspectRatio(FeedAspectRatio.ratio4x3)
    }

    private fun FeedBreakpointBuilder.configureLargeBreakpoints() {
        media(FeedBreakpoint.TABLET_LANDSCAPE, layout = LargeLayout) {
            applyLargeLandscapeRatio16x9()
        }

        media(FeedBreakpoint.PHONE, FeedBreakpoint.TABLET_PORTRAIT, layout = LargeLayout) {
            applyLargePhoneRatio16x9()
        }

        // TALL slots switch to MediumLayout. On TABLET_LANDSCAPE the ratio stays 16x9, while the
        // next rule gives phone and portrait tablet 4x3.
        media(
            FeedBreakpoint.TABLET_LANDSCAPE,
            slot = ClusterWidgetSlot.TALL,
            layout = MediumLayout
        ) {
            applyMediumTallRatio16x9()
        }

        media(
            FeedBreakpoint.PHONE,
            FeedBreakpoint.TABLET_PORTRAIT,
            slot = ClusterWidgetSlot.TALL,
            layout = MediumLayout
        ) {
            applyMediumPortraitRatio4x3()
        }
    }

    private fun FeedStylesBuilder.applyLargeLandscapeRatio16x9() {
        imageAspectRatio(FeedAspectRatio.ratio16x9)
    }

    private fun FeedStylesBuilder.applyLargePhoneRatio16x9() {
        imageAspectRatio(FeedAspectRatio.ratio16x9)
    }

    private fun FeedStylesBuilder.applyMediumTallRatio16x9() {
        imageAspectRatio(FeedAspectRatio.ratio16x9)
    }

    private fun FeedStylesBuilder.applyMediumPortraitRatio4x3() {
        imageAspectRatio(FeedAspectRatio.ratio4x3)
    }
}
