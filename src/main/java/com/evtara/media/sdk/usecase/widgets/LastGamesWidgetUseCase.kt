/*
 * Declares how a matchup response is checked and turned into last-game result rows. Rows carry a
 * listener and logo type for display and interaction.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.response.MatchUpGamingResponse
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGameWidgetResultsViewModel

interface LastGamesWidgetUseCase {
    /**
     * Accepts null, so callers can check content before calling createLastGames.
     */
    fun isContentValid(data: MatchUpGamingResponse?): Boolean
    fun createLastGames(
        data: MatchUpGamingResponse?,
        leagueDatacrunchId: String,
        listener: WidgetsListener,
        logoType: LogoType
    ): List<LastGameWidgetResultsViewModel>
}
