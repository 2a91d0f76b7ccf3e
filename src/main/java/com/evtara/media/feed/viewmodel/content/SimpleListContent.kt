/*
 * Holds the data for a simple-list feed component: its items, layout, and optional heading and
 * footer link, edge-to-edge by default.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.usecase.model.SimpleListLayout
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class SimpleListContent(
    override val id: String,
    override val isEdgeToEdge: Boolean = true,
    val items: List<FeedItemContent>,
    val layout: SimpleListLayout,
    val heading: HeadingContent? = null,
    val footerLink: FooterLinkContent? = null,
) : PageFeedComponentContent {
    override val contentType: String = "simple-list"
    /**
     * Taken from the layout when built; as a body property it stays out of the data class
     * equality.
     */
    override val isDark: Boolean = layout.isDark
}
