/*
 * Holds a titled shootout summary: each team's optional SEO id, attempt results, total score and
 * the plays.
 */
package com.evtara.media.sdk.usecase.widgets.model

/**
 * Totals are stored as given and are not computed from the attempt lists.
 */
data class ScoringSummaryShootout(
    val title: String,
    val firstTeamSeoId: String?,
    val secondTeamSeoId: String?,
    val firstTeamAttempts: List<ShootoutAttemptResult>,
    val secondTeamAttempts: List<ShootoutAttemptResult>,
    val firstTeamTotalScore: Int,
    val secondTeamTotalScore: Int,
    val plays: List<ScoringSummaryPlay>,
)
