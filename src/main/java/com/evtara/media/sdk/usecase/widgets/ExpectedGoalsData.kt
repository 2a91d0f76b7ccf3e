/*
 * Builds a two-sided expected-goals model from a ComparativeStatsData by reading its stats rows at
 * fixed positions. The secondary constructor fills the left side from each row's first-team label
 * and the right side from its second-team label. Both sides share the same row titles. The bottom
 * text comes from the first-team label of the fourth row, and any missing row or label becomes an
 * empty string.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.extensions.safeDivide

data class ExpectedGoalsData(
    val left: ExpectedGoalsSideData,
    val right: ExpectedGoalsSideData,
    val textBottom: String
) {
    /**
     * One team's column. By default, ratio is the open-play value over the total value, and text
     * that does not parse as a number counts as 0 before safeDivide runs. For example, "1.2" over
     * "2.0" gives 0.6.
     */
    data class ExpectedGoalsSideData(
        val teamInfo: ComparativeStatsData.TeamInfoData?,

        val openPlayTitle: String,
        val openPlayText: String,

        val setPlayTitle: String,
        val setPlayText: String,

        val totalPlayTitle: String,
        val totalPlayText: String,

        val ratio: Float = (openPlayText.toFloatOrNull() ?: 0f)
            .safeDivide(totalPlayText.toFloatOrNull() ?: 0f)

    )

    /**
     * Positions of each row in ComparativeStatsData.stats, which the constructor below relies on.
     */
    companion object {
        const val OPEN_PLAYS_INDEX = 0
        const val SET_PLAYS_INDEX = 1
        const val TOTAL_INDEX = 2
        const val TEXT_BOTTOM_INDEX = 3
    }

    /**
     * Uses getOrNull, so a stats list shorter than four rows still builds, leaving the missing
     * fields empty.
     */
    constructor(comparativeStatsData: ComparativeStatsData) : this(
        left = ExpectedGoalsSideData(
            teamInfo = comparativeStatsData.firstTeamInfo,

            openPlayTitle = comparativeStatsData.stats.getOrNull(OPEN_PLAYS_INDEX)?.title.orEmpty(),
            openPlayText = comparativeStatsData.stats.getOrNull(OPEN_PLAYS_INDEX)?.firstTeamLabel.orEmpty(),

            setPlayTitle = comparativeStatsData.stats.getOrNull(SET_PLAYS_INDEX)?.title.orEmpty(),
            setPlayText = comparativeStatsData.stats.getOrNull(SET_PLAYS_INDEX)?.firstTeamLabel.orEmpty(),

            totalPlayTitle = comparativeStatsData.stats.getOrNull(TOTAL_INDEX)?.title.orEmpty(),
            totalPlayText = comparativeStatsData.stats.getOrNull(TOTAL_INDEX)?.firstTeamLabel.orEmpty()
        ),
        right = ExpectedGoalsSideData(
            teamInfo = comparativeStatsData.secondTeamInfo,

            openPlayTitle = comparativeStatsData.stats.getOrNull(OPEN_PLAYS_INDEX)?.title.orEmpty(),
            openPlayText = comparativeStatsData.stats.getOrNull(OPEN_PLAYS_INDEX)?.secondTeamLabel.orEmpty(),

            setPlayTitle = comparativeStatsData.stats.getOrNull(SET_PLAYS_INDEX)?.title.orEmpty(),
            setPlayText = comparativeStatsData.stats.getOrNull(SET_PLAYS_INDEX)?.secondTeamLabel.orEmpty(),

            totalPlayTitle = comparativeStatsData.stats.getOrNull(TOTAL_INDEX)?.title.orEmpty(),
            totalPlayText = comparativeStatsData.stats.getOrNull(TOTAL_INDEX)?.secondTeamLabel.orEmpty()
        ),
        textBottom = comparativeStatsData.stats.getOrNull(TEXT_BOTTOM_INDEX)?.firstTeamLabel.orEmpty()
    )
}
