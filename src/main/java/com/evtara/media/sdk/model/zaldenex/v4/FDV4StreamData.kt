/*
 * Pairs the stream URL, read from the streaming key, with its camera groups, which default to an
 * empty list.
 */
package com.evtara.media.sdk.model.zaldenex.v4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FDV4StreamData(
    @SerialName("streaming")
    val url: String,
    @SerialName("camera_group_list")
    val cameraGroupList: List<FDV4Group> = emptyList()
)
