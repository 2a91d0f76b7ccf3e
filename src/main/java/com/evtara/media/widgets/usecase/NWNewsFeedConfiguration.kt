package com.evtara.media.widgets.usecase

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Configuration data class for broadcasting feeds & its metadata
 * feed: Broadcasting Feed for various widget features (TopStories / Favourites / Custom)
 * fetchImages: Whether images are fetched for the feed
 * limit: Limit the number of items retrieved by the feed
 * imageQuality: Quality of the images to fetch
 */
@Instrumented
data class NWNewsFeedConfiguration(
    val feed: FeedConfiguration,
    val fetchImages: Boolean = false,
    val limit: Int = 16,
    val imageQuality: ImageQuality = ImageQuality.HIGH
) {

    /**
     * Broadcasting Feed for various widget features (TopStories / Favourites / Custom)
     */
    sealed interface FeedConfiguration

    /**
     * Top News Stories
     */
    object TopStories : FeedConfiguration

    /**
     * Favourites set by the user
     */
    object Favourites : FeedConfiguration

    /**
     * Custom set of team and league feeds
     */
    data class Custom(
        val teamFeedIds: List<String>,
        val leagueFeedIds: List<String>
    ) : FeedConfiguration

    /**
     * Declared LOW to HIGH, and enum comparisons follow declaration order, so reordering entries
     * changes them. The configuration defaults to HIGH, so callers wanting smaller images must
     * pass a lower value.
     */
    enum class ImageQuality {
        LOW,
        MEDIUM,
        HIGH
    }
}
