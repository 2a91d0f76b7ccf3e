/*
 * Carries one feed item and its video as a page feed component whose content type is always
 * "video-block", with dark and edge-to-edge defaulting off.
 */
package com.evtara.media.feed.viewmodel.content

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class VideoBlockContent(
    override val id: String,
    override val isDark: Boolean = false,
    override val isEdgeToEdge: Boolean = false,
    val item: FeedItemContent,
    val video: FeedVideo
) : PageFeedComponentContent {
    override val contentType: String = "video-block"
}
