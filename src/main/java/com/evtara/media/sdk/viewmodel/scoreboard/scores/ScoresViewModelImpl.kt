/*
 * Drives a single-league scores screen around one behavior subject that holds the current time
 * filter, a day or a week. The scoreboard fetch, the calendar's selected date, the date strip and
 * the event list are all derived from that subject. Picking a date, at construction or by epoch
 * through setDate, goes through selectDate, which waits for the league's event dates before it
 * writes a filter. Tapping a date chip writes a filter directly. Loading and error views follow
 * the state of the scoreboard data stream, and property order matters because the init block needs
 * the publishers declared before it.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.scores

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.date.DateProvider
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.extensions.epochToDateTimeTz
import com.evtara.media.sdk.extensions.toStateSelector
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.scoreboard.Scoreboard
import com.evtara.media.sdk.model.configuration.sports.ScoreboardDateRange
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.ScoreboardTimeFilter
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.ScoreboardUseCase
import com.evtara.media.sdk.usecase.ScoreboardViewModelFactory
import com.evtara.media.sdk.usecase.ScoresUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.scoreboard.ScoreboardEventDatesViewData
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.buttonHidden
import com.evtara.media.sdk.viewmodel.components.listHidden
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.components.tab.TextAndIconTabViewModel
import com.evtara.media.sdk.viewmodel.refresh.RefreshableDataViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardDraggableViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardFiltersFloatingBarViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardListener
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardReorderHeaderViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardReorderHeaderViewModelImpl
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardViewModel
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.EventDateViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import korlibs.time.milliseconds
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

/**
 * Implements the scoreboard view model for the one league named in the navigation data;
 * reordering, section taps, date blocking and the floating filter bar are switched off with fixed,
 * hidden or non-emitting values.
 */
