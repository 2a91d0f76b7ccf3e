/*
 * Holds the arguments for opening the time-slice player as one immutable value that
 * kotlinx.serialization can encode and decode.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import kotlinx.serialization.Serializable

/**
 * Only isLive, timeSliceContentId, thumbnailUrl and gameStatusNavigationData lack defaults and
 * must be supplied; thumbnailUrl may still be null.
 */
@Serializable
data class TimeSlicePlayerNavigationData(
    val isLive: Boolean,
    val timeSliceContentId: Int,
    val thumbnailUrl: String?,
    val multiViewContentId: Int? = null,
    val liveSeekBufferTimeMs: Int = 0,
    val sportType: Sport? = null,
    val venueId: Int? = null,
    val skipNetworkValidations: Boolean = false,
    val gameStatusNavigationData: GameStatusNavigationData,
    val forceHiddenScoreIndicator: Boolean = false
)
