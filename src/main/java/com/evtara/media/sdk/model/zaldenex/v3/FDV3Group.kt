/*
 * Models a serializable channel group whose sub and extra channel lists and default id fall back
 * to empty when absent from input.
 */
package com.evtara.media.sdk.model.zaldenex.v3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class FDV3Group(
    val id: String,
    val name: String,
    @SerialName("default_channel_id")
    val defaultChannelId: String = "",
    @SerialName("is_extra")
    val isExtra: Boolean = false,
    val subchannels: List<FDV3Channel> = emptyList(),
    val extrachannels: List<FDV3Channel> = emptyList()
) {
    /**
     * Not serialized; derived at construction by searching only subchannels, never extrachannels,
     * so it is null when no subchannel id matches.
     */
    @Transient
    val defaultChannel: FDV3Channel? = subchannels.firstOrNull { it.id == defaultChannelId }
}
