/*
 * Drives a feed scoreboard widget for one tournament event. A refresh trigger combines the
 * configured interval, visibility and app lifecycle. On each tick it refetches either a racing
 * tournament, for the "f1" league, or a regular tournament, all behind a RetryablePublisher. That
 * single data stream feeds the game list, the error view with its retry button, and the loading
 * indicator. The title is fixed when the object is built. Tapping a game forwards a cluster widget
 * item to the optional listener.
 */
package com.evtara.media.sdk.viewmodel.home

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.NextGenRacingTournamentCompetitor
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.SportType
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.streams.ClockPublisher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.components.ErrorViewModel
import com.evtara.media.sdk.viewmodel.components.ErrorViewModelImpl
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.gamestatus.GameViewModel
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.createClusterWidgetGameStatusItem
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModelFactory
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTime
import org.reactivestreams.Publisher

@Instrumented
class FeedScoreboardTournamentViewModelImpl(
    applicationStatePublisher: ApplicationStatePublisher,
    private val configurationUseCase: ConfigurationUseCase,
    private val displayTitle: Boolean,
    private val overrideTitle: String? = null,
    private val eventId: String,
    private val statType: String,
    playerIds: String?,
    nbPlayersToDisplay: Int?,
    private val customLink: String?,
    i18N: I18N,
    isVisible: Publisher<Boolean>,
    private val league: String,
    private val listener: FeedScoreboardViewModelListener?,
    singlePlayerGameViewModelFactory: SinglePlayerGameViewModelFactory,
    private val sport: Sport,
    sportEventsRepositoryMapper: SportEventsRepositoryMapper
) : MutableViewModel(), FeedScoreboardViewModel {

    // Emits the current time on each refresh tick while visible and in the foreground
    private val refreshTrigger = safeCombine(
        configurationUseCase.gameStatusEventHeaderRefreshIntervalMs,
        isVisible.distinctUntilChanged(),
        applicationStatePublisher
    ).switchMap { (refreshRate, isVisible, currentState) ->
        ClockPublisher(refreshRate.toLong()).startWith(0L).filter {
            // switchMap drops the previous clock whenever any input changes. startWith(0L) gives
            // an immediate tick so data loads without waiting a full interval. For example, with a
            // 30000 ms interval while visible and in the foreground, a fetch happens at once and
            // then every 30 s. Going to the background starts a new clock whose ticks are all
            // filtered out, so fetching stops until the app returns.
            isVisible && currentState == ApplicationState.FOREGROUND
        }.map { DateTime.now() }
    }

    /**
     * The error view's retry action calls retry() on this same publisher, and every derived
     * publisher below reads from it.
     */
    private val retryablePublisher = RetryablePublisher {
        fetchGamesData(
            sportEventsRepositoryMapper,
            playerIds,
            nbPlayersToDisplay
        )
    }

    /**
     * Starting with false keeps the list shown and the error hidden before the first data state
     * arrives.
     */
    private val hasErrorPublisher = retryablePublisher.map {
        it.isError()
    }.startWith(false)

    /**
     * The loading view is hidden whenever this reports false, through reverse().
     */
    private val isLoadingPublisher = retryablePublisher.map {
        it.isPending(false)
    }

    override val title: LabelViewModel = label {
        // A blank override such as "  " counts as absent, so the translated leaderboard title is
        // used instead.
        val overrideText = if (overrideTitle.isNullOrBlank()) {
            null
        } else {
            overrideTitle
        }

        text = overrideText.orDefault(i18N.get(KWordTranslation.GAME_SINGLE_PLAYER_LEADERBOARD)).just()
        hidden = (!displayTitle).just()
    }

    override val items: ListViewModel<GameViewModel> = list {
        // Recomputed on every emission. For example, " 12, ,34" becomes ["12", "34"], and a null
        // playerIds gives an empty list.
        elements = retryablePublisher.map { dataState ->
            val notablePlayers = playerIds
                ?.split(",")
                ?.map { it.trim() }
                ?.filter { it.isNotBlank() }
                ?: emptyList()
            // A player event status yields a single-player view model only when its sport type is
            // PLAYER. A list yields a racing view model built from its
            // NextGenRacingTournamentCompetitor elements. Any other value yields null.
            val gameViewModel = when (val value = dataState.value()) {
                is SealedGameEventStatus.SealedPlayerEventStatus -> {
                    when (value.sportType) {
                        SportType.PLAYER ->
                            singlePlayerGameViewModelFactory.createViewModel(
                                leagueSportType = sport,
                                leagueDatacrunchId = league,
                                gameStatusEvent = value,
                                action = tapAction,
                                displayProjectedCutDivider = SINGLE_PLAYER_GAME_DISPLAY_PROJECTED_CUT_DIVIDER,
                                shouldHideMetadata = SINGLE_PLAYER_GAME_SHOULD_HIDE_METADATA,
                                identifier = SINGLE_PLAYER_GAME_EMPTY_IDENTIFIER,
                                notablePlayerIds = notablePlayers
                            )

                        else -> null
                    }
                }
                is List<*> -> singlePlayerGameViewModelFactory.createRacingViewModel(
                    eventId = eventId,
                    leagueDatacrunchId = league,
                    competitors = value.filterIsInstance<NextGenRacingTournamentCompetitor>(),
                    action = tapAction,
                    identifier = SINGLE_PLAYER_GAME_EMPTY_IDENTIFIER,
                    notablePlayerIds = notablePlayers
                )
                else -> null
            }
            // The list therefore holds either zero or one game view model.
            listOfNotNull<GameViewModel>(gameViewModel)
        }.shared()
        // The error view uses the reverse of this publisher, so the list and the error view are
        // never shown together.
        hidden = hasErrorPublisher
    }

    override val error: ErrorViewModel = ErrorViewModelImpl(
        titleText = i18N.get(KWordTranslation.ERROR_GAME_STATUS_HEADER_TEXT),
        retryButtonText = i18N.get(KWordTranslation.ERROR_GAME_STATUS_HEADER_BUTTON),
        retryButtonAction = ViewModelAction {
            retryablePublisher.retry()
        },
        hidden = hasErrorPublisher.reverse()
    )

    override val loading: MutableLoadingViewModel by lazy {
        MutableLoadingViewModel(
            text = i18N.get(KWordTranslation.LOADING_TITLE).just()
        ).also {
            it.hidden = isLoadingPublisher.reverse()
        }
    }

    /**
     * Nothing reaches the listener when no cluster widget item can be built or when there is no
     * listener.
     */
    private val tapAction = ViewModelAction { _: Any? ->
        createClusterWidgetGameStatusItem(
            configurationUseCase = configurationUseCase,
            nextGenLeagueId = league,
            nextGenEventId = eventId,
            customLink = customLink
        )?.run {
            listener?.didTapOnScoresWidgetItem(this)
        }
    }

    /**
     * Each trigger emission switches to a fresh repository publisher, dropping any earlier one
     * that has not finished. distinctUntilChanged then suppresses a state equal to the previous
     * one, so the list is not rebuilt when the data has not changed.
     */
    private fun fetchGamesData(
        sportEventsRepositoryMapper: SportEventsRepositoryMapper,
        playerIds: String?,
        nbPlayersToDisplay: Int?
    ) = refreshTrigger.switchMap {
        // statType is passed only to the racing request, and the league must equal "f1" exactly to
        // take that branch.
        when (league) {
            NEXT_GEN_F1_LEAGUE_ID ->
                sportEventsRepositoryMapper.getRacingTournament(
                    league,
                    eventId,
                    statType,
                    playerIds,
                    nbPlayersToDisplay
                )
            else ->
                sportEventsRepositoryMapper.getTournament(
                    league,
                    eventId,
                    playerIds,
                    nbPlayersToDisplay
                )
        }
    }.distinctUntilChanged()

    private companion object {
        const val NEXT_GEN_F1_LEAGUE_ID = "f1"
        // Placeholder values passed to the single player scoreboard factory
        const val SINGLE_PLAYER_GAME_EMPTY_IDENTIFIER = ""
        const val SINGLE_PLAYER_GAME_SHOULD_HIDE_METADATA = true
        const val SINGLE_PLAYER_GAME_DISPLAY_PROJECTED_CUT_DIVIDER = false
    }
}
