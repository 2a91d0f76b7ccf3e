package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.model.datacrunch.Competitor
import kotlinx.serialization.Serializable

/**
 * One team's side of a game's scoring chances: the team and its chances in game order.
 */
@Serializable
data class CompetitorScoringChances(
    val competitor: Competitor,
    val scoringChances: List<ScoringChances> = emptyList(),
)
