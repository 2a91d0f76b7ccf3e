/*
 * Creates the team scoreboard model and routes its callbacks to the navigation delegate. The
 * controller passes itself as the scoreboard listener, the playback authentication listener and
 * the theme provider. Every forward uses a safe call, so a callback that arrives while no delegate
 * is set is silently dropped. Requests for the AR player, the calendar and managing favourites are
 * deliberately ignored.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEvent
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.player.ar.ARPlayerNavigationData
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.evtara.media.sdk.viewmodel.teamscoreboard.TeamScoreboardViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TeamScoreboardViewModelControllerImpl(
    navigationData: TeamSectionsNavigationData,
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    analyticsUseCase: AnalyticsUseCase,
    viewModelFactory: ViewModelFactory
) : TeamScoreboardViewModelController(
    playbackAuthenticationUseCase,
    analyticsUseCase
), ScoreboardListener {

    /**
     * onUserLocationPermissionRequested and cancellableManager come from the inherited controller.
     * This model is created during construction, so those values must already be set by the
     * superclass at that point.
     */
    override val viewModel: TeamScoreboardViewModel =
        viewModelFactory.createTeamScoreboardViewModel(
            navigationData = navigationData,
            listener = this,
            playbackAuthenticationListener = this,
            onUserLocationPermissionRequested = onUserLocationPermissionRequested,
            cancellableManager = cancellableManager,
            themeProvider = this
        )

    override fun navigateToEventDetails(scoreboardEvent: ScoreboardEvent) {
        navigationDelegate?.navigateToEventDetails(scoreboardEvent)
    }

    override fun navigateToDeepLink(deepLink: String) {
        navigationDelegate?.navigateToDeepLink(deepLink)
    }

    /**
     * The content id, live flag and id list are passed on unchanged.
     */
    override fun playRegularVideoHighlight(contentId: String, isLive: Boolean, providedContentIds: List<String>) {
        navigationDelegate?.playRegularVideoHighlight(
            contentId, isLive, providedContentIds
        )
    }

    override fun launchARPlayer(navigationData: ARPlayerNavigationData) {
        // No-Op
    }

    /**
     * The permission prompt is left to the delegate.
     */
    override fun requestLocationPermission() {
        navigationDelegate?.requestLocationPermission()
    }

    override fun navigateToLeagueSeason(scoreboardEvent: ScoreboardEvent) {
        navigationDelegate?.navigateToLeagueSeason(scoreboardEvent)
    }

    override fun openCalendar() {
        // No-Op
    }

    override fun navigateToManageFavourites(serializedData: String) {
        // No-Op
    }
}
