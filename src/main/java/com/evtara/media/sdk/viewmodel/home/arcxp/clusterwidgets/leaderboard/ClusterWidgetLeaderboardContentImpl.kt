/*
 * Builds a leaderboard cluster widget around a tournament scoreboard view model created from the
 * widget's properties. The appearance callbacks set a visibility subject that starts at false.
 * That subject is handed to the scoreboard when it is constructed, so both objects share the
 * widget's on-screen state. Other lifecycle behaviour is delegated to a default
 * appearance-lifecycle implementation.
 */
package com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.leaderboard

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.home.FeedScoreboardTournamentViewModelImpl
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModelFactory
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycle
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycleImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ClusterWidgetLeaderboardContentImpl(
    override val id: String,
    applicationStatePublisher: ApplicationStatePublisher,
    configurationUseCase: ConfigurationUseCase,
    i18N: I18N,
    listener: ClusterWidgetLeaderboardViewModelListener?,
    properties: ClusterWidgetLeaderboardViewModelProperties,
    singlePlayerGameViewModelFactory: SinglePlayerGameViewModelFactory,
    sportEventsRepositoryMapper: SportEventsRepositoryMapper
) : ClusterWidgetLeaderboardContent, PilotAppearanceLifecycle by PilotAppearanceLifecycleImpl() {

    /**
     * Fixed at null, so this widget provides no accessibility info of its own.
     */
    override val accessibility: StateFlow<PilotAccessibilityInfo?> = stateFlowOf(null)
    /**
     * Shared with feedScoreboard and false until the first onAppear, so right after construction
     * the scoreboard is given a hidden state.
     */
    private val visibleSubject: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    /**
     * Built once, eagerly, at construction. The sport string is compared with each Sport's
     * customKey ignoring case, so a value that differs only in letter case still matches. The
     * first match in values() order wins, and a string with no match falls back to Sport.EMPTY.
     */
    override val feedScoreboard = FeedScoreboardTournamentViewModelImpl(
        applicationStatePublisher,
        configurationUseCase,
        properties.displayTitle,
        properties.title,
        properties.gameId,
        properties.statType,
        properties.playerIds,
        properties.nbPlayersToDisplay,
        properties.customLink,
        i18N,
        visibleSubject,
        properties.league,
        listener,
        singlePlayerGameViewModelFactory,
        Sport.values().find { properties.sport.equals(it.customKey, ignoreCase = true) }
            ?: Sport.EMPTY,
        sportEventsRepositoryMapper
    )

    /**
     * Overrides the delegated implementation and only raises the visibility flag; onDisappear
     * lowers it again, so repeated appear/disappear calls just toggle the shared value.
     */
    override fun onAppear(coroutineScope: CoroutineScope) {
        visibleSubject.value = true
    }

    override fun onDisappear() {
        visibleSubject.value = false
    }
}
