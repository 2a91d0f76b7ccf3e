/*
 * Holds one camera group, decoded by kotlinx.serialization from JSON with snake_case keys.
 */
package com.evtara.media.sdk.model.zaldenex.v4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and name are required; any other missing key defaults to false, -1 or an empty list.
 */
@Serializable
data class FDV4Group(
    val id: Int,
    val name: String,
    @SerialName("is_default_group")
    val isDefaultGroup: Boolean = false,
    @SerialName("default_channel")
    val defaultChannel: Int = -1,
    @SerialName("is_extra")
    val isExtra: Boolean = false,
    @SerialName("channel_list")
    val channelList: List<Int> = emptyList()
)
