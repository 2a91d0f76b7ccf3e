/*
 * Feed component content that carries an advertisement banner, with dark and edge-to-edge flags
 * defaulting to false.
 */
package com.evtara.media.feed.viewmodel.content

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class FeedAdContent(
    override val id: String,
    override val isDark: Boolean = false,
    override val isEdgeToEdge: Boolean = false,
    val advertisement: FeedAdvertisementBanner
) : PageFeedComponentContent {
    /**
     * Constant type tag shared by all ad components.
     */
    override val contentType: String = "ad"
}
