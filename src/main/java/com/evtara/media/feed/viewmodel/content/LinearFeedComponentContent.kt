/*
 * Models one linear feed entry as loading, loaded item, empty-with-error or ad, each with an id
 * and a full-width flag.
 */
package com.evtara.media.feed.viewmodel.content

sealed interface LinearFeedComponentContent {
    val id: String
    val shouldSpanFullWidth: Boolean
    /**
     * Built by an exhaustive when over the sealed subtypes, so a new subtype won't compile until
     * it gets a key here.
     */
    val contentType: String
        get() = when (this) {
            is Loading -> "loading"
            is Content -> "content"
            is Empty -> "empty"
            is AdContent -> "adContent"
        }

    data class Loading(override val id: String, val item: FeedItemContent) : LinearFeedComponentContent {
        override val shouldSpanFullWidth: Boolean = false
    }

    data class Content(override val id: String, val item: FeedItemContent) : LinearFeedComponentContent {
        override val shouldSpanFullWidth: Boolean = false
    }

    data class Empty(override val id: String, val content: FeedErrorContent) : LinearFeedComponentContent {
        override val shouldSpanFullWidth: Boolean = true
    }

    data class AdContent(val ad: FeedAdContent) : LinearFeedComponentContent {
        /**
         * Reuses the wrapped ad's id, so entries for the same ad share an id.
         */
        override val id: String = ad.id
        override val shouldSpanFullWidth: Boolean = true
    }
}
