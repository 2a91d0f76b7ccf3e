/*
 * Holds one scoring play ready for display: time, text, scoring team's colour and identity, and
 * both teams' abbreviations and scores.
 */
package com.evtara.media.sdk.usecase.widgets.model

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.GamePlay

/**
 * Scores are held as strings, with flags marking which side changed; `isGoal` and `sport` may be
 * null, but `playType` is always set.
 */
data class ScoringSummaryPlay(
    val playId: String,
    val time: String,
    val playTitle: String,
    val playDetails: String?,
    val primaryColor: String?,
    val teamSeoId: String?,
    val teamFullName: String?,
    val firstTeamAbbreviation: String,
    val secondTeamAbbreviation: String,
    val firstScore: String,
    val secondScore: String,
    val firstScoreChanged: Boolean,
    val secondScoreChanged: Boolean,
    val isShootout: Boolean,
    val isGoal: Boolean?,
    val sport: Sport?,
    val playType: GamePlay.Type,
)
