/*
 * Backs a cluster widget showing live status for one team game. The refresh publisher polls the
 * sports mapper only while the widget is visible and the app is in the foreground. The same stream
 * feeds the game status view model through a retryable wrapper, the accessibility info, and the
 * tap handler. Appearance callbacks drive polling through a counted visibility subject. Taps
 * either retry the stream or notify the listener, depending on platform and the current data
 * state.
 */
package com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.gamestatus

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.getOrNull
import com.evtara.media.sdk.extensions.withPreviousDataStateValue
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.platformConfig
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.streams.ClockPublisher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.impl.GameStatusViewModelImpl
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.createClusterWidgetGameStatusItem
import com.dralanor.pilot.components.accessibility.PilotAccessibilityAction
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycle
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycleImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow

class ClusterWidgetGameStatusContentImpl(
    override val id: String,
    teamGameViewModelFactory: TeamGameViewModelFactory,
    themeProvider: ThemeProvider,
    configurationUseCase: ConfigurationUseCase,
    applicationStatePublisher: ApplicationStatePublisher,
    private val i18N: I18N,
    private val sportEventsRepositoryMapper: SportEventsRepositoryMapper,
    private val properties: ClusterWidgetGameStatusViewModelProperties,
    private val listener: ClusterWidgetGameStatusViewModelListener?
): ClusterWidgetGameStatusContent,
    PilotAppearanceLifecycle by PilotAppearanceLifecycleImpl() {

    /**
     * Counts outstanding onAppear calls so that polling stops only after every appearance has been
     * matched by a disappearance.
     */
    private var appearCount: Int = 0
    /**
     * Starts false, so no fetch happens until onAppear is called.
     */
    private val appearedSubject: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /**
     * The tap path and the accessibility open action both go through this lambda.
     */
    override val action: () -> Unit = { handleTap(configurationUseCase) }

    // Polls the game status while the widget is visible and the app is in the foreground
    private val labelPublisher = configurationUseCase.gameStatusEventHeaderRefreshIntervalMs
        .safeCombine(appearedSubject, applicationStatePublisher)
        .switchMap { (refreshIntervalMs, hasAppeared, state) ->
            ClockPublisher(refreshIntervalMs)
                .startWith(0L)
                .filter { hasAppeared && state == ApplicationState.FOREGROUND }
                .switchMap {
                    // The inner switchMap drops any unfinished fetch from an earlier tick when a
                    // new tick arrives.
                    sportEventsRepositoryMapper
                        .getNextGenEvent(
                            properties.league,
                            properties.gameId
                        ).map {
                            // Only team event statuses are accepted; any other status variant
                            // throws inside mapData.
                            it.mapData { data ->
                                when (data) {
                                    is SealedGameEventStatus.SealedTeamEventStatus -> data
                                    else -> throw IllegalArgumentException()
                                }
                            }
                        }
                }
        }
        .withPreviousDataStateValue()
        .startWith(DataState.pending())
        .distinctUntilChanged()
        .shared()

    /**
     * Retrying rebuilds the subscription from labelPublisher; handleTap triggers it on iOS error
     * states.
     */
    private val retryablePublisher = RetryablePublisher {
        labelPublisher
    }

    /**
     * Gets its data through the retryable wrapper, so a retry refreshes what this view model
     * shows.
     */
    override val gameStatus = GameStatusViewModelImpl(
        GameStatusNavigationData(properties.league, properties.gameId),
        i18N,
        teamGameViewModelFactory,
        false,
        retryablePublisher,
        false,
        null,
        themeProvider = themeProvider,
    )

    /**
     * Recomputes the label and the available actions whenever either the team label or the game
     * data state changes.
     */
    override val accessibility: Flow<PilotAccessibilityInfo> =
        gameStatus.teamGame.accessibilityLabel
            .combine(labelPublisher)
            .asFlow()
            .map { (label, gameStatusState) ->
                // The open action is only offered once game data is no longer pending
                val accessibilityActions = if (gameStatusState == null ||
                    gameStatusState.isPending()
                ) {
                    emptyList()
                } else {
                    listOf(
                        createOpenGameStatusAction()
                    )
                }
                PilotAccessibilityInfo(
                    label = label,
                    customActions = accessibilityActions,
                )
            }

    /**
     * The action runs the same tap handling as a direct tap, so a retry or navigation can happen.
     * Returning true marks it handled.
     */
    internal fun createOpenGameStatusAction(): PilotAccessibilityAction =
        PilotAccessibilityAction(
            label = i18N.t(
                KWordTranslation.ACCESSIBILITY_OPEN_GAME_STATUS
            )
        ) {
            action()
            true
        }

    /**
     * The configuration use case is passed in from the action lambda because it is not stored as a
     * field.
     */
    private fun handleTap(configurationUseCase: ConfigurationUseCase) {
        val clusterWidgetGameStatusItem = createClusterWidgetGameStatusItem(
            configurationUseCase = configurationUseCase,
            nextGenLeagueId = properties.league,
            nextGenEventId = properties.gameId,
            legacyEventId = properties.legacyGameId
        ) ?: return

        // Nothing happens before labelPublisher has a current value.
        val currentData = labelPublisher.getOrNull() ?: return

        // On iOS, tapping an errored widget retries the fetch. On other platforms an error only
        // navigates if it still holds a value.
        if (platformConfig.platform == Platform.IOS && currentData.isError()) {
            retryablePublisher.retry()
        } else if (currentData.value() != null) {
            listener?.didTapOnGameStatusWidget(item = clusterWidgetGameStatusItem)
        }
    }

    override fun onAppear(coroutineScope: CoroutineScope) {
        // For example, two onAppear calls followed by one onDisappear leave the count at 1, so
        // polling continues.
        appearCount++
        appearedSubject.value = true
    }

    override fun onDisappear() {
        appearCount--
        if (appearCount <= 0) {
            // Clamps to zero so that extra onDisappear calls cannot push the count negative and
            // delay the next hide.
            appearCount = 0
            appearedSubject.value = false
        }
    }
}
