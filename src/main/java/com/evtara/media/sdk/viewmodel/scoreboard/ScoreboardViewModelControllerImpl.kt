/*
 * Builds the scoreboard view model and connects it to this controller. The controller is passed in
 * as the listener, the playback-authentication listener and the theme provider. Each callback the
 * view model makes for navigation, the calendar, video playback or location permission is passed
 * on unchanged to the current navigation delegate.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.sdk.date.DateProvider
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEvent
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.ScoreboardUseCase
import com.evtara.media.sdk.usecase.ScoreboardViewModelFactory
import com.evtara.media.sdk.usecase.ScoresUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.player.ar.ARPlayerNavigationData
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScoreboardViewModelControllerImpl(
    scoreboardNavigationData: ScoreboardNavigationData,
    scoreboardUseCase: ScoreboardUseCase,
    timezoneOffsetProvider: TimezoneOffsetProvider,
    dateProvider: DateProvider,
    i18N: I18N,
    configurationUseCase: ConfigurationUseCase,
    imageProviderUseCase: ImageProviderUseCase,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    favouritesUseCase: FavouritesUseCase,
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    scoresUseCase: ScoresUseCase,
    scoreboardViewModelFactory: ScoreboardViewModelFactory
) :
    ScoreboardViewModelController(
        analyticsUseCase = analyticsUseCase,
        playbackAuthenticationUseCase = playbackAuthenticationUseCase
    ),
    ScoreboardListener {

    /**
     * This property initializer runs after the parent controller's constructor, so
     * cancellableManager, onUserLocationPermissionRequested and analyticsContextPublisher come
     * from the parent and are already set when they are passed here.
     */
    override val viewModel: ScoreboardViewModel = ScoreboardViewModelImpl(
        scoreboardNavigationData = scoreboardNavigationData,
        scoreboardUseCase = scoreboardUseCase,
        listener = this,
        timezoneOffsetProvider = timezoneOffsetProvider,
        dateProvider = dateProvider,
        i18N = i18N,
        configurationUseCase = configurationUseCase,
        errorUseCase = errorUseCase,
        analyticsUseCase = analyticsUseCase,
        favouritesUseCase = favouritesUseCase,
        playbackAuthenticationListener = this,
        cancellableManager = cancellableManager,
        onUserLocationPermissionRequested = onUserLocationPermissionRequested,
        analyticsContext = analyticsContextPublisher,
        scoresUseCase = scoresUseCase,
        imageProviderUseCase = imageProviderUseCase,
        scoreboardViewModelFactory = scoreboardViewModelFactory,
        themeProvider = this
    )

    override fun launchARPlayer(navigationData: ARPlayerNavigationData) {
        // Every callback uses a safe call, so when no navigation delegate is attached the request
        // is dropped without error.
        navigationDelegate?.launchARPlayer(navigationData)
    }

    override fun navigateToDeepLink(deepLink: String) {
        navigationDelegate?.navigateToDeepLink(deepLink)
    }

    override fun navigateToEventDetails(
        scoreboardEvent: ScoreboardEvent
    ) {
        navigationDelegate?.navigateToEventDetails(scoreboardEvent)
    }

    override fun navigateToLeagueSeason(
        scoreboardEvent: ScoreboardEvent
    ) {
        navigationDelegate?.navigateToLeagueSeason(scoreboardEvent)
    }

    override fun navigateToManageFavourites(serializedData: String) {
        // The serialized string is passed through untouched; this controller neither reads nor
        // builds it.
        navigationDelegate?.navigateToManageFavourites(serializedData)
    }

    override fun openCalendar() {
        navigationDelegate?.openCalendar()
    }

    override fun playRegularVideoHighlight(
        contentId: String,
        isLive: Boolean,
        providedContentIds: List<String>
    ) {
        // All three arguments are passed on in the same order, including the list of content ids
        // supplied by the caller.
        navigationDelegate?.playRegularVideoHighlight(
            contentId,
            isLive,
            providedContentIds
        )
    }

    override fun requestLocationPermission() {
        // Asking for the permission is left to the host through the delegate; this controller
        // shows no prompt itself.
        navigationDelegate?.requestLocationPermission()
    }
}
