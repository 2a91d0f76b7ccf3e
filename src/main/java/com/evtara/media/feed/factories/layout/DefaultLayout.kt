/*
 * Fallback layout whose stylesheet starts with no ranges, so position lookups return empty.
 */
package com.evtara.media.feed.factories.layout

object DefaultLayout : LayoutDefinition {
    override val stylesheet = FeedStyleSheet()
}
