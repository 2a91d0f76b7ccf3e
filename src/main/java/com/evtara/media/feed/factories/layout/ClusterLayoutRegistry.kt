/*
 * Finds the style breakpoints for an item at a given position inside a cluster. The cluster's
 * layout picks a LayoutDefinition from a fixed map, and that definition's stylesheet then looks up
 * the position.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.ClusterLayout
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint

object ClusterLayoutRegistry {
    /**
     * Layouts not in this map fall back to DefaultLayout, whose stylesheet is created with no
     * ranges.
     */
    private val layoutDefinitions = mapOf(
        ClusterLayout.ONE_COLUMN_ONE_EXTRA_LARGE to OneColumnOneExtraLargeLayout,
        ClusterLayout.THREE_COLUMN_ONE_EXTRA_LARGE_FOUR_LARGE to ThreeColumnOneExtraLargeFourLarge,
        ClusterLayout.TWO_COLUMN_TWO_EXTRA_LARGE to TwoColumnTwoExtraLargeLayout,
        ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE to TwoColumnOneExtraLargeTwoLargeLayout,
        ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_FOUR_MEDIUM to TwoColumnOneExtraLargeFourMediumLayout,
        ClusterLayout.THREE_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE_FOUR_MEDIUM to ThreeColumnOneExtraLargeTwoLargeFourMediumLayout
    )

    private fun getDefinitionForLayout(layout: ClusterLayout): LayoutDefinition {
        return layoutDefinitions[layout] ?: DefaultLayout
    }

    fun getStylesForLayout(position: Int, layout: ClusterLayout): List<FeedItemStylesBreakpoint> {
        val layoutDef = getDefinitionForLayout(layout)
        // Returns an empty list when no range in the stylesheet covers the position.
        return layoutDef.stylesheet.getStylesForPosition(position)
    }
}
