package com.evtara.media.sdk.model.capi.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A resource data class
 */
@Serializable
data class ResourceData(
    @SerialName("ResourceCode")
    val resourceCode: String
)
