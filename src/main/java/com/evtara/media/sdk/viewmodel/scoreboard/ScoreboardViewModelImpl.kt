/*
 * Builds the scoreboard screen state from reactive publishers: a selected league tab, a selected
 * time filter and the configuration combine to load scoreboard data, list its events and build the
 * date strip. The league comes from a stored preference, falls back to the all-leagues tab, and
 * switching leagues clears the time filter before a new one is picked from that league's event
 * dates. Reorder mode is a boolean subject flipped by a button; it hides the event list and shows
 * the leagues order list. Kotlin initializes properties and the init block in textual order, so
 * the publishers that updateTimeFilter reads must be declared before the init block.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.date.DateProvider
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.extensions.epochToDateTimeTz
import com.evtara.media.sdk.extensions.getClosestDateAfter
import com.evtara.media.sdk.extensions.toStateSelector
import com.evtara.media.sdk.extensions.toggle
import com.evtara.media.sdk.model.configuration.scoreboard.Scoreboard
import com.evtara.media.sdk.model.configuration.sports.ScoreboardDateRange
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.ScoreboardTimeFilter
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.ScoreboardUseCase
import com.evtara.media.sdk.usecase.ScoreboardViewModelFactory
import com.evtara.media.sdk.usecase.ScoresUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.scoreboard.ScoreboardEventDatesViewData
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.common.createMainScope
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.refresh.RefreshableDataViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.EventDateViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import korlibs.time.milliseconds
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.asPublisher
import kotlinx.coroutines.flow.distinctUntilChanged as distinctUntilChangedFlow
import kotlinx.coroutines.flow.filterNotNull
import org.reactivestreams.Publisher
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.math.abs
import kotlin.math.min

@Instrumented
class ScoreboardViewModelImpl(
        private val scoreboardNavigationData: ScoreboardNavigationData,
        private val scoreboardUseCase: ScoreboardUseCase,
        listener: ScoreboardListener,
        private val timezoneOffsetProvider: TimezoneOffsetProvider,
        private val dateProvider: DateProvider,
        private val i18N: I18N,
        private val configurationUseCase: ConfigurationUseCase,
        errorUseCase: ErrorUseCase,
        private val analyticsUseCase: AnalyticsUseCase,
        private val favouritesUseCase: FavouritesUseCase,
        private val playbackAuthenticationListener: PlaybackAuthenticationListener,
        private val cancellableManager: CancellableManager,
        private val onUserLocationPermissionRequested: Publisher<Boolean>,
        analyticsContext: Publisher<AnalyticsContext>,
        private val scoresUseCase: ScoresUseCase,
        private val imageProviderUseCase: ImageProviderUseCase,
        private val scoreboardViewModelFactory: ScoreboardViewModelFactory,
        private val themeProvider: ThemeProvider,
        applicationStatePublisher: Publisher<ApplicationState> = ApplicationStatePublisher()
) : MutableViewModel(), ScoreboardViewModel, RefreshableDataViewModel<Scoreboard> {

    // Tabs that are not tied to a single league
    private val tabIdsThatDisplayAllSeason = listOf(ALL_LEAGUES_TAB_ID, BROADCAST_TAB_ID)

    /**
     * Registered with the shared cancellableManager, so its subscriptions end with this view
     * model; updateTimeFilter uses cancelPreviousAndCreate so only its latest subscription stays
     * alive.
     */
    private val cancellableManagerProvider = CancellableManagerProvider().also { cancellableManager.add(it) }

    /**
     * Coroutine scope tied to the same cancellableManager; the floating bar view model runs its
     * flows in it.
     */
    private val mainScope = cancellableManager.createMainScope()

    /**
     * Captures the local time once at construction, so event date requests use that fixed instant
     * rather than a fresh one per emission.
     */
    private val nowPublisher = dateProvider.nowLocal().just()

    /**
     * Reads currentConfiguration synchronously at construction; if the configuration or the league
     * is missing, getInitialDate falls back to DEFAULT_ROLL_OVER_TIME.
     */
    private val initialDate = getInitialDate(scoreboardUseCase.getCurrentSelectedLeaguePreference())

    /**
     * Starts as a day filter on initialDate and is later replaced by updateTimeFilter, by date
     * strip taps, and by None when a league is chosen.
     */
    private val selectedDate = Publishers.behaviorSubject<ScoreboardTimeFilter>(ScoreboardTimeFilter.Day(initialDate))

    private val isReorderingMode = Publishers.behaviorSubject(false)

    override val calendarSelectedDate: Publisher<DateTimeTz> = selectedDate.map { it.calendarDate }

    /**
     * Pairs each configured league tab with its league and drops any tab whose datacrunchId has no
     * league; shared so every subscriber reuses one mapping.
     */
    private val leagueTabsWithLeaguesPublisher = configurationUseCase.configuration.map { configuration ->
        configuration.scoreboard.leagueTabs.mapNotNull { tab ->
            val league = configuration.getLeagueByDatacrunchId(tab.datacrunchId)
            league?.let { tab to it }
        }
    }.distinctUntilChanged().shared()

    /**
     * The two all-season tab ids always come first, followed by the ids of the tabs that kept a
     * league.
     */
    private val leagueTabIdsPublisher = leagueTabsWithLeaguesPublisher.map { leagueTabsWithLeagues ->
        tabIdsThatDisplayAllSeason + leagueTabsWithLeagues.map { (tab, _) -> tab.datacrunchId }
    }.distinctUntilChanged().shared()

    // Falls back to the all leagues tab when the stored preference is not an available tab
    private val selectedLeaguePublisher = scoreboardUseCase.getSelectedLeaguePreference().distinctUntilChangedFlow().filterNotNull().asPublisher()
            .safeCombine(leagueTabIdsPublisher)
            .map { (firstTabId, tabIds) -> if (tabIds.contains(firstTabId)) firstTabId else ALL_LEAGUES_TAB_ID }
            .startWith(ALL_LEAGUES_TAB_ID)
            .shared()

    /**
     * True only for the all-leagues tab, not the broadcast tab, so the reorder button is shown on
     * that single tab.
     */
    private val isAllTabIdSelected = selectedLeaguePublisher.map { it == ALL_LEAGUES_TAB_ID }

    /**
     * Emits the inverse of reorder mode, so it is true whenever reordering is off.
     */
    override val dateSelectionBlockerPublisher: Publisher<Boolean> = isReorderingMode.reverse()

    override val isReorderMode: Publisher<Boolean> = isReorderingMode

    /**
     * switchMap drops the previous league's request when the league changes. Both all-season tabs
     * ask scoreboardUseCase and tag the result with the tab id; a league tab asks scoresUseCase
     * with a rollover-adjusted date. A league missing from the current configuration yields an
     * empty ScoreboardEventDatesViewData.
     */
    private val eventDatesPublisher = selectedLeaguePublisher.switchMap { leagueDatacrunchId ->
        when (leagueDatacrunchId) {
            ALL_LEAGUES_TAB_ID, BROADCAST_TAB_ID -> scoreboardUseCase.getEventDates(nowPublisher).map { ScoreboardEventDatesViewData(leagueDatacrunchId, it) }
            else -> configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(leagueDatacrunchId)?.let { league ->
                scoresUseCase.getEventDates(
                        nowPublisher,
                        getInitialDateRequest(leagueDatacrunchId),
                        league
                )
            } ?: ScoreboardEventDatesViewData().just()
        }
    }.shared()

    /**
     * Receives the tabs, the selected league, app state and reorder mode as flows, and reports a
     * tapped tab through onLeagueSelected.
     */
    override val floatingBarViewModel: ScoreboardFiltersFloatingBarViewModel = ScoreboardFiltersFloatingBarViewModelImpl(
            mainScope,
            leagueTabsWithLeaguesPublisher.asFlow(),
            selectedLeaguePublisher.asFlow(),
            applicationStatePublisher.asFlow(),
            isReorderMode.asFlow(),
            i18N,
            imageProviderUseCase,
            themeProvider,
            ::onLeagueSelected
    )

    /**
     * Runs after eventDatesPublisher, selectedLeaguePublisher and cancellableManagerProvider are
     * set; placing it above them would make updateTimeFilter read uninitialized properties.
     */
    init {
        updateTimeFilter(initialDate)
    }

    /**
     * The header is visible only while reorder mode is on.
     */
    override val reorderHeader: ScoreboardReorderHeaderViewModel = ScoreboardReorderHeaderViewModelImpl(i18N).also {
        it.hidden = isReorderMode.reverse()
    }

    override val calendarAvailableDates: Publisher<List<DateTimeTz>> = eventDatesPublisher.map { it.eventDays }

    /**
     * Any change of filter, league or configuration switches to a new getScoreboard request.
     * All-season tabs pass a null league list, and so does a league id the configuration cannot
     * resolve.
     */
    override val data: RetryablePublisher<DataState<Scoreboard, Throwable>> = RetryablePublisher {
        selectedDate.safeCombine(selectedLeaguePublisher, configurationUseCase.configuration).switchMap { (filter, leagueDatacrunchId, config) ->
            val selectedLeague = if (leagueDatacrunchId in tabIdsThatDisplayAllSeason) null else config.getLeagueByDatacrunchId(leagueDatacrunchId)

            scoreboardUseCase.getScoreboard(
                    filter,
                    selectedLeague?.let { listOf(it) },
                    scoreboardNavigationData.url
            )
        }
    }

    /**
     * Lazy because it reads data; the indicator is hidden unless the current state is pending.
     */
    override val loadingViewModel: MutableLoadingViewModel by lazy {
        MutableLoadingViewModel(i18N[KWordTranslation.LOADING_TITLE].just()).apply {
            hidden = data.map { !it.isPending() }
        }
    }

    /**
     * Lazy for the same reason as loadingViewModel; it watches data for errors and is given the
     * literal "Scoreboard" along with the analytics use case.
     */
    override val retryableError: MutableRetryableErrorViewModel<Scoreboard> by lazy {
        MutableRetryableErrorViewModel(
                i18N.just(),
                errorUseCase,
                data,
                ViewModelAction.None.just(),
                analyticsUseCase,
                "Scoreboard"
        )
    }

    /**
     * The button only hands control to the listener.
     */
    override val calendar: MutableButtonViewModel = button {
        action = ViewModelAction { listener.openCalendar() }.just()
        imageResource = ZenvaZoImageResources.CALENDAR.toStateSelector().just()
        accessibilityLabel = i18N[KWordTranslation.OPEN_CALENDAR_BUTTON_ACCESSIBILITY].just()
    }

    /**
     * Only the all-leagues list items receive this subject; null values are dropped before it is
     * exposed as sectionTappedComparableId.
     */
    private val sectionTappedComparableIdPublisher = Publishers.publishSubject<String?>()

    override val sectionTappedComparableId: Publisher<String> = sectionTappedComparableIdPublisher.filterNotNull { it }

    override val eventList: ListViewModel<ListItemViewModel> = list {
        // Rebuilt whenever the league or the calendar date changes; all three branches read the
        // same shared data publisher, so no extra request is made per branch.
        elements = selectedLeaguePublisher.safeCombine(calendarSelectedDate).switchMap { (leagueDatacrunchId, date) ->
            when (leagueDatacrunchId) {
                ALL_LEAGUES_TAB_ID -> scoreboardUseCase.getScoreboardListItems(data, listener, cancellableManager, sectionTappedComparableIdPublisher, onUserLocationPermissionRequested, playbackAuthenticationListener, themeProvider, date)
                BROADCAST_TAB_ID -> scoreboardUseCase.getScoreboardBroadcastListItems(data, listener, cancellableManager, onUserLocationPermissionRequested, playbackAuthenticationListener, themeProvider, date)
                else -> scoresUseCase.getScoreboardListItems(data, leagueDatacrunchId, listener, cancellableManager, onUserLocationPermissionRequested, playbackAuthenticationListener, analyticsContext, themeProvider, date)
            }
        }
        // An error state hides the list regardless of mode; otherwise it is hidden exactly while
        // reorder mode is on.
        hidden = data.switchMap { dataState ->
            if (dataState is DataState.Error) {
                true.just()
            } else {
                isReorderingMode
            }
        }
    }

    override val eventDateList: ListViewModel<EventDateViewModel> = list {
        // The outer switchMap reacts only to a real league change; the inner combine rebuilds the
        // strip when event dates or the calendar date change.
        elements = selectedLeaguePublisher.distinctUntilChanged().switchMap { leagueDatacrunchId ->
            eventDatesPublisher.safeCombine(calendarSelectedDate).distinctUntilChanged().map { (eventDates, calendarDate) ->
                val date = calendarDate.getClosestDateAfter(eventDates.eventDays)
                        ?: dateProvider.nowLocal()
                // The highlighted date is the closest event day after the calendar date, or now
                // when there is none; a tap writes the chosen filter straight into selectedDate
                // and skips updateTimeFilter.
                scoreboardViewModelFactory.createEventDateViewModels(
                        leagueFilterType(leagueDatacrunchId),
                        eventDates,
                        date
                ) { timeFilter ->
                    selectedDate.value = timeFilter
                }
            }
        }
    }

    /**
     * Image and accessibility label both flip with reorder mode; the button is hidden on every tab
     * except all leagues.
     */
    override val reorderButton: ButtonViewModel = button {
        imageResource = isReorderingMode.map { isOpen ->
            StateSelector(
                    if (isOpen) {
                        ZenvaZoImageResources.SCOREBOARD_REORDER_CLOSE_IMAGE_BUTTON
                    } else {
                        ZenvaZoImageResources.SCOREBOARD_REORDER_OPEN_IMAGE_BUTTON
                    }
            )
        }
        // Built once; the action reads the subject's current value each time it runs.
        action = openReorderMode()
        hidden = isAllTabIdSelected.map { isAllTabSelected -> !isAllTabSelected }
        accessibilityLabel = isReorderingMode.map { isOpen ->
            if (isOpen) {
                i18N[KWordTranslation.MANAGE_FAVOURITES_REORDER_CLOSE_FLOATING_BUTTON]
            } else {
                i18N[KWordTranslation.MANAGE_FAVOURITES_REORDER_OPEN_FLOATING_BUTTON]
            }
        }
    }

    /**
     * The first item is always a favourites label followed by one item per league. The two flags
     * are true except for the last and the first league respectively: for three leagues they are
     * (true, false), (true, true), (false, true).
     */
    override val leaguesOrderList: ListViewModel<ScoreboardDraggableViewModel> = list {
        elements = scoreboardUseCase.getScoreboardLeaguesOrderPublisher().map { leagues ->
            listOf(ScoreboardFavouriteLabelViewModel(i18N) as ScoreboardDraggableViewModel) + leagues.mapIndexed { index, league ->
                ScoreboardLeagueViewModelImpl(
                        league,
                        favouritesUseCase,
                        imageProviderUseCase,
                        themeProvider,
                        i18N,
                        index < leagues.size - 1,
                        index != 0
                )
            }
        }
        // Shown only in reorder mode, the opposite of the event list.
        hidden = isReorderingMode.reverse()
    }

    override fun setLeaguesOrder(leagues: List<ScoreboardDraggableViewModel>) {
        // Keeps only league items, so the favourites label and any other draggable types are
        // ignored.
        val leaguesDatacrunchIds = leagues.filterIsInstance<ScoreboardLeagueViewModelImpl>().map {
            it.comparableId
        }
        // Persisted before analytics, so the saved order does not depend on the analytics call.
        scoreboardUseCase.setScoreboardLeaguesOrder(
                leaguesDatacrunchIds,
                cancellableManager
        )

        // The configuration's default order is next-gen leagues followed by previous-gen leagues.
        val oldOrder = configurationUseCase.getScoreboardLeagues(null).let {
            it.nextGenLeagues +
                    it.previousGenLeagues
        }
        // An order identical to the default is reported as the single value "default" rather than
        // the full id list.
        val newOrder = if (leaguesDatacrunchIds == oldOrder) listOf("default") else leaguesDatacrunchIds
        analyticsUseCase.onScoreboardReorderLeagues(
                AnalyticsContext.CommonActionContext("stats"),
                newOrder
        )
    }

    /**
     * Converts the epoch value using the local offset in milliseconds and then goes through the
     * same matching as the initial date.
     */
    override fun setDate(epoch: Long) {
        updateTimeFilter(
                DateTimeTz.epochToDateTimeTz(epoch, timezoneOffsetProvider.localOffsetMillis.toDuration(DurationUnit.MILLISECONDS))
        )
    }

    // region Public functions
    override fun refresh() {
        // Selects the RefreshableDataViewModel implementation of refresh explicitly among the
        // supertypes.
        super<RefreshableDataViewModel>.refresh()
    }
    // endregion

    // region Private functions
    // Once the event dates of the selected league are known, selects the time filter closest to the given date
    private fun updateTimeFilter(date: DateTimeTz) {
        // Waits until the event dates belong to the currently selected league, which skips stale
        // dates still arriving from the previous league during a switch. The subscription stays
        // open, so later emissions for that league reapply the filter against the same date.
        eventDatesPublisher.safeCombine(selectedLeaguePublisher)
                .filterNotNull { (eventDates, leagueDatacrunchId) ->
                    eventDates.takeIf { it.leagueDatacrunchId == leagueDatacrunchId }
                }
                .subscribe(cancellableManagerProvider.cancelPreviousAndCreate()) { eventDates ->
                    selectedDate.value = when (leagueFilterType(eventDates.leagueDatacrunchId)) {
                        // Picks the week whose start or end is nearest to the date; a date two
                        // days after a week's start and five days before its end scores two days.
                        ScoreboardDateRange.WEEK -> eventDates.eventWeeks.minByOrNull { week ->
                            min(abs((week.startDate - date).milliseconds), abs((week.endDate - date).milliseconds))
                        }?.let { week -> ScoreboardTimeFilter.Week(week.weekId, week.startDate, week.endDate) }
                        // Prefers the closest event day after the date, then the last event day,
                        // then the date itself when the league has no event days.
                        ScoreboardDateRange.DAY -> ScoreboardTimeFilter.Day(
                                date.getClosestDateAfter(eventDates.eventDays)
                                        ?: eventDates.eventDays.lastOrNull()
                                        ?: date
                        )
                    }
                }
    }

    /**
     * All-season tabs, a null id and a league the configuration cannot resolve all use day
     * filtering.
     */
    private fun leagueFilterType(leagueDatacrunchId: String?): ScoreboardDateRange = when {
        leagueDatacrunchId == null || tabIdsThatDisplayAllSeason.contains(leagueDatacrunchId) -> ScoreboardDateRange.DAY
        else -> configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(leagueDatacrunchId)?.scoreboardDateRange ?: ScoreboardDateRange.DAY
    }

    /**
     * Rollover time is taken from the scoreboard configuration for all leagues, fixed at "00:00"
     * for broadcast, and taken from the league otherwise, defaulting to DEFAULT_ROLL_OVER_TIME.
     * For all-season tabs or a null fromDate the base date is now, so fromDate is ignored for
     * them.
     */
    private fun getInitialDateRequest(leagueDatacrunchId: String, fromDate: DateTimeTz? = dateProvider.nowLocal()): DateTimeTz {
        val rollOverTime = when (leagueDatacrunchId) {
            ALL_LEAGUES_TAB_ID -> configurationUseCase.currentConfiguration?.scoreboard?.rollOverTime
            BROADCAST_TAB_ID -> "00:00"
            else -> configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(leagueDatacrunchId)?.rollOverTime
        } ?: DEFAULT_ROLL_OVER_TIME
        return scoreboardUseCase.getDateConsideringRollOverTime(
                rollOverTime,
                if (tabIdsThatDisplayAllSeason.contains(leagueDatacrunchId) || fromDate == null) {
                    dateProvider.nowLocal()
                } else {
                    fromDate
                }
        )
    }

    /**
     * Uses the same rollover lookup as getInitialDateRequest but hands it to the initial-date
     * variant of the use case, with no base date.
     */
    private fun getInitialDate(leagueDatacrunchId: String): DateTimeTz {
        val rollOverTime = when (leagueDatacrunchId) {
            ALL_LEAGUES_TAB_ID -> configurationUseCase.currentConfiguration?.scoreboard?.rollOverTime
            BROADCAST_TAB_ID -> "00:00"
            else -> configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(leagueDatacrunchId)?.rollOverTime
        } ?: DEFAULT_ROLL_OVER_TIME
        return scoreboardUseCase.getInitialDateConsideringRollOverTime(rollOverTime)
    }

    private fun onLeagueSelected(leagueDatacrunchId: String) {
        // Clears the filter first, so data and the lists stop using the old league's week or day
        // until a new filter is chosen.
        selectedDate.value = ScoreboardTimeFilter.None
        // The stored preference flows back through selectedLeaguePublisher, which drives
        // eventDatesPublisher and, through it, the wait in updateTimeFilter.
        scoreboardUseCase.setSelectedLeaguePreference(leagueDatacrunchId)
        // For a league tab the initial date becomes the base date for the rollover request; for
        // all-season tabs that base is replaced by now.
        updateTimeFilter(getInitialDateRequest(leagueDatacrunchId, getInitialDate(leagueDatacrunchId)))
    }

    /**
     * Each tap reads the subject's current value and writes back the result of toggle.
     */
    private fun openReorderMode() = ViewModelAction {
        isReorderingMode.value = isReorderingMode.value?.toggle(true)
    }.just()
    // endregion

    companion object {
        // Sentinel tab ids stored in the same preference and compared against league datacrunch
        // ids.
        private const val ALL_LEAGUES_TAB_ID = "ALL_LEAGUES_TAB_ID"
        private const val BROADCAST_TAB_ID = "BROADCAST_TAB_ID"
        // Used whenever the configuration supplies no rollover time for a tab or league.
        private const val DEFAULT_ROLL_OVER_TIME = "03:00"
    }
}
