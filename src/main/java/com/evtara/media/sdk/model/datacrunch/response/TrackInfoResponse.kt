package com.evtara.media.sdk.model.datacrunch.response

import kotlinx.serialization.Serializable

/**
 * The track of a race: its venue, and its figures (lengths in km, top speed in km/h and the year
 * it was set).
 */
@Serializable
data class TrackInfoResponse(
    val venue: String? = null,
    val venueSeoId: String? = null,
    val circuitLength: Double? = null,
    val totalLaps: Int? = null,
    val raceDistance: Double? = null,
    val topSpeed: Double? = null,
    val topSpeedYear: Double? = null,
)
