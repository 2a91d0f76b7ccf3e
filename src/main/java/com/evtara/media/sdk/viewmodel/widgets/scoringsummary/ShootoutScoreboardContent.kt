/*
 * Scoreboard for a shootout: a title and one content block per team.
 */
package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

data class ShootoutScoreboardContent(
    val title: String,
    val team1: ShootoutTeamContent,
    val team2: ShootoutTeamContent
)
