package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint
import kotlin.reflect.KClass

/**
 * Registry responsible for mapping [com.evtara.media.feed.usecase.model.StandardListLayout] token
 * types to their corresponding CSS-like style definitions.
 *
 * Each [com.evtara.media.feed.usecase.model.StandardListLayout] maps to a [LayoutDefinition], which
 * in turn contains a [FeedStyleSheet] describing how styles should be applied based on position
 * within the feed.
 *
 * The registry performs a two-step lookup:
 * - First, the incoming layout is converted to its implementation-independent type key.
 * - Then, that key is used to retrieve the associated [LayoutDefinition].
 *
 * If no mapping is found, the [DefaultLayout] is used as a fallback.
 */
internal object StandardListLayoutRegistry {

    /**
     * The model type is written fully qualified because the bare name StandardListLayout refers to
     * the layout class in this package. Rotator and Standard share that class and differ only in
     * fixedLines, so Rotator headlines always take three lines. Both instances are built once,
     * when the registry initializes.
     */
    private val definitions: Map<KClass<out com.evtara.media.feed.usecase.model.StandardListLayout>, LayoutDefinition> = mapOf(
        com.evtara.media.feed.usecase.model.StandardListLayout.Rotator::class to StandardListLayout(fixedLines = true),
        com.evtara.media.feed.usecase.model.StandardListLayout.Standard::class to StandardListLayout(fixedLines = false),
    )

    private fun resolveLayout(layout: com.evtara.media.feed.usecase.model.StandardListLayout): LayoutDefinition {
        // Lookup is by exact runtime class. Any other subtype gets DefaultLayout.
        return definitions[layout::class] ?: DefaultLayout
    }

    /**
     * Returns the collection of [FeedItemStylesBreakpoint] instances defining how styles should be
     * applied at the given position within the feed for the specified standard list layout.
     */
    fun getStylesForLayout(position: Int, layout: com.evtara.media.feed.usecase.model.StandardListLayout): List<FeedItemStylesBreakpoint> {
        // The position is passed through unchecked. StandardListLayout defines styles for every
        // non-negative position.
        return resolveLayout(layout).stylesheet.getStylesForPosition(position)
    }
}
