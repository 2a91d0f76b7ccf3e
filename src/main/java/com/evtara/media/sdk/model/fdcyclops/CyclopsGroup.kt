/*
 * Describes a group read from JSON and maps its private name to a Layout; every field but id and
 * name has a default, so the other keys may be missing.
 */
package com.evtara.media.sdk.model.fdcyclops

import camera.Layout
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CyclopsGroup(
        @SerialName("id") val id: String,
        @SerialName("name") private val name: String,
        @SerialName("default_channel_id") val defaultChannelId: String = "",
        @SerialName("is_extra") val isExtra: Boolean = false,
        @SerialName("subchannels") val subchannels: List<CyclopsChannel> = emptyList(),
        @SerialName("extrachannels") private val extrachannels: List<CyclopsChannel> = emptyList()
) {
    /**
     * Case is ignored, so "BirdView" gives BIRDVIEW; any other name gives UNKNOWN.
     */
    fun getLayout(): Layout {
        return when (name.lowercase()) {
            "left" -> Layout.LEFT
            "right" -> Layout.RIGHT
            "birdview" -> Layout.BIRDVIEW
            else -> Layout.UNKNOWN
        }
    }
}
