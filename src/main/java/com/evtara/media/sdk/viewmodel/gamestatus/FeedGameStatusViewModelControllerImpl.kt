/*
 * Builds the feed's game status card from one refreshed stream of team game statuses.
 * buildRefreshStream, wrapped in a RetryablePublisher, loads the status at once and again on each
 * clock tick while the card is visible and the app is in the foreground, keeping only team event
 * statuses. That stream feeds a GameStatusViewModelImpl, the light-contrast flag and the
 * background image. The loading and error label visibility of that view model decides when the
 * header and game are shown. The live button and the whole card both navigate to event details.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.mapDataStateValue
import com.evtara.media.sdk.extensions.withPreviousDataStateValue
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.SealedTeamEventStatus
import com.evtara.media.sdk.streams.ClockPublisher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericGameStatusUseCase
import com.evtara.media.sdk.viewmodel.eventdetails.FeedGameStatusViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.impl.GameStatusViewModelImpl
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class FeedGameStatusViewModelControllerImpl(
    navigationData: GameStatusNavigationData,
    i18N: I18N,
    gameStatusHeaderUseCase: GameStatusHeaderUseCase,
    teamGameViewModelFactory: TeamGameViewModelFactory,
    genericGameStatusUseCase: GenericGameStatusUseCase,
    configurationUseCase: ConfigurationUseCase,
    imageProviderUseCase: ImageProviderUseCase,
    brand: Brand,
    applicationStatePublisher: ApplicationStatePublisher
) : FeedGameStatusViewModelController() {
    /**
     * Refresh goes straight to the team game view model; the clock stream is left running.
     */
    override fun refresh() {
        gameStatusViewModel.teamGame.refresh()
    }

    private val gameStatusUseCase = genericGameStatusUseCase
    override val viewModel: FeedGameStatusViewModel
    /**
     * With no navigation delegate set, the safe call does nothing when the action runs.
     */
    private val navigateAction: Publisher<ViewModelAction> = ViewModelAction {
        navigationDelegate?.navigateToEventDetails(navigationData.eventId, navigationData.leagueDatacrunchId)
    }.just()

    private val retryableGameStatus = RetryablePublisher {
        buildRefreshStream(configurationUseCase, applicationStatePublisher, navigationData)
    }

    /**
     * Header info is turned off here because init builds a separate feed header, and this
     * controller passes itself in as the theme provider.
     */
    private val gameStatusViewModel =
        GameStatusViewModelImpl(
            navigationData = navigationData,
            i18N = i18N,
            teamGameViewModelFactory = teamGameViewModelFactory,
            supportLightContrast = true,
            gameStatusEvent = retryableGameStatus,
            supportHeaderInfo = false,
            gameStatusListener = null,
            themeProvider = this
        )

    /**
     * Only data states that hold a value reach the map, so the flag stays false until the first
     * status arrives.
     */
    private val lightContrast = retryableGameStatus
        .filterValue()
        .map {
            genericGameStatusUseCase.isLightContrast(
                navigationData.lightContrast,
                it,
                brand
            )
        }
        .startWith(false)

    /**
     * This is true only when both the loading indicator and the error label are hidden, meaning
     * the game content is on screen.
     */
    private val bothHidden = gameStatusViewModel.loading.hidden
        .safeCombine(gameStatusViewModel.errorLabel.hidden)
        .map { it.bothTrue() }

    /**
     * Inverting isLive hides the live button whenever the game is not live.
     */
    private val notLive = gameStatusViewModel.teamGame.isLive.reverse()

    init {
        viewModel = FeedGameStatusViewModelImpl(
            header = FeedGameStatusHeaderViewModelImpl(
                i18N = i18N,
                leagueDatacrunchId = navigationData.leagueDatacrunchId,
                gameStatusHeaderUseCase = gameStatusHeaderUseCase,
                imageProviderUseCase = imageProviderUseCase,
                liveButtonHidden = notLive,
                liveButtonAction = navigateAction,
                lightContrast = lightContrast,
                themeProvider = this
            ).also {
                // The header starts hidden. For example, if loading is hidden (true) but the error
                // label is shown (false), bothHidden is false, so hidden stays true.
                it.hidden = bothHidden.reverse().startWith(true)
            },
            gameStatus = gameStatusViewModel,
            backgroundImage = teamGameViewModelFactory.createBackgroundImageViewModel(
                gameStatusEvent = retryableGameStatus,
                gameVisible = bothHidden,
                lightContrast = lightContrast
            )
        ).also {
            // Tapping anywhere on the card triggers the same navigation action as the live button.
            it.action = navigateAction
        }
    }

    /**
     * Any change to the interval, the visibility or the application state restarts the inner clock
     * through switchMap.
     */
    private fun buildRefreshStream(
        configurationUseCase: ConfigurationUseCase,
        applicationStatePublisher: ApplicationStatePublisher,
        data: GameStatusNavigationData
    ) = configurationUseCase.gameStatusEventHeaderRefreshIntervalMs.safeCombine(
        isVisible,
        applicationStatePublisher
    ).switchMap { (gameStatusEventHeaderRefreshIntervalMs, isForegroundVisible, applicationState) ->
        // Ticks only while visible and in foreground; the initial 0 triggers an immediate load
        ClockPublisher(gameStatusEventHeaderRefreshIntervalMs)
            .filter {
                // Clock ticks are dropped unless the card is visible and the app is in the
                // foreground. The startWith(0L) below still emits, so each change in the combined
                // inputs causes one load.
                isForegroundVisible && applicationState == ApplicationState.FOREGROUND
            }
            .startWith(0L)
            .switchMap {
                // switchMap drops the previous fetch when a new tick arrives.
                gameStatusUseCase.getGameStatus(data.leagueDatacrunchId, data.eventId)
                    .withPreviousDataStateValue()
                    // Keeps states without a value or holding a team event status
                    .filter { dataState ->
                        dataState.value()?.let { it is SealedTeamEventStatus } != false
                    }
                    .mapDataStateValue {
                        // The filter above lets through only states whose value is a team event
                        // status or that have no value, so this cast only meets team statuses.
                        it as SealedTeamEventStatus
                    }
            }
    }

    private fun Pair<Boolean, Boolean>.bothTrue(): Boolean = first && second
}
