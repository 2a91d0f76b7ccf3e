package com.evtara.media.feed.viewmodel.content

/**
 * Promo item with large layout settings and its own content type.
 */
data class LargePromoContent(
    override val id: String,
    override val isDark: Boolean = false,
    override val isEdgeToEdge: Boolean = false,
    val item: FeedItemContent,
    val largeLayoutSettings: ClusterLayoutSettings
) : PageFeedComponentContent {
    /**
     * Fixed for every instance; marks this component kind among feed contents.
     */
    override val contentType: String = "large-promo"
}
