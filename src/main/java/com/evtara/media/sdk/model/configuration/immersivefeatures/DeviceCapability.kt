/*
 * Serializable pair of a device identifier and model, both required non-null strings.
 */
package com.evtara.media.sdk.model.configuration.immersivefeatures

import kotlinx.serialization.Serializable

@Serializable
data class DeviceCapability(
    val identifier: String ,
    val model: String
)
