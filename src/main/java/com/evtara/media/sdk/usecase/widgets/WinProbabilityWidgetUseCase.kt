/*
 * Declares the win-probability widget operations. Two build graph points and per-team detail
 * series from a WinProbabilityResponse, and two turn a clock point or a period number into display
 * text. Every method also takes a league data-crunch id string.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse

interface WinProbabilityWidgetUseCase {
    fun crunchGraphData(
        winProbabilityResponse: WinProbabilityResponse,
        leagueDataCrunchId: String,
    ): WinProbabilityGraphData

    fun crunchTeamProbabilityDetailsData(
        winProbabilityResponse: WinProbabilityResponse,
        leagueDataCrunchId: String,
    ): TeamsWinProbabilityData

    /**
     * Returns display text for one clock point, which carries a period and elapsed game seconds.
     */
    fun getClockDetails(
        pointClockData: TeamsWinProbabilityData.PointClockData,
        winProbabilityResponse: WinProbabilityResponse,
        leagueDataCrunchId: String
    ): String

    /**
     * Returns display text for a numeric period.
     */
    fun getPeriodAsString(
        period: Int,
        winProbabilityResponse: WinProbabilityResponse,
        leagueDataCrunchId: String,
    ): String
}
