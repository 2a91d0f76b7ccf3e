/*
 * Declares a one-method contract that turns a flow of team event status states, plus a league
 * datacrunch id and theme provider, into banners.
 */
package com.evtara.media.sdk.usecase.gamestatus

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.usecase.gamestatus.model.GameStatusBanner
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface FetchGameStatusBannerUseCase {
    /**
     * Implementations decide which banner state each input emission produces.
     */
    fun fetchGameStatusBanner(
        gameStatusEventFlow: Flow<DataState<SealedGameEventStatus.SealedTeamEventStatus, Throwable>>,
        leagueDatacrunchId: String,
        themeProvider: ThemeProvider,
    ): Flow<GameStatusBanner>
}
