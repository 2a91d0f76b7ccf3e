/*
 * Holds optional extra fields of a collection item, decoded with kotlinx.serialization, and
 * derives a millisecond duration and a lowercased entitlement list when each instance is built.
 */
package com.evtara.media.arcxp.data.model

import com.evtara.media.arcxp.data.serializer.EmptyStringAsNullInstantSerializer
import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

/**
 * Absent fields default to null or empty lists. axis_duration stays a JsonPrimitive, so "12.5" and
 * 12.5 both give 12500 ms, and non-numeric text gives null. The entitlement "Gold;Silver" becomes
 * gold and silver.
 */
@Serializable
data class ArcxpCollectionItemAdditionalProperties(
    val axisId: String? = null,
    @SerialName("axis_duration") val axisDuration: JsonPrimitive? = null,
    val isLive: Boolean? = null,
    @SerialName("um_entitlement") val umEntitlements: String? = null,
    val clips: List<ArcxpClip> = emptyList(),
    val imageResizerUrls: List<ArcxpImage> = emptyList(),
    @Serializable(with = EmptyStringAsNullInstantSerializer::class) val publicationEndDate: Instant? = null,
) {
    // Axis duration scaled by 1000 into milliseconds.
    val durationInMilliseconds: Int? = (axisDuration?.doubleOrNull?.times(other = 1000))?.toInt()

    // Entitlements split on ',' or ';', blanks dropped, lowercased.
    val entitlements = umEntitlements?.split(",", ";")?.filter { it.isNotBlank() }?.map { it.lowercase() } ?: emptyList()
}
