/*
 * Drives a league season screen: it loads the season's events, builds one selectable item view
 * model per event, and tracks both the event the user selected and the first active event. Each of
 * those two events has its own tick stream on a configured interval, and each tick re-fetches
 * tournament status for the selected event or the tournament for the active event. The tournament
 * status and the pages given to setPages together produce the pages with their default page.
 * onReady starts the subscriptions that choose the first selection and keep the publisher watcher
 * informed. Navigation requests go to navigationDelegate and are dropped while it is null.
 */
package com.evtara.media.sdk.viewmodel.leagueseasondetails

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.sports.PagesWithDefaultPage
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapper
import com.evtara.media.sdk.streams.ClockPublisher
import com.evtara.media.sdk.streams.PublisherWatcher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImmersiveARHeaderUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusPagesUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases
import com.evtara.media.sdk.usecase.widgets.ScheduleLeagueSeasonEventUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.common.ToolbarListener
import com.evtara.media.sdk.viewmodel.eventdetails.PagesWithDefaultPageForStatus
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationDataType
import com.evtara.media.sdk.viewmodel.player.ar.ARPlayerNavigationData
import com.evtara.media.sdk.viewmodel.player.ar.ImmersiveARFeatureListener
import com.evtara.media.sdk.viewmodel.player.videoplayer.MultiplexFeatureListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.*
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.*
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher

/**
 * The controller passes itself as the theme provider, tap listener, toolbar listener and feature
 * listener, so the view models it builds call back into the overrides below.
 */
