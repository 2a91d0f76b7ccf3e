/*
 * Holds everything one banner shows: the sport, the game state, both teams, and optional localized
 * texts, scores and sport-specific details.
 */
package com.evtara.media.sdk.usecase.gamestatus.model

import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.configuration.sports.Sport

data class GameStatusBannerData(
    val sport: Sport,
    val gameState: GameState,
    val homeTeam: TeamData,
    val awayTeam: TeamData,
    val localizedEventTitle: LocalizeText?,
    val localizedSeriesStatus: LocalizeText?,
    val localizedGameTime: LocalizeText?,
    val homeScore: Int?,
    val awayScore: Int?,
    val localizedGameStatus: LocalizeText?,
    val sportSpecificData: SportSpecificData?,
)
