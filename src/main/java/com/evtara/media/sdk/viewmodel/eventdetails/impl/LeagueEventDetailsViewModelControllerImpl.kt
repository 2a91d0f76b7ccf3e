/*
 * Drives the details screen for one league event. It fetches that event's game status again on
 * every refresh tick and keeps only team-event statuses. It passes them, with the page setup
 * pushed in through setPages, into the view model it builds during construction. Ticks are gated
 * by the configured interval, the app's foreground state and screen visibility. The same ticks
 * also notify publisherWatcher under the event id from onReady until onCleared removes that entry.
 * Properties initialize in declaration order, so every publisher the view model's factory call
 * reads must be declared above it.
 */
package com.evtara.media.sdk.viewmodel.eventdetails.impl

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.mapDataStateValue
import com.evtara.media.sdk.extensions.withPreviousDataStateValue
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.navigation.page.HighlightsPage
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.sports.PagesWithDefaultPage
import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.streams.ClockPublisher
import com.evtara.media.sdk.streams.PublisherWatcher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCase
import com.evtara.media.sdk.usecase.LeagueEventDetailsVisibilityUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusPagesUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.eventdetails.EventDetailsViewModelFactory
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsViewModelController
import com.evtara.media.sdk.viewmodel.eventdetails.PagesWithDefaultPageForStatus
import com.evtara.media.sdk.viewmodel.gamestatus.GameStatusListener
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory
import com.evtara.media.sdk.viewmodel.leagues.LeagueEventDetailsListener
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationDataType
import com.evtara.media.sdk.viewmodel.player.ar.ARPlayerNavigationData
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.reactive.asFlow

import org.reactivestreams.Publisher

/**
 * The class passes itself to the view model as the listener, game status listener, toolbar
 * listener, playback authentication listener and theme provider, so view-model events come back
 * into the overrides below.
 */
