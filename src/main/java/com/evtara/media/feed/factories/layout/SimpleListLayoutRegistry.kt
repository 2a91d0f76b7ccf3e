package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.SimpleListLayout
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint
import kotlin.reflect.KClass

/**
 * Registry responsible for mapping [SimpleListLayout] token types to their corresponding CSS-like
 * style definitions.
 *
 * Each [SimpleListLayout] maps to a [LayoutDefinition], which in turn contains a
 * [FeedStyleSheet] describing how styles should be applied based on position within the feed.
 *
 * The registry performs a two-step lookup:
 * - First, the incoming layout is converted to its implementation-independent type key.
 * - Then, that key is used to retrieve the associated [LayoutDefinition].
 *
 * If no mapping is found, the [DefaultLayout] is used as a fallback.
 */
internal object SimpleListLayoutRegistry {

    /**
     * Keys are exact runtime classes. A layout type not listed here, including a subtype of a
     * listed one, falls back to DefaultLayout. The StandardListLayout instance is built once and
     * shared by every lookup.
     */
    private val definitions: Map<KClass<out SimpleListLayout>, LayoutDefinition> = mapOf(
        SimpleListLayout.Standard::class to StandardListLayout(),
    )

    private fun resolveLayout(layout: SimpleListLayout): LayoutDefinition {
        // An unmapped type yields DefaultLayout rather than failing.
        return definitions[layout::class] ?: DefaultLayout
    }

    /**
     * Returns the collection of [FeedItemStylesBreakpoint] instances defining how styles should be
     * applied at the given position within the feed for the specified simple list layout.
     */
    fun getStylesForLayout(position: Int, layout: SimpleListLayout): List<FeedItemStylesBreakpoint> {
        // The position is passed through without checks. Which positions have styles is decided by
        // the resolved stylesheet.
        return resolveLayout(layout).stylesheet.getStylesForPosition(position)
    }
}
