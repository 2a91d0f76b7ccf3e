/*
 * Shared shape of page feed components: an id, a type key, and dark and edge-to-edge flags.
 */
package com.evtara.media.feed.viewmodel.content

sealed interface PageFeedComponentContent {
    val id: String
    val contentType: String
    val isDark: Boolean
    val isEdgeToEdge: Boolean
}
