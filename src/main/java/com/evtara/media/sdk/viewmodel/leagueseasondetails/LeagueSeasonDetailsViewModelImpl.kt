/*
 * Builds the league season details screen by turning the injected publishers, flows and use cases
 * into child view models, all created once in the constructor. The top bar reads the selected
 * event image URL and the analytics context, and the header is built from the shared event view
 * models, the game status and the selected index. The loading indicator combines tournament status
 * with the event view models, while retries run through the season event data publisher. The tab
 * bar follows the pages flow and moves to a deeplinked or default page on each emission, and
 * onReady is passed on only to the header.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.utils.extensions.lazilyStateIn
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.PagesWithDefaultPage
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenTournamentStatus
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.ar.ImmersiveARHeaderViewModel
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.common.TabNavigationViewModel
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.common.impl.TabNavigationViewModelImpl
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import org.reactivestreams.Publisher

/**
 * Every overridden property is assigned exactly once in init, so the child view models exist by
 * the time the screen reads them.
 */
@Instrumented
class LeagueSeasonDetailsViewModelImpl(
    playbackAuthenticationListener: PlaybackAuthenticationListener,
    cancellableManager: CancellableManager,
    userLocationRequestResult: Publisher<UserLocationRequestResult>,
    leagueSeasonEventDataPublisher: RetryablePublisher<DataState<List<LeagueSeasonEventData>, Throwable>>,
    eventViewModels: RetryablePublisher<DataState<List<LeagueScheduleEventViewModel>, Throwable>>,
    selectedEventIndex: Publisher<Int>,
    navigationData: LeagueSeasonDetailsNavigationData,
    selectedEventImageUrl: Publisher<String>,
    selectedTournamentStatus: RetryablePublisher<DataState<NextGenTournamentStatus, Throwable>>,
    activeGameStatusEvent: RetryablePublisher<DataState<SealedGameEventStatus.SealedPlayerEventStatus, Throwable>>,
    viewModelFactory: ViewModelFactory,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    i18N: I18N,
    toolbarListener: ToolbarListener,
    configurationUseCase: ConfigurationUseCase,
    immersiveARHeaderUseCase: ImmersiveARHeaderUseCase,
    autoPlayActionFactory: AutoPlayActionFactory,
    brand: Brand,
    pagesWithDefaultFlow: Flow<PagesWithDefaultPage>,
    onTabSelected: (tabIndex: Int, title: String) -> Unit,
    coroutineScope: CoroutineScope,
    topAppBarContentFactory: TopAppBarContentFactory,
    analyticsContext: Publisher<AnalyticsContext>,
) : MutableViewModel(), LeagueSeasonDetailsViewModel {
    private val onTabSelected: (tabIndex: Int, title: String) -> Unit
    /**
     * This is null when there is no current configuration; otherwise it is whatever the lookup by
     * the navigation data's league id returns, and it is handed to the top bar as is.
     */
    private val league = configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(navigationData.leagueDatacrunchId)
    override val topAppBarContent: TopAppBarContent
    override val header: LeagueSeasonEventViewModel
    /**
     * This constant publisher always emits true and is passed as isAREventHidden to the AR header.
     */
    private val arEnabledPublisher = just(true)
    /**
     * This is a fixed true, so the AR header's isWatchButtonHidden always receives just(false).
     */
    private val isAvailable = true
    /**
     * Built from the brand's product SKU values as resource codes; it becomes the action of the AR
     * header button.
     */
    private val playbackAuthenticationAction = autoPlayActionFactory.createPlaybackResourceCodesAuthenticationAction(
        resourceCodes = brand.productSkuValues,
        playbackAuthenticationListener = playbackAuthenticationListener,
        cancellableManager = cancellableManager,
    ) {
    }
    override val immersiveARHeaderViewModel: ImmersiveARHeaderViewModel
    override val loadingViewModel: LoadingViewModel
    override val retryableError: RetryableErrorViewModel
    override val floatingBarViewModel: TabNavigationViewModel

    init {
        this.onTabSelected = onTabSelected

        // The publisher is turned into state held in coroutineScope, with a starting value used
        // until the first image URL arrives.
        val title = selectedEventImageUrl.asFlow().lazilyStateIn(coroutineScope, initialValue = "")
        val analyticsContextFlow = analyticsContext.asFlow()
        // The translated brand name serves as the content description of the top bar image.
        val brandName = i18N[KWordTranslation.BRAND]

        topAppBarContent = topAppBarContentFactory.leagueSeasonDetailsTopAppBar(
            league = league,
            selectedEventImageUrl = title,
            imageContentDescription = brandName,
            analyticsContext = analyticsContextFlow,
            goBackAction = { toolbarListener.navigateBack() },
            coroutineScope = coroutineScope,
            trailingActions = emptyList(),
        )
        // The header shares eventViewModels and activeGameStatusEvent with this class, so it
        // reacts to the same data that also drives the loading state.
        header = viewModelFactory.createScheduleLeagueSeasonEventViewModel(
            playbackAuthenticationListener = playbackAuthenticationListener,
            eventViewModels = eventViewModels,
            activeGameStatusEvent = activeGameStatusEvent,
            cancellableManager = cancellableManager,
            userLocationRequestResult = userLocationRequestResult,
            selectedEventIndex = selectedEventIndex,
        )
        immersiveARHeaderViewModel = viewModelFactory.createImmersiveARHeaderViewModel(
            immersiveARHeaderUseCase.getImmersiveARViewData(
                title = i18N.get(KWordTranslation.AR_EVENT_HEADER_TITLE),
                subtitle = i18N.get(KWordTranslation.AR_EVENT_HEADER_SUBTITLE),
                buttonTitle = i18N.get(KWordTranslation.AR_EVENT_HEADER_BUTTON),
                action = playbackAuthenticationAction,
            ),
            logoImageResources = ZenvaZoImageResources.FORMULA_ONE,
            isAREventHidden = arEnabledPublisher,
            isWatchButtonHidden = just(!isAvailable),
        )
        val loadingViewModel = MutableLoadingViewModel()
        // The loader is hidden once either source stops pending. For example, with the tournament
        // status still pending and the events loaded, the expression gives !true || !false = true,
        // so it is hidden; it stays visible only while both are pending.
        loadingViewModel.hidden = selectedTournamentStatus.safeCombine(
            eventViewModels,
        ).map { (selectedTournamentStatus, tournamentScheduleEvents) ->
            !selectedTournamentStatus.isPending(false) || !tournamentScheduleEvents.isPending()
        }

        this.loadingViewModel = loadingViewModel

        // Retry re-runs leagueSeasonEventDataPublisher, which differs from the two publishers that
        // drive the loading state.
        retryableError = MutableRetryableErrorViewModel(
            i18N = just(i18N),
            errorUseCase = errorUseCase,
            retryablePublisher = leagueSeasonEventDataPublisher,
            cancelAction = just(ViewModelAction.none),
            analyticsUseCase = analyticsUseCase,
            pageSection = "League season event details"
        )

        val pages = pagesWithDefaultFlow.map { it.pages }
        // The tab bar starts at navigationData.initialPageIndex; the collector below may move it
        // once the pages arrive.
        val floatingBarViewModel = TabNavigationViewModelImpl(
            pages = pages,
            coroutineScope = coroutineScope,
            onTabSelected = onTabSelected,
            initialPageIndex = navigationData.initialPageIndex,
        )
        floatingBarViewModel.apply {
            // The collector runs for the life of coroutineScope and re-evaluates the selection on
            // every new page list.
            coroutineScope.launch {
                // Select the deeplinked page when its title matches, otherwise the default page
                pagesWithDefaultFlow.collect { data ->
                    val pageListIndex = navigationData.deeplinkPageTitle?.let {
                        // For pages titled "Schedule" and "Standings", the deeplink "standings"
                        // gives 1. The deeplink "news" gives -1, takeIf turns that into null, and
                        // defaultPageListIndex is used.
                        data.pages.indexOfFirst { page -> page.title.equals(it, ignoreCase = true) }.takeIf { it >= 0 }
                    } ?: data.defaultPageListIndex
                    // This is null when no tab is selected or the id is not numeric. In that case
                    // it never equals pageListIndex, so an update is forced.
                    val selectedIndex =
                        this@apply.tabNavigationContent.value.selectedTabId?.toIntOrNull()
                    // Skipping the update when the page is already selected avoids reselecting the
                    // same tab on repeated emissions.
                    if (pageListIndex != selectedIndex) {
                        this@apply.updateSelectedPage(pageListIndex)
                    }
                }
            }
        }

        this.floatingBarViewModel = floatingBarViewModel
    }

    /**
     * Only the header is notified; the other child view models get no ready call from here.
     */
    override fun onReady() {
        header.onReady()
    }

    companion object
}
