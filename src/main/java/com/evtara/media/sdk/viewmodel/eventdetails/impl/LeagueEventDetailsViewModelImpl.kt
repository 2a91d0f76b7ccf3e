/*
 * Builds the league event details screen by feeding one retryable game status stream into the
 * loading, error, game status, AR header, immersive header and inline player child view models,
 * and builds a floating tab bar from a flow of pages. The top app bar is built from the configured
 * league and the analytics context, not from that stream. An init block creates the tab navigation
 * model and starts a coroutine that reselects the tab on every pages emission. Starting the AR
 * player goes through a playback authentication action whose callback reads the latest status and
 * analytics and asks the listener to open the player. onReady only forwards to the inline player.
 */
package com.evtara.media.sdk.viewmodel.eventdetails.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.mapDataStateValue
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.sports.PagesWithDefaultPage
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusHeaderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases
import com.evtara.media.sdk.viewmodel.ar.ImmersiveARHeaderViewModel
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackResourceCodesAuthenticationAction
import com.evtara.media.sdk.viewmodel.common.TabNavigationViewModel
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.common.impl.TabNavigationViewModelImpl
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.eventdetails.EventDetailsViewModelFactory
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsInlinePlayerViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.ImmersiveGameHeaderViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.impl.ImmersiveGameHeaderViewModelImpl
import com.evtara.media.sdk.viewmodel.gamestatus.GameStatusListener
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory
import com.evtara.media.sdk.viewmodel.leagues.LeagueEventDetailsListener
import com.evtara.media.sdk.viewmodel.player.ar.ARPlayerNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import org.reactivestreams.Publisher

/**
 * Only cancellableManager and onTabSelected are kept as fields; every other constructor argument
 * is used while the properties and init block run.
 */
