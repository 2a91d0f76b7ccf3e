/*
 * Builds the scores screen's view model and serves as its listener, turning the view model's
 * navigation requests into calls on the navigation delegate. At construction it creates a
 * ScoresViewModelImpl from the navigation data, use cases and providers it receives. It passes
 * itself in as three of the arguments, together with the permission callback, analytics publisher
 * and cancellable manager that come from its supertypes. Every navigation override passes its
 * arguments unchanged to navigationDelegate, and while no delegate is set each call does nothing.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.scores

import com.evtara.media.sdk.date.DateProvider
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEvent
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.ScoreboardUseCase
import com.evtara.media.sdk.usecase.ScoreboardViewModelFactory
import com.evtara.media.sdk.usecase.ScoresUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.player.ar.ARPlayerNavigationData
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoresViewModelController
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScoresViewModelControllerImpl(
    navigationData: ScoresNavigationData,
    scoreboardUseCase: ScoreboardUseCase,
    timezoneOffsetProvider: TimezoneOffsetProvider,
    dateProvider: DateProvider,
    i18N: I18N,
    configurationUseCase: ConfigurationUseCase,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    scoresUseCase: ScoresUseCase,
    scoreboardViewModelFactory: ScoreboardViewModelFactory,
) : ScoresViewModelController(analyticsUseCase, playbackAuthenticationUseCase), ScoreboardListener {

    /**
     * Arguments are positional, so their order must match the ScoresViewModelImpl constructor. The
     * three this arguments give the view model a way to call back into this controller, and the
     * overrides below are those callbacks.
     */
    override val viewModel: ScoreboardViewModel = ScoresViewModelImpl(
        navigationData,
        scoreboardUseCase,
        this,
        timezoneOffsetProvider,
        dateProvider,
        i18N,
        configurationUseCase,
        errorUseCase,
        analyticsUseCase,
        onUserLocationPermissionRequested,
        analyticsContextPublisher,
        this,
        cancellableManager,
        scoresUseCase,
        scoreboardViewModelFactory,
        this,
    )

    /**
     * Each forward uses a safe call, so when navigationDelegate is null the request, here an AR
     * player launch, is dropped without error.
     */
    override fun launchARPlayer(navigationData: ARPlayerNavigationData) {
        navigationDelegate?.launchARPlayer(navigationData)
    }

    override fun navigateToDeepLink(deepLink: String) {
        navigationDelegate?.navigateToDeepLink(deepLink)
    }

    override fun navigateToEventDetails(scoreboardEvent: ScoreboardEvent) {
        navigationDelegate?.navigateToEventDetails(scoreboardEvent)
    }

    override fun navigateToLeagueSeason(scoreboardEvent: ScoreboardEvent) {
        navigationDelegate?.navigateToLeagueSeason(scoreboardEvent)
    }

    /**
     * The favourites data arrives already serialized as a string and is passed on without being
     * parsed here.
     */
    override fun navigateToManageFavourites(serializedData: String) {
        navigationDelegate?.navigateToManageFavourites(serializedData)
    }

    override fun openCalendar() {
        navigationDelegate?.openCalendar()
    }

    override fun playRegularVideoHighlight(contentId: String, isLive: Boolean, providedContentIds: List<String>) {
        navigationDelegate?.playRegularVideoHighlight(contentId, isLive, providedContentIds)
    }

    /**
     * This request goes to the delegate, separately from the onUserLocationPermissionRequested
     * callback handed to the view model.
     */
    override fun requestLocationPermission() {
        navigationDelegate?.requestLocationPermission()
    }
}
