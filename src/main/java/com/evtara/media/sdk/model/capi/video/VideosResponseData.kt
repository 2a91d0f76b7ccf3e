package com.evtara.media.sdk.model.capi.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A CAPI media collection: its videos in the order the collection lists them (CAPI's capitalized
 * keys, as in VideoItemData).
 */
@Serializable
data class VideosResponseData(
    @SerialName("Items") val items: List<VideoItemData> = emptyList(),
)
