package com.evtara.media.sdk.model.capi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the content API hands out for playing a content package in an external player (the FD
 * player): the access token its requests carry, and whether the stream is DRM-protected.
 */
@Serializable
data class CapiExternalVideoResponse(
    @SerialName("AccessToken") val accessToken: String? = null,
    @SerialName("IsDRM") val isDRM: Boolean = false,
)
