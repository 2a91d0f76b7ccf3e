package com.evtara.media.sdk.preview

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.usecase.gamestatus.FetchGameStatusBannerUseCase
import com.evtara.media.sdk.usecase.gamestatus.model.GameState
import com.evtara.media.sdk.usecase.gamestatus.model.GameStatusBanner
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * With no arguments it yields hockey content for a live game.
 */
class FetchGameStatusBannerUseCasePreview(
    private val uiState: UIState = UIState.CONTENT,
    private val sport: Sport = Sport.HOCKEY,
    private val gameState: GameState = GameState.LIVE
) : FetchGameStatusBannerUseCase {

    override fun fetchGameStatusBanner(
        gameStatusEventFlow: Flow<DataState<SealedGameEventStatus.SealedTeamEventStatus, Throwable>>,
        leagueDatacrunchId: String,
        themeProvider: ThemeProvider
    ): Flow<GameStatusBanner> {
        // Each branch emits exactly one banner and completes; the event flow, league id and theme
        // provider are never read.
        return when (uiState) {
            UIState.LOADING -> flowOf(
                GameStatusBanner.Loading
            )
            // EMPTY differs from ERROR only by carrying a null cause instead of an exception.
            UIState.EMPTY -> flowOf(
                GameStatusBanner.Error(
                    null
                )
            )
            UIState.ERROR -> flowOf(
                GameStatusBanner.Error(
                    RuntimeException("Preview error")
                )
            )
            UIState.CONTENT -> flowOf(
                GameStatusBanner.Data(
                    GameStatusBannerPreviewData.getPreviewData(sport, gameState).toGameStatusBannerData()
                )
            )
        }
    }
}
