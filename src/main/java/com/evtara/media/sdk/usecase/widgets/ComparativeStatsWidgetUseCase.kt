package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenComparativeStatsResponse

/**
 * The comparative stats widget's content: both teams and their stats as the sport's configuration lists them.
 */
interface ComparativeStatsWidgetUseCase {
    fun createExpectedGoalsData(comparativeStatsData: ComparativeStatsData): ExpectedGoalsData

    /** The first [count] stats, scaled against each other. */
    fun normalizeData(comparativeStatsData: ComparativeStatsData, count: Int): ComparativeStatsData

    fun createStatsData(
        data: NextGenComparativeStatsResponse,
        leagueDatacrunchId: String,
        sportType: Sport,
        statsType: String,
        logoType: LogoType
    ): ComparativeStatsData
}
