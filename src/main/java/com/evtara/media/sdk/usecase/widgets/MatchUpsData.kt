package com.evtara.media.sdk.usecase.widgets

import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * The match-up widget's content: both teams' logos and taps, the current betting line and one row a configured stat
 * (the first team's value on the left, the second team's on the right).
 */
data class MatchUpsData(
    val firstTeamLogoUrl: String?,
    val secondTeamLogoUrl: String?,
    val stats: List<MatchUpsItemData>,
    val currentLine: String?,
    val firstTeamAction: ViewModelAction?,
    val secondTeamAction: ViewModelAction?,
) {
    data class MatchUpsItemData(
        val name: String,
        val firstTeamStats: String,
        val secondTeamStats: String,
    )
}
