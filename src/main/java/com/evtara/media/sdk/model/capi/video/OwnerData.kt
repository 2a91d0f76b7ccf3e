package com.evtara.media.sdk.model.capi.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The owner (publishing brand) of a content item.
 */
@Serializable
data class OwnerData(
    @SerialName("Name")
    val name: String? = null
)
