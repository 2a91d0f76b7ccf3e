package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerCareerStatsBySeasonResponse
import kotlinx.serialization.Serializable

/** A player's career stats as DataCrunch sends them: a row a season (the last is the career total), column key to value. */
@Serializable
data class PlayerCareerStatsBySeasonResponse(
    val playerId: Int,
    val seasons: List<Map<String, String>> = emptyList(),
) {
    fun toNextGen() = NextGenPlayerCareerStatsBySeasonResponse(playerId, seasons)
}