@Instrumented
class ScoresViewModelImpl(
    navigationData: ScoresNavigationData,
    private val scoreboardUseCase: ScoreboardUseCase,
    listener: ScoreboardListener,
    private val timezoneOffsetProvider: TimezoneOffsetProvider,
    private val dateProvider: DateProvider,
    private val i18N: I18N,
    configurationUseCase: ConfigurationUseCase,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    onUserLocationPermissionRequested: Publisher<Boolean>,
    analyticsContext: Publisher<AnalyticsContext>,
    playbackAuthenticationListener: PlaybackAuthenticationListener,
    private val cancellableManager: CancellableManager,
    private val scoresUseCase: ScoresUseCase,
    private val viewModelFactory: ScoreboardViewModelFactory,
    themeProvider: ThemeProvider,
) : MutableViewModel(), ScoreboardViewModel, RefreshableDataViewModel<Scoreboard> {

    /**
     * Owns the subscription made by selectDate, so each new date cancels the one before; it is
     * added to the shared cancellable manager so it ends along with that manager.
     */
    private val cancellableManagerProvider = CancellableManagerProvider().also { cancellableManager.add(it) }
    /**
     * Captures the current local time once, at construction, not per subscription.
     */
    private val todayPublisher = dateProvider.nowLocal().just()
    /**
     * Starts empty and gets a value only once selectDate receives event dates or a date chip is
     * tapped, so streams built on it emit nothing before then.
     */
    private val timeFilterSubject: BehaviorSubject<ScoreboardTimeFilter> = Publishers.behaviorSubject()
    /**
     * Null when there is no current configuration or no league matches the id; the scoreboard is
     * then requested without a league list and the date strip falls back to day mode.
     */
    private val league: TeamEntity.League? = configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(navigationData.leagueDatacrunchId)
    /**
     * Must be declared after league and timeFilterSubject, since computeInitialDate reads both.
     */
    private val initialDate: DateTimeTz = computeInitialDate(configurationUseCase.currentConfiguration)

    /**
     * Shared so that selectDate, the calendar's available dates and the date strip use one
     * upstream event-date request rather than one each.
     */
    private val eventDatesPublisher = scoresUseCase.getEventDates(todayPublisher, initialDate, league).shared()
    private val calendarSelectedDatePublisher = timeFilterSubject.map { it.calendarDate }

    val leagues: ListViewModel<TextAndIconTabViewModel> = list { configureLeaguesList(this) }

    /**
     * Runs after the fields above are set; moving it earlier would call selectDate while
     * eventDatesPublisher and the provider are still unset.
     */
    init {
        selectDate(initialDate)
    }

    private val calendarAvailableDatesPublisher = eventDatesPublisher.map { it.eventDays }

    /**
     * switchMap drops the previous scoreboard request whenever a new filter arrives, so only the
     * latest filter's result reaches the loading, error and list views; a known league is passed
     * as a one-element list.
     */
    override val data: RetryablePublisher<DataState<Scoreboard, Throwable>> = RetryablePublisher {
        timeFilterSubject.switchMap { selectedDate ->
            scoreboardUseCase.getScoreboard(selectedDate, league?.let { listOf(it) }, navigationData.url)
        }
    }

    private fun configureLeaguesList(list: MutableListViewModel<TextAndIconTabViewModel>) {
        list.hidden = true.just()
    }

    private fun selectDate(date: DateTimeTz) {
        // Cancelling here means only the most recently requested date can still write the filter
        // when event dates arrive.
        val manager = cancellableManagerProvider.cancelPreviousAndCreate()
        eventDatesPublisher.subscribe(manager) { eventDates ->
            if (league?.scoreboardDateRange == ScoreboardDateRange.WEEK) {
                // Selects the week whose start or end lies closest to the date
                timeFilterSubject.value = eventDates.eventWeeks.minByOrNull {
                    // A week's distance is the nearer of its two ends. For weeks spanning days 1–7
                    // and 8–14 and a date on day 9, the first scores 2 days and the second scores
                    // 1 day, so the second week is chosen.
                    minOf(
                        abs((it.startDate - date).milliseconds),
                        abs((it.endDate - date).milliseconds),
                    )
                }?.let {
                    // With no event weeks, minByOrNull yields null and this mapping is skipped.
                    ScoreboardTimeFilter.Week(
                        weekId = it.weekId,
                        startDate = it.startDate,
                        endDate = it.endDate,
                    )
                }
            } else {
                // Used for day-range leagues and whenever league or its range is missing, keeping
                // the exact date.
                timeFilterSubject.value = ScoreboardTimeFilter.Day(date)
            }
        }
    }

    /**
     * Built on first access of loadingViewModel, not during construction.
     */
    private val loadingViewModelLazy = lazy { createLoadingViewModel() }

    override val loadingViewModel: MutableLoadingViewModel by loadingViewModelLazy

    private fun createLoadingViewModel(): MutableLoadingViewModel {
        return MutableLoadingViewModel(i18N.get(KWordTranslation.LOADING_TITLE).just()).apply {
            // Hidden for every state other than pending, so it shows only while a request is in
            // flight.
            hidden = data.map { !it.isPending() }
        }
    }

    /**
     * Built on first access of retryableError, with the constructor's use cases captured in the
     * lambda.
     */
    private val retryableErrorViewModelLazy = lazy { createRetryableErrorViewModel(errorUseCase, analyticsUseCase) }

    override val retryableError: MutableRetryableErrorViewModel<Scoreboard> by retryableErrorViewModelLazy

    private fun createRetryableErrorViewModel(
        errorUseCase: ErrorUseCase,
        analyticsUseCase: AnalyticsUseCase,
    ): MutableRetryableErrorViewModel<Scoreboard> {
        // Receives the same retryable data stream, so a retry restarts the scoreboard request for
        // the current filter.
        return MutableRetryableErrorViewModel(
            i18N = i18N.just(),
            errorUseCase = errorUseCase,
            retryablePublisher = data,
            cancelAction = ViewModelAction.none.just(),
            analyticsUseCase = analyticsUseCase,
            pageSection = "Scores",
        )
    }

    private val calendarButton: MutableButtonViewModel = button {
        action = ViewModelAction {
            listener.openCalendar()
        }.just()
        imageResource = ZenvaZoImageResources.CALENDAR.toStateSelector().just()
        accessibilityLabel = i18N.get(KWordTranslation.OPEN_CALENDAR_BUTTON_ACCESSIBILITY).just()
    }

    override val calendar: MutableButtonViewModel
        get() = calendarButton

    override val calendarAvailableDates: Publisher<List<DateTimeTz>> = calendarAvailableDatesPublisher

    override val calendarSelectedDate: Publisher<DateTimeTz> = calendarSelectedDatePublisher

    /**
     * Rebuilt for each new selected calendar date; the use case gets the full data stream together
     * with that date.
     */
    override val eventList: MutableListViewModel<ListItemViewModel> = list {
        elements = calendarSelectedDate.switchMap {
            scoresUseCase.getScoreboardListItems(
                data = data,
                leagueDataCrunchId = navigationData.leagueDatacrunchId,
                listener = listener,
                cancellableManager = cancellableManager,
                onUserLocationPermissionRequested = onUserLocationPermissionRequested,
                playbackAuthenticationListener = playbackAuthenticationListener,
                analyticsContext = analyticsContext,
                themeProvider = themeProvider,
                eventDate = it,
            )
        }
        // Hidden only on an error state, so the list stays visible while loading and on success.
        hidden = data.map { it is DataState.Error }
    }

    /**
     * Re-emits the date chips whenever event dates or the selected date change. A missing league
     * or range gives day chips, and a tapped chip writes its filter straight to the subject
     * without going through selectDate.
     */
    private val eventDatesViewModelsPublisher = eventDatesPublisher.safeCombine(
        calendarSelectedDate,
    ).map { (eventDates, calendarSelectedDate) ->
        viewModelFactory.createEventDateViewModels(
            dateRange = league?.scoreboardDateRange ?: ScoreboardDateRange.DAY,
            eventDates = eventDates,
            currentDate = calendarSelectedDate,
            onClick = { timeFilterSubject.value = it },
        )
    }

    override val eventDateList: MutableListViewModel<EventDateViewModel> = list {
        elements = eventDatesViewModelsPublisher
    }

    /**
     * never() does not emit, so no section tap is signalled; the date-selection blocker below
     * works the same way.
     */
    override val sectionTappedComparableId: Publisher<String> = Publishers.never()

    override val isReorderMode: Publisher<Boolean> = Publishers.just(false)

    override val reorderButton: ButtonViewModel = buttonHidden()

    override val reorderHeader: ScoreboardReorderHeaderViewModel =
        ScoreboardReorderHeaderViewModelImpl(i18N).apply { hidden = true.just() }

    override val leaguesOrderList: ListViewModel<ScoreboardDraggableViewModel> = listHidden()

    /**
     * Ignored because reordering is disabled on this screen.
     */
    override fun setLeaguesOrder(leagues: List<ScoreboardDraggableViewModel>) = Unit

    override val dateSelectionBlockerPublisher: Publisher<Boolean> = Publishers.never()

    override val floatingBarViewModel: ScoreboardFiltersFloatingBarViewModel? = null

    /**
     * Calls the RefreshableDataViewModel implementation explicitly, choosing it among the
     * inherited versions of refresh.
     */
    override fun refresh() {
        super<RefreshableDataViewModel>.refresh()
    }

    override fun setDate(epoch: Long) {
        // The device offset is read in milliseconds and turned into a duration, so -18,000,000
        // becomes -5 hours; the resulting date then goes through the same selection as at
        // construction.
        selectDate(
            DateTimeTz.epochToDateTimeTz(
                epoch = epoch,
                localOffset = timezoneOffsetProvider.localOffsetMillis.toDuration(DurationUnit.MILLISECONDS),
            ),
        )
    }

    /**
     * Roll-over time comes from the league, then the scoreboard configuration, then "03:00". At
     * construction the subject has no value yet, so the current local time is used.
     */
    private fun computeInitialDate(configuration: Configuration?): DateTimeTz =
        scoreboardUseCase.getDateConsideringRollOverTime(
            rollOverTime = league?.rollOverTime ?: configuration?.scoreboard?.rollOverTime ?: "03:00",
            date = timeFilterSubject.value?.calendarDate ?: dateProvider.nowLocal(),
        )

    companion object
}
