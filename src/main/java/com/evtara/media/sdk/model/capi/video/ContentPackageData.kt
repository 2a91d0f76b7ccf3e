/*
 * Maps a content package from JSON, where Id and Duration are required and the schedule times are
 * optional.
 */
package com.evtara.media.sdk.model.capi.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Schedule times stay raw strings and are null when absent.
 */
@Serializable
data class ContentPackageData(
    @SerialName("Id")
    val id: Int,
    @SerialName("Duration")
    val duration: Double,
    @SerialName("ScheduleStartDateTime")
    val scheduleStartDateTime : String? = null,
    @SerialName("ScheduleEndDateTime")
    val scheduleEndDateTime : String? = null,
)
