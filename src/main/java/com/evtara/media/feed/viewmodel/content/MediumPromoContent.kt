/*
 * A medium promo page component holding one feed item and its ClusterLayoutSettings, with dark and
 * edge-to-edge styling off by default.
 */
package com.evtara.media.feed.viewmodel.content

data class MediumPromoContent(override val id: String,
                              override val isDark: Boolean = false,
                              override val isEdgeToEdge: Boolean = false,
                              val item: FeedItemContent,
                              val mediumLayoutSettings: ClusterLayoutSettings) : PageFeedComponentContent {
    override val contentType: String = "medium-promo"
}
