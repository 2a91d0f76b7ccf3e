/*
 * Decodes a feed embed's link data with kotlinx.serialization, mapping snake_case JSON keys to
 * properties; missing keys fall back to null, or DEFAULT for the link type.
 */
package com.evtara.media.arcxp.data.model.embed.feedlink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArcxpFeedLink(
    @SerialName("deep_link") val deepLink:String? = null,
    @SerialName("link_type") val linkType:LinkType = LinkType.DEFAULT,
    @SerialName("new_link") val newLink:String? = null,
    @SerialName("video_id") val videoId:String? = null
) {
    /**
     * Each constant is read and written as its capitalized name, so the JSON must say "Live"
     * rather than "LIVE".
     */
    enum class LinkType{
        @SerialName("Live") LIVE,
        @SerialName("Audio")AUDIO,
        @SerialName("Video")VIDEO,
        @SerialName("Default")DEFAULT
    }
}