@Instrumented
class LeagueEventDetailsViewModelControllerImpl(
    private val navigationData: LeagueEventDetailsNavigationData,
    gameStatusUseCases: GameStatusUseCases,
    private val brand: Brand,
    i18N: I18N,
    teamGameViewModelFactory: TeamGameViewModelFactory,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    configurationUseCase: ConfigurationUseCase,
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    autoPlayActionFactory: AutoPlayActionFactory,
    private val publisherWatcher: PublisherWatcher,
    gameStatusHeaderUseCase: GameStatusHeaderUseCase,
    gameStatusPagesUseCase: GameStatusPagesUseCase,
    eventDetailsViewModelFactory: EventDetailsViewModelFactory,
    viewModelFactory: ViewModelFactory,
    immersiveARHeaderUseCase: ImmersiveARHeaderUseCase,
    private val leagueEventDetailsVisibilityUseCase: LeagueEventDetailsVisibilityUseCase,
    applicationStatePublisher: ApplicationStatePublisher
) : LeagueEventDetailsViewModelController(
    playbackAuthenticationUseCase,
    analyticsUseCase
),
    LeagueEventDetailsListener,
    GameStatusListener,
    ToolbarListener {

    // Emits immediately, then on each clock tick while visible and in the foreground
    private val refreshTicks = configurationUseCase.gameStatusEventHeaderRefreshIntervalMs.safeCombine(
        applicationStatePublisher,
        isVisible
    ).distinctUntilChanged().switchMap { (refreshIntervalMs, applicationState, visible) ->
        ClockPublisher(refreshIntervalMs)
            .filter { visible && applicationState == ApplicationState.FOREGROUND }
            .startWith(0L)
    }
        .shared()

    /**
     * The status chain is built inside the lambda given to RetryablePublisher rather than
     * directly, and it delivers on the UI thread.
     */
    private val gameStatusPublisher = RetryablePublisher {
        // Each tick starts a new getGameStatus request and switchMap cancels the previous one, so
        // a request still running when the next tick arrives is dropped.
        refreshTicks.switchMap {
            gameStatusUseCases.genericTeamGameStatusUseCase.getGameStatus(
                navigationData.leagueDatacrunchId,
                navigationData.eventId
            )
                .withPreviousDataStateValue()
                .filter { it.value() == null || it.value() is SealedGameEventStatus.SealedTeamEventStatus }
                .mapDataStateValue { it as SealedGameEventStatus.SealedTeamEventStatus }
        }.observeOn(UIThreadDispatchQueue())
    }

    /**
     * Holds the latest pages and default-page map from setPages and is empty until the first call.
     * Both the pages publisher and the highlights visibility read it.
     */
    private val pagesWithDefaultPageSubject = Publishers.behaviorSubject<PagesWithDefaultPageForStatus>()
    /**
     * Computed once here, so pagesWithDefaultPage returns the same publisher instance on every
     * access, including the asFlow() call made while building the view model.
     */
    private val pagesWithDefaultPagePublisher =
        gameStatusPagesUseCase.getPagesWithDefaultPage(gameStatusPublisher, pagesWithDefaultPageSubject)

    /**
     * Null until setTabSelectedCallback runs. The view model's onTabSelected lambda uses a safe
     * call, so tab selections before then are ignored.
     */
    private var tabSelectedCallback: ((Int, String) -> Unit)? = null

    /**
     * Only states carrying a value are used. The flag is true only when the first HighlightsPage
     * is visible for the current status and this brand has at least one highlight. With no
     * HighlightsPage, firstOrNull gives null and null == true is false. This must stay declared
     * above viewModel, which reads it during construction.
     */
    private val highlightsTabVisiblePublisher = gameStatusPublisher.filterValue()
        .safeCombine(pagesWithDefaultPageSubject)
        .distinctUntilChanged()
        .map { (status, pagesWithDefaultPage) ->
            pagesWithDefaultPage.pages.firstOrNull { page -> page is HighlightsPage }?.isVisibleForGameStatus(status.status) == true && status.highlights[brand].isNotEmpty()
        }

    /**
     * Built while the controller is constructed, and it receives gameStatusPublisher, the
     * highlights flag and the pages flow as they are at this point in initialization.
     */
    override val viewModel: LeagueEventDetailsViewModel = viewModelFactory.createLeagueEventDetailsViewModel(
        navigationData = navigationData,
        listener = this,
        cancellableManager = cancellableManager,
        gameStatusUseCases = gameStatusUseCases,
        brand = brand,
        i18N = i18N,
        teamGameViewModelFactory = teamGameViewModelFactory,
        gameStatusEvent = gameStatusPublisher,
        errorUseCase = errorUseCase,
        analyticsUseCase = analyticsUseCase,
        configurationUseCase = configurationUseCase,
        playbackAuthenticationListener = this,
        autoPlayActionFactory = autoPlayActionFactory,
        isHighlightsTabVisible = isHighlightsTabVisible(),
        userLocationRequestResult = userLocationRequestResult,
        gameStatusListener = this,
        gameStatusHeaderUseCase = gameStatusHeaderUseCase,
        toolbarListener = this,
        analyticsContext = analyticsContextPublisher,
        eventDetailsViewModelFactory = eventDetailsViewModelFactory,
        immersiveARHeaderUseCase = immersiveARHeaderUseCase,
        themeProvider = this,
        onTabSelected = { index, pageTitle -> tabSelectedCallback?.invoke(index, pageTitle) },
        pagesWithDefaultFlow = pagesWithDefaultPage.asFlow(),
        coroutineScope = coroutineScope,
        onUserLocationPermissionRequested = onUserLocationPermissionRequested
    )

    override val pagesWithDefaultPage: Publisher<PagesWithDefaultPage>
        get() = pagesWithDefaultPagePublisher

    override fun isHighlightsTabVisible(): Publisher<Boolean> = highlightsTabVisiblePublisher

    /**
     * The view model is readied first. Every tick, including the one emitted at once by startWith,
     * then reports a change for this event id, until cancellableManager cancels the subscription.
     */
    override fun onReady() {
        viewModel.onReady()
        refreshTicks.subscribe(cancellableManager) {
            publisherWatcher.notifyValueChanged(navigationData.eventId)
        }
    }

    /**
     * Requests the latest user location before marking the screen visible. It does nothing when no
     * navigation delegate is set.
     */
    override fun onVisible(cancellableManager: CancellableManager) {
        super.onVisible(cancellableManager)
        navigationDelegate?.getLatestUserLocation()
        leagueEventDetailsVisibilityUseCase.setVisibility(true)
    }

    /**
     * Like every navigation method here, this forwards to navigationDelegate and silently does
     * nothing while the delegate is null.
     */
    override fun navigateBack() {
        navigationDelegate?.navigateBack()
    }

    /**
     * Takes only the first current video metadata, so a single tap launches multiplex once, using
     * that video's id.
     */
    override fun onMultiplexTapped() {
        viewModel.inlinePlayer.currentVideoMetaData.first().subscribe(cancellableManager) { videoMetaData ->
            navigationDelegate?.launchMultiplex(
                MultiplexNavigationData(
                    MultiplexNavigationDataType.DefaultMultiplexNavigationData(
                        videoMetaData.videoId
                    )
                )
            )
        }
    }

    override fun navigateToHighlightsPage() {
        navigationDelegate?.navigateToHighlightsPage()
    }

    override fun requestLocationPermission() {
        navigationDelegate?.requestLocationPermission()
    }

    override fun launchImmersiveVideo(serializedData: String) {
        navigationDelegate?.launchImmersiveVideo(serializedData)
    }

    override fun navigateToImmersiveFeatureEligibility(serializedData: String) {
        navigationDelegate?.navigateToImmersiveFeatureEligibility(serializedData)
    }

    /**
     * The parameter shadows the constructor's navigationData property, so the AR player data is
     * forwarded, not the event's.
     */
    override fun launchARPlayer(navigationData: ARPlayerNavigationData) {
        navigationDelegate?.launchARPlayer(navigationData)
    }

    override fun launchMultiplex(multiplexNavigationData: MultiplexNavigationData) {
        navigationDelegate?.launchMultiplex(multiplexNavigationData)
    }

    override fun navigateToTeamDetails(teamIdentifier: TeamIdentifier) {
        navigationDelegate?.navigateToTeamDetails(teamIdentifier)
    }

    /**
     * Removes the entry that onReady's tick subscription keeps notifying for this event id.
     */
    override fun onCleared() {
        super.onCleared()
        publisherWatcher.clearPublisher(navigationData.eventId)
    }

    /**
     * Counterpart of onVisible and resets the shared visibility flag to false.
     */
    override fun onHidden() {
        super.onHidden()
        leagueEventDetailsVisibilityUseCase.setVisibility(false)
    }

    /**
     * Replacing the subject's value re-emits into the pages publisher and re-evaluates
     * highlights-tab visibility against the latest status.
     */
    override fun setPages(pages: List<Page>, defaultPageForStatus: Map<EventStatus, String>) {
        pagesWithDefaultPageSubject.value = PagesWithDefaultPageForStatus(pages, defaultPageForStatus)
    }

    /**
     * Only one callback is kept, and a later call replaces the earlier one.
     */
    override fun setTabSelectedCallback(callback: (Int, String) -> Unit) {
        tabSelectedCallback = callback
    }
}
