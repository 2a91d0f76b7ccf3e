/*
 * Wraps FeedWebContent as a page feed component whose dark and edge-to-edge flags default to
 * false.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.model.FeedWebContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class FeedHtmlBlockContent(
    override val id: String,
    override val isDark: Boolean = false,
    override val isEdgeToEdge: Boolean = false,
    val content: FeedWebContent
) : PageFeedComponentContent {
    /**
     * Fixed tag: every instance reports "html-block".
     */
    override val contentType: String = "html-block"
}
