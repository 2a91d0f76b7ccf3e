/*
 * Whole-page feed state: Loading and Data both carry component lists, while Error and Empty carry
 * only an error payload.
 */
package com.evtara.media.feed.viewmodel.content

sealed interface PageFeedContent {
    data class Loading(val components: List<PageFeedComponentContent>) : PageFeedContent
    data class Error(val content: FeedErrorContent) : PageFeedContent
    data class Empty(val content: FeedErrorContent) : PageFeedContent
    data class Data(val components: List<PageFeedComponentContent>) : PageFeedContent
}
