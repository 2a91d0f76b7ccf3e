package com.evtara.media.sdk.model.configuration.tvschedule

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * The live TV schedule: the live collection and the channels, in the order their schedules are
 * fetched and matched to videos by name.
 */
@OverrideSerializer
@Serializable
data class TvScheduleConfiguration(
    val liveCollectionUrl: String,
    val channels: List<TvScheduleChannel> = emptyList(),
) : java.io.Serializable

@Serializable
data class TvScheduleChannel(
    val name: String? = null,
    val scheduleUrl: String? = null,
) : java.io.Serializable
