package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.model.configuration.sports.Stat
import com.evtara.media.sdk.model.datacrunch.Competitor
import kotlinx.serialization.Serializable

/**
 * Legacy team details: the team and its season stats keyed by their short header.
 */
@Serializable
data class TeamDetailsResponse(
    val id: String,
    val competitor: Competitor,
    val stats: Map<String, Stat> = emptyMap()
)
