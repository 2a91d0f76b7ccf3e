/*
 * Holds the data for a standard-list feed component: its items, layout, and optional heading and
 * disclaimer, edge-to-edge by default.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.usecase.model.StandardListLayout
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class StandardListContent(
    override val id: String,
    override val isEdgeToEdge: Boolean = true,
    val items: List<FeedItemContent>,
    val layout: StandardListLayout,
    val heading: HeadingContent? = null,
    val disclaimer: DisclaimerContent? = null,
) : PageFeedComponentContent {
    override val contentType: String = "standard-list"
    /**
     * Taken from the layout when built, so darkness always follows the layout.
     */
    override val isDark: Boolean = layout.isDark
}
