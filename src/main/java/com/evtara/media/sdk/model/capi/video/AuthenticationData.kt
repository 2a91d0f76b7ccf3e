/*
 * Maps the Required and Resources JSON keys to fields, using false and an empty list when either
 * key is missing.
 */
package com.evtara.media.sdk.model.capi.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The resource code match ignores case, so TSNP also sets isTsnPlus.
 */
@Serializable
data class AuthenticationData(
    @SerialName("Required")
    val required: Boolean = false,
    @SerialName("Resources")
    val resources: List<ResourceData> = listOf(),
) {
    // Derived from the resources, so it is never serialized
    @Transient
    val isTsnPlus : Boolean = resources.any{ it.resourceCode.lowercase() == "tsnp"}
}