@Instrumented
class LeagueSeasonDetailsViewModelControllerImpl(
    private val navigationData: LeagueSeasonDetailsNavigationData,
    viewModelFactory: ViewModelFactory,
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    analyticsUseCase: AnalyticsUseCase,
    configurationUseCase: ConfigurationUseCase,
    sportEventsRepositoryMapper: SportEventsRepositoryMapper,
    gameStatusPagesUseCase: GameStatusPagesUseCase,
    scheduleLeagueSeasonEventUseCase: ScheduleLeagueSeasonEventUseCase,
    immersiveARHeaderUseCase: ImmersiveARHeaderUseCase,
    autoPlayActionFactory: AutoPlayActionFactory,
    gameStatusUseCases: GameStatusUseCases,
    brand: Brand,
    private val publisherWatcher: PublisherWatcher,
    applicationStatePublisher: ApplicationStatePublisher,
): LeagueSeasonDetailsViewModelController(
    playbackAuthenticationUseCase = playbackAuthenticationUseCase,
    analyticsUseCase = analyticsUseCase
),
    ToolbarListener,
    OnLeagueSeasonEventTappedListener,
    MultiplexFeatureListener,
    ImmersiveARFeatureListener {

    /**
     * The onTabSelected lambda given to the view model reads this field each time a tab is
     * selected, so a callback set after construction is still used; while it is null, tab
     * selections are ignored.
     */
    private var tabSelectedCallback: ((index: Int, pageTitle: String) -> Unit)? = null

    /** Events of the season; retryable. */
    private val eventDataListPublisher = RetryablePublisher {
        // shared() lets the view model, the item list and the selection streams use one event
        // fetch instead of each starting its own.
        scheduleLeagueSeasonEventUseCase.getEvents(
            sportType = navigationData.sportType,
            leagueDatacrunchId = navigationData.leagueDatacrunchId,
            association = navigationData.scoreboardQuery ?: "",
            themeProvider = this
        ).asPublisher().shared()
    }

    /** One VM per event row, maps DataState of event list to DataState of list of item VMs. */
    private val itemViewModelsPublisher = RetryablePublisher {
        // mapData maps only the data state, so pending and error states reach the list unchanged.
        // Each row gets its own isSelected stream derived from selectedIndex, so a new selection
        // updates every row without rebuilding the list.
        eventDataListPublisher.mapData { eventDataList ->
            eventDataList.mapIndexed { index: Int, eventData ->
                viewModelFactory.createLeagueSeasonDetailsItemViewModel(
                    leagueSeasonEventData = eventData,
                    index = index,
                    isSelected = selectedIndex.map { selectedIndex ->
                        index == selectedIndex
                    },
                    onEventTappedListener = this
                )
            }
        }
    }

    /** Index of the currently selected event. */
    private val selectedIndex = Publishers.behaviorSubject(-1)

    /**
     * The index is checked against the latest event list: with five events, index 2 yields the
     * third event, while index 7 yields null and is dropped.
     */
    private val selectedEvent =
        eventDataListPublisher.safeCombine(selectedIndex).map { (eventListState, index) ->
            eventListState.value?.getOrNull(index)
        }.filterNotNull { it }.distinctUntilChanged()

    /**
     * Only loaded data is considered. If no event is active, nothing is emitted here, and the
     * active-event ticks and the tournament fetch never start.
     */
    private val activeEvent = eventDataListPublisher.filterValue().map { events ->
        events.firstOrNull { event -> event.isActive }
    }.filterNotNull { it }.distinctUntilChanged()

    private val selectedEventId = selectedEvent.map { it.id }
    private val currentEventId = activeEvent.map { it.id }

    private val pagesWithDefaultPageForStatus = Publishers.behaviorSubject<PagesWithDefaultPageForStatus>()

    /** Refresh ticks for the selected event, while visible and in the foreground. */
    private val eventHeaderRefreshes: Publisher<String> = selectedEventId
        .distinctUntilChanged()
        .switchMap { eventId ->
            configurationUseCase.gameStatusEventHeaderRefreshIntervalMs.safeCombine(
                isVisible,
                applicationStatePublisher
            ).switchMap { (intervalMs, isVisible, appState) ->
                ClockPublisher(intervalMs)
                    .filter { isVisible && appState == ApplicationState.FOREGROUND }
                    .startWith(0L)
                    .map { eventId }
            }
        }
        .shared()

    /** Refresh ticks for the active event, while visible and in the foreground. */
    private val gameStatusRefreshes: Publisher<String> = currentEventId
        .distinctUntilChanged()
        .switchMap { eventId ->
            configurationUseCase.gameStatusEventHeaderRefreshIntervalMs.safeCombine(
                isVisible,
                applicationStatePublisher
            ).switchMap { (intervalMs, isVisible, appState) ->
                ClockPublisher(intervalMs)
                    .filter { isVisible && appState == ApplicationState.FOREGROUND }
                    .startWith(0L)
                    .map { eventId }
            }
        }
        .shared()

    /** Fetches the tournament for the active event on each refresh tick. */
    private val tournamentPublisher = RetryablePublisher {
        // switchMap drops a request still in flight when a newer tick arrives. startWith makes
        // consumers see pending before the first result and on every retry.
        gameStatusRefreshes.switchMap { eventId ->
            sportEventsRepositoryMapper.getTournament(
                leagueId = navigationData.leagueDatacrunchId,
                eventId = eventId
            )
        }.observeOn(UIThreadDispatchQueue()).startWith(DataState.pending())
    }

    /** Fetches the tournament status for the selected event on each refresh tick. */
    private val tournamentStatusPublisher = RetryablePublisher {
        // Ticks come from the selected event, so changing the selection starts a new status fetch
        // at once.
        eventHeaderRefreshes.switchMap { eventId ->
            sportEventsRepositoryMapper.getTournamentStatus(navigationData.leagueDatacrunchId, eventId)
                .asPublisher()
        }.observeOn(UIThreadDispatchQueue()).startWith(DataState.pending())
    }

    /**
     * Read once at construction; it is null when there is no configuration, the league is not
     * found, or the league has no multiplex collection.
     */
    private val multiplexCollectionId: String? = configurationUseCase.currentConfiguration?.
        getLeagueByDatacrunchId(navigationData.leagueDatacrunchId)?.multiplexCollectionId

    /** Pages with their default page, based on the tournament status. */
    private val pagesWithDefaultPagePublisher: Publisher<PagesWithDefaultPage> =
        gameStatusPagesUseCase.getPagesWithDefaultPageForTournament(
            tournamentStatus = tournamentStatusPublisher,
            pagesWithDefaultPageForStatus = pagesWithDefaultPageForStatus,
        )

    override val pagesWithDefaultPage: Publisher<PagesWithDefaultPage>
        get() = pagesWithDefaultPagePublisher

    /**
     * Built while the object is constructed, and Kotlin initializes properties in declaration
     * order, so every stream passed here must be declared above this line.
     */
    override val viewModel = viewModelFactory.createLeagueSeasonDetailsViewModel(
        playbackAuthenticationListener = this,
        immersiveARFeatureListener = this,
        toolbarListener = this,
        cancellableManager = cancellableManager,
        userLocationRequestResult = userLocationRequestResult,
        leagueSeasonEventDataPublisher = eventDataListPublisher,
        eventViewModels = itemViewModelsPublisher,
        selectedEventIndex = selectedIndex,
        navigationData = navigationData,
        selectedEventImageUrl = selectedEvent.map { it.flagIconUrl.orEmpty() },
        selectedTournamentStatus = tournamentStatusPublisher,
        activeGameStatusEvent = tournamentPublisher,
        analyticsContext = analyticsContextPublisher,
        immersiveARHeaderUseCase = immersiveARHeaderUseCase,
        autoPlayActionFactory = autoPlayActionFactory,
        gameStatusUseCases = gameStatusUseCases,
        brand = brand,
        pagesWithDefaultFlow = pagesWithDefaultPage.asFlow(),
        onTabSelected = { index, pageTitle -> tabSelectedCallback?.invoke(index, pageTitle) },
        coroutineScope = coroutineScope,
    )

    override fun launchARPlayer(navigationData: ARPlayerNavigationData) {
        navigationDelegate?.launchARPlayer(navigationData)
    }

    override fun launchMultiplex(multiplexNavigationData: MultiplexNavigationData) {
        navigationDelegate?.launchMultiplex(multiplexNavigationData)
    }

    override fun navigateBack() {
        navigationDelegate?.navigateBack()
    }

    /**
     * The index is not range checked; an index beyond the list leaves the previous event shown,
     * because selectedEvent filters out the null lookup.
     */
    override fun onEventTapped(index: Int) {
        selectedIndex.setValue(index)
        navigationDelegate?.vibrate()
    }

    override fun onMultiplexTapped() {
        // Only the first metadata emission after the tap is used, so each tap launches the
        // multiplex once.
        viewModel.header.inlinePlayer.currentVideoMetaData.first().subscribe(cancellableManager) { metaData ->
            navigationDelegate?.apply {
                // A configured collection id takes precedence; the video id from the inline
                // player's metadata is used only when there is none.
                multiplexCollectionId?.let {
                    launchMultiplex(MultiplexNavigationData(MultiplexNavigationDataType.CollectionMultiplexNavigationData(it)))
                } ?: run {
                    launchMultiplex(MultiplexNavigationData(MultiplexNavigationDataType.DefaultMultiplexNavigationData(metaData.videoId)))
                }
            }
        }
    }

    override fun onReady() {
        viewModel.onReady()
        // withPreviousValue pairs each selection with the one before, which is null on the first
        // emission, so the watcher is cleared only for an event the user has left.
        selectedEvent
            .distinctUntilChanged()
            .withPreviousValue()
            .subscribe(cancellableManager) { (previousEvent, _) ->
                previousEvent?.let { publisherWatcher.clearPublisher(it) }
            }
        // Each header tick of the selected event, including the immediate tick at every restart,
        // is reported to the watcher under the event id.
        eventHeaderRefreshes.subscribe(cancellableManager) { eventId ->
            publisherWatcher.notifyValueChanged(eventId)
        }
        // Chooses the first selection once, from the first loaded list, in this order: the event
        // matching initialEventId, the first CURRENT, the last PAST, then the first FUTURE.
        // Example: with no initial id and classifications [PAST, PAST, FUTURE], index 1 is chosen.
        // If nothing matches, selectedIndex stays -1.
        eventDataListPublisher.filterIsData().map { it.value }.first().subscribe(cancellableManager) { eventDataList ->
            eventDataList?.run {
                navigationData.initialEventId?.let { initialEventId ->
                    indexOfFirst { it.id == initialEventId }.takeIf { it != -1 }
                }
                ?: indexOfFirst { it.classification == LeagueSeasonEventData.Classification.CURRENT }
                .takeIf { it != -1 }
                ?: indexOfLast { it.classification == LeagueSeasonEventData.Classification.PAST }
                .takeIf { it != -1 }
                ?: indexOfFirst { it.classification == LeagueSeasonEventData.Classification.FUTURE }
                .takeIf { it != -1 }
            }?.let { selectedIndex.setValue(it) }
        }
    }

    override fun onVisible(cancellableManager: CancellableManager) {
        super.onVisible(cancellableManager)
        // The delegate is asked for the user's latest location every time the screen becomes
        // visible, not only the first time.
        navigationDelegate?.getLatestUserLocation()
    }

    /**
     * Each call replaces the stored pages and default-page map, which updates
     * pagesWithDefaultPage.
     */
    override fun setPages(pages: List<Page>, defaultPageForStatus: Map<EventStatus, String>) {
        pagesWithDefaultPageForStatus.setValue(PagesWithDefaultPageForStatus(pages, defaultPageForStatus))
    }

    override fun setTabSelectedCallback(callback: (index: Int, pageTitle: String) -> Unit) {
        // A later call replaces the earlier callback; only one callback is kept.
        tabSelectedCallback = callback
    }

    companion object
}