@Instrumented
class LeagueEventDetailsViewModelImpl(
    navigationData: LeagueEventDetailsNavigationData,
    listener: LeagueEventDetailsListener,
    private val cancellableManager: CancellableManager,
    gameStatusUseCases: GameStatusUseCases,
    brand: Brand,
    i18N: I18N,
    teamGameViewModelFactory: TeamGameViewModelFactory,
    gameStatusEvent: RetryablePublisher<DataState<SealedGameEventStatus.SealedTeamEventStatus, Throwable>>,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    configurationUseCase: ConfigurationUseCase,
    playbackAuthenticationListener: PlaybackAuthenticationListener,
    autoPlayActionFactory: AutoPlayActionFactory,
    userLocationRequestResult: Publisher<UserLocationRequestResult>,
    gameStatusListener: GameStatusListener,
    toolbarListener: ToolbarListener,
    analyticsContext: Publisher<AnalyticsContext>,
    eventDetailsViewModelFactory: EventDetailsViewModelFactory,
    viewModelFactory: ViewModelFactory,
    immersiveARHeaderUseCase: ImmersiveARHeaderUseCase,
    themeProvider: ThemeProvider,
    private val onTabSelected: (position: Int, pageId: String) -> Unit,
    topAppBarContentFactory: TopAppBarContentFactory,
    pagesWithDefaultFlow: Flow<PagesWithDefaultPage>,
    coroutineScope: CoroutineScope,
    isHighlightsTabVisible: Publisher<Boolean>,
    gameStatusHeaderUseCase: GameStatusHeaderUseCase,
    onUserLocationPermissionRequested: Publisher<Boolean>,
) : MutableViewModel(), LeagueEventDetailsViewModel {
    /**
     * Null when there is no current configuration or no league matches the id; the top bar then
     * gets an empty content description, and the immersive header gets TeamEntity.NoTeamEntity.
     */
    private val league = configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(navigationData.leagueDatacrunchId)

    /**
     * Built from the league id and event id with a fixed third argument; GameStatusViewModelImpl
     * receives both this and the original navigationData.
     */
    private val gameStatusNavigationData = GameStatusNavigationData(navigationData.leagueDatacrunchId, navigationData.eventId, "0")

    override val topAppBarContent = topAppBarContentFactory.leagueTopAppBar(
        leagueEntity = league,
        imageContentDescription = league?.fullName.orEmpty(),
        analyticsContext = analyticsContext.asFlow(),
        goBackAction = { goBackFromToolbar(toolbarListener) },
        coroutineScope = coroutineScope
    )

    override val loadingViewModel = MutableLoadingViewModel().apply {
        // The loader is hidden whenever the game status state is not pending, so it shows only
        // while that state is pending.
        hidden = gameStatusEvent.map { data ->
            !data.isPending(false)
        }
    }

    /**
     * Retrying resubscribes through gameStatusEvent, the same publisher every child reads; the
     * cancel action is ViewModelAction.none.
     */
    override val retryableError = MutableRetryableErrorViewModel(
        i18N = i18N.just(),
        errorUseCase = errorUseCase,
        retryablePublisher = gameStatusEvent,
        cancelAction = ViewModelAction.none.just(),
        analyticsUseCase = analyticsUseCase,
        pageSection = "League event details"
    )

    /**
     * Built with light contrast off and header info on, and shares the listener's game status
     * stream rather than its own.
     */
    override val gameStatus = GameStatusViewModelImpl(
        navigationData = gameStatusNavigationData,
        i18N = i18N,
        teamGameViewModelFactory = teamGameViewModelFactory,
        supportLightContrast = false,
        gameStatusEvent = gameStatusEvent,
        supportHeaderInfo = true,
        gameStatusListener = gameStatusListener,
        themeProvider = themeProvider,
        leagueEventDetailsNavigationData = navigationData
    )

    /**
     * True while the state has no value (for example pending or failed) and whenever the use case
     * reports the status as not AR compatible for this brand.
     */
    private val arHeaderHiddenState: Publisher<Boolean> = gameStatusEvent.map { data ->
        isArUnavailable(gameStatusUseCases, brand, data)
    }

    /**
     * alwaysVisible ignores the state and returns true, so after the negation below the watch
     * button is never hidden by this stream.
     */
    private val arHeaderVisibleState: Publisher<Boolean> = gameStatusEvent.map { data ->
        alwaysVisible(data)
    }
    /**
     * The trailing lambda passes this instance to observeArLaunch, which reads cancellableManager
     * from it; the action also becomes the AR header button action below.
     */
    private val playbackAuthenticationAction: PlaybackResourceCodesAuthenticationAction =
        autoPlayActionFactory.createPlaybackResourceCodesAuthenticationAction(
            brand.productSkuValues,
            playbackAuthenticationListener,
            cancellableManager
        ) {
            observeArLaunch(gameStatusEvent, analyticsContext, this, analyticsUseCase, i18N, listener)
        }
    /**
     * Title, subtitle and button text come from i18N; the header's hidden flag is
     * arHeaderHiddenState and its watch button flag is the negated visible state.
     */
    override val immersiveARHeaderViewModel = viewModelFactory.createImmersiveARHeaderViewModel(
        viewData = immersiveARHeaderUseCase.getImmersiveARViewData(
            title = i18N[KWordTranslation.AR_EVENT_HEADER_TITLE],
            subtitle = i18N[KWordTranslation.AR_EVENT_HEADER_SUBTITLE],
            buttonTitle = i18N[KWordTranslation.AR_EVENT_HEADER_BUTTON],
            action = playbackAuthenticationAction
        ),
        logoImageResources = ZenvaZoImageResources.AR_GAME_HEADER_LOGO,
        isAREventHidden = arHeaderHiddenState,
        isWatchButtonHidden = arHeaderVisibleState.map { !it }
    )

    /**
     * The header reads the game's immersive streams, which only a GameStatusEvent carries.
     */
    override val immersiveGameHeader: ImmersiveGameHeaderViewModel = ImmersiveGameHeaderViewModelImpl(
        listener = listener,
        gameStatusUseCase = gameStatusUseCases.genericTeamGameStatusUseCase,
        i18N = i18N,
        brand = brand,
        gameStatusEvent = RetryablePublisher {
            // Keeps states with no value and states holding a GameStatusEvent and drops
            // NextGenGameStatus values, so the cast in mapDataStateValue only sees
            // GameStatusEvent. A new filtered publisher is built each time the RetryablePublisher
            // calls this block.
            gameStatusEvent.filter { it.value() == null || it.value() is SealedGameEventStatus.GameStatusEvent }
                .mapDataStateValue { it as SealedGameEventStatus.GameStatusEvent }
        },
        league = just(league ?: TeamEntity.NoTeamEntity),
        configurationUseCase = configurationUseCase,
        playbackAuthenticationListener = playbackAuthenticationListener,
        cancellableManager = cancellableManager,
        isHighlightsTabVisible = isHighlightsTabVisible,
        autoPlayActionFactory = autoPlayActionFactory,
        onUserLocationPermissionRequested = onUserLocationPermissionRequested,
        userLocationRequestResult = userLocationRequestResult,
        gameStatusHeaderUseCase = gameStatusHeaderUseCase
    )

    /**
     * Receives the same status stream and location results as the header; kept in a private field
     * and exposed unchanged as inlinePlayer.
     */
    private val inlinePlayerViewModel: LeagueEventDetailsInlinePlayerViewModel = eventDetailsViewModelFactory.createInlinePlayer(
        playbackAuthenticationListener,
        gameStatusEvent,
        cancellableManager,
        userLocationRequestResult
    )
    override val inlinePlayer = inlinePlayerViewModel

    /**
     * The inline player is the only child told that the screen is ready.
     */
    override fun onReady() {
        inlinePlayer.onReady()
    }

    /**
     * Adapts the pages-with-default flow into a flow of page lists for TabNavigationViewModelImpl,
     * dropping the default index.
     */
    private class PagesFlow(private val flow: Flow<PagesWithDefaultPage>) : Flow<List<Page>> {
        override suspend fun collect(collector: FlowCollector<List<Page>>) {
            // Each collect call wraps the caller's collector, so every collection gets its own
            // adapter and emissions pass through in order.
            flow.collect(PagesFlowCollector(collector))
        }

        private class PagesFlowCollector(
            private val collector: FlowCollector<List<Page>>
        ) : FlowCollector<PagesWithDefaultPage> {
            override suspend fun emit(value: PagesWithDefaultPage) {
                // Only the page list is forwarded; defaultPageListIndex is read directly from the
                // source flow in init.
                collector.emit(value.pages)
            }
        }
    }

    /**
     * Assigned at the end of init, once the tab model exists and its selection coroutine has been
     * launched.
     */
    override val floatingBarViewModel: TabNavigationViewModel

    init {
        // The tab model gets the adapted page lists and onTabSelected as its selection callback.
        val tabNavigationViewModel = TabNavigationViewModelImpl(
            PagesFlow(pagesWithDefaultFlow),
            coroutineScope,
            onTabSelected,
            null
        )
        // Selects the deeplinked page (or the default page) unless it is already the selected tab
        coroutineScope.launch {
            // This coroutine collects pagesWithDefaultFlow separately from the tab model and runs
            // in coroutineScope, so it lasts as long as that scope.
            pagesWithDefaultFlow.collect {
                // Case-insensitive title match against the deeplink: a deeplink "scores" with
                // pages titled "News" and "Scores" gives 1; no deeplink or no match gives -1.
                val defaultIndex = navigationData.deeplinkPageTitle?.let { pageTitle ->
                    it.pages.indexOfFirst { page -> page.title.equals(pageTitle, true) }.takeIf { index -> index >= 0 }
                } ?: -1
                // A negative index falls back to the flow's own default page, so a missing
                // deeplink match reselects the default on each emission.
                val defaultTabIndex = defaultIndex.takeIf { index -> index >= 0 } ?: it.defaultPageListIndex
                // The selected tab id is a string that is compared as a number; an id that does
                // not parse as an integer forces an update like a null id does.
                val currentTabId = tabNavigationViewModel.tabNavigationContent.value.selectedTabId
                val currentTabIndex = currentTabId?.toIntOrNull()
                // Example: selected id "1" and target 1 leaves the selection alone; selected "0"
                // with target 1 calls updateSelectedPage(1).
                if (currentTabId == null || currentTabIndex == null || defaultTabIndex != currentTabIndex) {
                    tabNavigationViewModel.updateSelectedPage(defaultTabIndex)
                }
            }
        }
        floatingBarViewModel = tabNavigationViewModel
    }

    companion object {
        private fun observeArLaunch(
            gameStatusEvent: RetryablePublisher<DataState<SealedGameEventStatus.SealedTeamEventStatus, Throwable>>,
            analyticsContext: Publisher<AnalyticsContext>,
            impl: LeagueEventDetailsViewModelImpl,
            analyticsUseCase: AnalyticsUseCase,
            i18N: I18N,
            listener: LeagueEventDetailsListener
        ) {
            // The promise is built from the combination of the game status stream and the
            // analytics context and is tied to this instance's cancellableManager; onSuccess
            // receives the pair.
            Promise.from(gameStatusEvent.safeCombine(analyticsContext), impl.cancellableManager)
                .onSuccess { (data, analytics) ->
                    analyticsUseCase.onLaunchAR(analytics, i18N[KWordTranslation.AR_EVENT_HEADER_BUTTON])
                    // Only a GameStatusEvent can supply an AR event id; a NextGenGameStatus, no
                    // value or a null arEventId all give a null id.
                    val sealedEvent = when (data.value()) {
                        is SealedGameEventStatus.GameStatusEvent -> (data.value() as SealedGameEventStatus.GameStatusEvent).arEventId?.toString()
                        is SealedGameEventStatus.NextGenGameStatus,
                        null -> null
                    }

                    // The AR player is started even when the id is null; ARPlayerNavigationData
                    // gets whatever id was found.
                    listener.launchARPlayer(ARPlayerNavigationData(sealedEvent))
                }
        }

        /**
         * Returns true when the state has no value, so the AR header stays hidden until a status
         * arrives that the use case calls AR compatible.
         */
        private fun isArUnavailable(
            cases: GameStatusUseCases,
            brand: Brand,
            data: DataState<SealedGameEventStatus.SealedTeamEventStatus, Throwable>
        ) = data.value()?.let { status ->
            cases.genericTeamGameStatusUseCase.isArCompatible(status, brand).not()
        } ?: true

        private fun alwaysVisible(data: DataState<SealedGameEventStatus.SealedTeamEventStatus, Throwable>) = true

        /**
         * Called from the top bar's goBackAction lambda, which only passes the toolbar listener
         * in.
         */
        private fun goBackFromToolbar(toolbarListener: ToolbarListener) {
            toolbarListener.navigateBack()
        }
    }
}
