/*
 * Pairs a shootout scoreboard with the shootout's play rows for display.
 */
package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

data class ShootoutContent(
    val scoreboard: ShootoutScoreboardContent,
    val plays: List<ScoringSummaryContent.PlayItem>
)
