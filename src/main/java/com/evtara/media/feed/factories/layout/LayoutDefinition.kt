package com.evtara.media.feed.factories.layout

/**
 * Abstraction over layout definitions, role is to encapsulate description of how to apply
 * styles to a position in a given layout.
 */
internal sealed interface LayoutDefinition {

    /**
     * Feed stylesheet defining layout styles.
     */
    val stylesheet : FeedStyleSheet

}
