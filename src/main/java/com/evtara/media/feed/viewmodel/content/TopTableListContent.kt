/*
 * Holds a top-table list feed component's items; unlike the other lists here, it defaults to
 * neither dark nor edge-to-edge.
 */
package com.evtara.media.feed.viewmodel.content

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class TopTableListContent(
    override val id: String,
    override val isDark: Boolean = false,
    override val isEdgeToEdge: Boolean = false,
    val items: List<FeedItemContent>,
) : PageFeedComponentContent {
    override val contentType: String = "top-table-list"
}
