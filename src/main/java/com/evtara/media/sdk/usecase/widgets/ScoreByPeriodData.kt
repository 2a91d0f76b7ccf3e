/*
 * Models a score-by-period widget as loaded table data, loading or error, where loaded data holds
 * tabs, a header of period labels and one row per team.
 */
package com.evtara.media.sdk.usecase.widgets

sealed interface ScoreByPeriodData {
    data class Data(
        val tabs: List<Tab>,
        val headerRow: HeaderRow,
        val teamRows: List<TeamRow>,
        val footer: String?,
        val selectedTabColorHex: String?,
    ) : ScoreByPeriodData

    data class Tab(
        val key: String,
        val title: String,
        val isSelected: Boolean
    )

    data class HeaderRow(
        val periodLabels: List<PeriodLabel>,
        val trailingColumnCount: Int = 0,
    )
    /**
     * Used both for header labels and, in TeamRow.periodScores, for each period's score, each
     * carrying its own bold flag.
     */
    data class PeriodLabel(
        val label: String,
        val shouldBold: Boolean
    )

    data class TeamRow(
        val teamImageUrl: String?,
        val teamName: String,
        val teamSeoIdentifier: String,
        val periodScores: List<PeriodLabel>,
        val trailingColumnCount: Int = 0,
    )

    data object Loading : ScoreByPeriodData
    data object Error : ScoreByPeriodData
}
