package com.evtara.media.arcxp.data.model

import com.evtara.media.arcxp.data.serializer.EmptyStringAsNullInstantSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlin.time.Instant

/**
 * A video clip attached to a story: its video id, air window, texts and image. Every key may be
 * absent.
 */
@Serializable
data class ArcxpClip(
    val axisId: String? = null,
    val isLive: Boolean? = null,
    val title: String? = null,
    val description: String? = null,
    val image: ArcxpImage? = null,
    @SerialName("axis_duration")
    val axisDuration: JsonPrimitive? = null,
    val tags: List<String> = emptyList(),
    @Serializable(with = EmptyStringAsNullInstantSerializer::class)
    val onTime: Instant? = null,
    @Serializable(with = EmptyStringAsNullInstantSerializer::class)
    val offTime: Instant? = null,
) {
    // Axis duration scaled by 1000 into milliseconds, as for an item.
    val durationInMilliseconds: Int? = (axisDuration?.doubleOrNull?.times(other = 1000))?.toInt()
}
