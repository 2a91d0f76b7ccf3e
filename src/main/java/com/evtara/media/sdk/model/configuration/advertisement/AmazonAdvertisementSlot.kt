/*
 * Describes one ad slot's identifier and size, serializable by kotlinx and Java; a width or height
 * absent from input defaults to -1.
 */
package com.evtara.media.sdk.model.configuration.advertisement

import kotlinx.serialization.Serializable

@Serializable
data class AmazonAdvertisementSlot(
    val slotUUID: String?,
    val width: Int = -1,
    val height: Int = -1,
): java.io.Serializable
