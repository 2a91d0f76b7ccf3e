/*
 * Two API versions, serialized as "v3" and "v4" rather than their constant names.
 */
package com.evtara.media.sdk.model.configuration.immersivefeatures

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FDKioskApiVersion {
    @SerialName("v3")
    V3,
    @SerialName("v4")
    V4
}
