/*
 * Serializable record that places a named ad slot at an index, optionally repeating.
 */
package com.evtara.media.feed.model

import kotlinx.serialization.Serializable

@Serializable
data class FeedAdPlacement (
    val slotName: String,
    val firstIndex: Int,
    val repeatFrequency: Int? = null
)
