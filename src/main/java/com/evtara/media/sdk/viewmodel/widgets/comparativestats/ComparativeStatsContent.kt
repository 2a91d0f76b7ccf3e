/*
 * Models a two-team comparative statistics widget as a closed set of states: loading, error or
 * data. The data state combines team identity (logos, colors, full and short names), one header
 * variant and a list of per-stat rows. Colors are held as Int values and chart shares as Float
 * values.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContent
import com.dralanor.pilot.components.PilotRemoteImage

/**
 * Sealed, so a `when` over Loading, Error and Data can be exhaustive without an else branch.
 */
sealed interface ComparativeStatsContent {

    /**
     * placeholder defaults to true, so Loading() with no arguments is a placeholder state.
     */
    data class Loading(val placeholder: Boolean = true) : ComparativeStatsContent

    data class Error(val error: ErrorContent) : ComparativeStatsContent

    data class Data(
        val teamInfo: TeamInfo,
        val header: Header,
        val regularStats: List<RegularStat>,
    ) : ComparativeStatsContent

    data class TeamInfo(
        val firstTeamLogo: PilotRemoteImage,
        val secondTeamLogo: PilotRemoteImage,
        val firstTeamColor: Int,
        val secondTeamColor: Int,
        val firstTeamName: String,
        val secondTeamName: String,
        val firstTeamShortName: String,
        val secondTeamShortName: String,
    )

    /**
     * Nested sealed interface, so adding a header kind makes every exhaustive `when` over Header
     * fail to compile until it is handled.
     */
    sealed interface Header {
        data class DualDonut(
            val title: String,
            val leftDonutChart: DonutChartData,
            val rightDonutChart: DonutChartData,
            val leftPercentageLabel: String,
            val rightPercentageLabel: String,
            val leftValueLabel: String,
            val rightValueLabel: String,
        ) : Header

        data class SingleDonut(
            val title: String,
            val leftFirstLabel: String,
            val rightFirstLabel: String,
            val leftSecondLabel: String?,
            val rightSecondLabel: String?,
            val donutChart: DonutChartData,
        ) : Header

        data class TeamLogos(
            val placeholder: Boolean = false,
        ) : Header

        data class TripleVertical(
            val stats : List<RegularStat>,
            val showTeamHeaderBelow: Boolean,
        ) : Header

    }

    data class RegularStat(
        val title: String,
        val leftLabel: String,
        val rightLabel: String,
        val ratio: Float,
        val leftRatio: Float,
        val rightRatio: Float,
    )


    data class DonutChartData(
        val firstColor: Int,
        val secondColor: Int?,
        val ratio: Float,
        val firstRatio: Float,
        val secondRatio: Float,
    )

    data class BarChartData(
        val leftColor: Int,
        val rightColor: Int,
        val ratio: Float,
        val leftRatio: Float,
        val rightRatio: Float,
    )
}
