package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.TopTableListLayout
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A singleton registry that provides a stylesheet via [LayoutDefinition] for "TOP ${number}" layouts.
 * This version builds positions for any given item count.
 *
 * It uses the [TopTableListLayout] model to define the number of items per layout.
 */
@Instrumented
internal object TopTableListLayoutRegistry {
    /**
     * A new definition is made on every call, and nothing is cached between items.
     */
    private fun createDefinition(layout: TopTableListLayout): LayoutDefinition =
        TopTableListLayoutDefinition(
            extraLarge = layout.extraLarge,
            large = layout.large,
            medium = layout.medium,
            small = layout.small
        )

    /**
     * Returns the styling list for a specific item.
     * @param position The index of the item in the list (0-based).
     * @param layout The specific [TopTableListLayout] for this list, defining the cluster-based tile counts.
     * @return A list of [FeedItemStylesBreakpoint] for that item.
     */
    fun getStylesForLayout(
        position: Int,
        layout: TopTableListLayout
    ): List<FeedItemStylesBreakpoint> =
        createDefinition(layout).stylesheet.getStylesForPosition(position)
}
