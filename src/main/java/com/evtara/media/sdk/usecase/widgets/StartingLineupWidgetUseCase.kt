/*
 * Declares how lineup widgets build PlayerDetailsData from one competitor's starting lineup, which
 * may be null, using the league id, sport and logo type the caller passes in.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenStartingLineupResponse
import com.evtara.media.sdk.viewmodel.widgets.PlayerDetailsData

internal interface StartingLineupWidgetUseCase {
    fun createPlayerDetailsData(leagueDatacrunchId: String, competitorLineup: NextGenStartingLineupResponse.CompetitorLineup?, sportType: Sport, logoType: LogoType): PlayerDetailsData
}
