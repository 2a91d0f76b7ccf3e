package com.evtara.media.sdk.model.datacrunch.response

import kotlinx.serialization.Serializable

/**
 * A race's leaders so far: the current lap, each driver who has led (laps led, total), and the
 * leading stints (first and last lap, both counted) coloured by the leading team.
 */
@Serializable
data class RaceLeadersResponse(
    val currentLap: Int = 0,
    val leaders: List<RaceLeader>? = null,
    val tints: List<RaceLeaderTint> = emptyList(),
) {
    @Serializable
    data class RaceLeader(
        val playerId: Int,
        val carNumber: Int? = null,
        val currentPosition: String? = null,
        val playerShortName: String? = null,
        val competitorSeoId: String? = null,
        val teamColour: String? = null,
        val laps: String? = null,
        val total: Int = 0,
    )

    @Serializable
    data class RaceLeaderTint(
        val startLap: Int,
        val endLap: Int,
        val teamColour: String? = null,
    )
}
