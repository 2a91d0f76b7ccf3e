/*
 * Groups scoreboard events into a favourite-teams list and per-league lists, serializable by both
 * kotlinx and Java serialization.
 */
package com.evtara.media.sdk.model.configuration.scoreboard

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import kotlinx.serialization.Serializable

@Serializable
data class Scoreboard(
    val favouriteTeamsEvents: List<ScoreboardEvent>,
    val leagues: Map<TeamEntity.League, List<ScoreboardEvent>>,
) : java.io.Serializable
