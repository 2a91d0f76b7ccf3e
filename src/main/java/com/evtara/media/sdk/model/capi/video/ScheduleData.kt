package com.evtara.media.sdk.model.capi.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of a channel's TV schedule: what airs between [startTime] and [endTime] (date-time
 * strings), with its images and qualifiers.
 */
@Serializable
data class ScheduleData(
    @SerialName("Name")
    val name: String? = null,
    @SerialName("StartTime")
    val startTime: String? = null,
    @SerialName("EndTime")
    val endTime: String? = null,
    @SerialName("Images")
    val images: List<ImageData>? = null,
    @SerialName("Qualifiers")
    val qualifiers: List<String>? = null
)
