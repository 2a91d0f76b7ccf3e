package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener

/**
 * Builds the match-up widget's content from the event's gaming stats.
 */
interface MatchUpsUseCase {
    fun createMatchUpsData(
        data: MatchUpGamingResponse,
        sportType: Sport,
        listener: WidgetsListener,
        leagueDataCrunchId: String,
        logoType: LogoType
    ): MatchUpsData
}
