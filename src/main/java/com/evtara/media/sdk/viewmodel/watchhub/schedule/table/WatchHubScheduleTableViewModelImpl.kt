/*
 * Drives the live schedule table from the selected date, a one-minute clock and an active flag,
 * and turns each data state from the use case into a pending, content, empty or error child view
 * model. Clock ticks query the use case again only while the table is active. flatMapLatest drops
 * the previous query on each new day range or passing tick. channelMatchFlow is combined with
 * every data state to decide what to show. A pull-to-refresh stores a completion callback, and a
 * separate collector fires it once the data stops pending.
 */
@file:Instrumented

package com.evtara.media.sdk.viewmodel.watchhub.schedule.table

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.datasources.flow.extensions.withPreviousValue
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModelImpl
import com.evtara.media.sdk.extensions.tickerFlow
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentEmptyTableViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleContentTableWithItemsViewData
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.evtara.media.sdk.viewmodel.watchhub.schedule.ScheduleItemAnalyticsData
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.Date
import korlibs.time.DateTimeTz
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Builds a state that holds only an error view. Its retry button restarts the same
 * RetryableDataFlow that refreshData uses.
 */
private fun createErrorStateViewModel(
    viewModelFactory: VMDViewModelFactory,
    coroutineScope: CoroutineScope,
    retryableDataStateFlow: RetryableDataFlow<*>
): VMDStateViewModelImpl<WatchHubScheduleTableViewModel.DataStateViewModel, WatchHubScheduleTableViewModel.DataStateViewModel, GenericErrorViewModel> {
    return VMDStateViewModelImpl(
        error = viewModelFactory.createGenericErrorViewModel(
            coroutineScope = coroutineScope,
            retryButtonAction = retryableDataStateFlow::retry,
            errorMessageKey = KWordTranslation.WATCH_HUB_LIVE_SCHEDULE_ERROR
        ),
        coroutineScope = coroutineScope
    )
}

// Shows the use case's pending data while the schedule is loading; row taps are ignored there.
private fun createPendingStateViewModel(
    coroutineScope: CoroutineScope,
    viewModelFactory: VMDViewModelFactory,
    useCase: WatchHubScheduleContentTableUseCase
): VMDStateViewModel<WatchHubScheduleTableViewModel.DataStateViewModel, WatchHubScheduleTableViewModel.DataStateViewModel, GenericErrorViewModel> {
    return VMDStateViewModelImpl(
        pending = viewModelFactory.createWatchHubScheduleTableContentViewModel(
            coroutineScope,
            useCase.pendingViewData,
            { _, _ -> }
        ),
        coroutineScope = coroutineScope
    )
}

/**
 * Picks the success view from the concrete view data type. The when has no else, so these two
 * subtypes must cover the type, and adding another subtype breaks compilation here until it gets a
 * branch. The empty branch ignores onRowTapped because it shows no rows.
 */
private fun createContentStateViewModel(
    viewData: WatchHubScheduleContentTableViewData,
    onRowTapped: (WatchHubScheduleContentTableWithItemsViewData.TableRowItem, ScheduleItemAnalyticsData) -> Unit,
    coroutineScope: CoroutineScope,
    viewModelFactory: VMDViewModelFactory
): VMDStateViewModel<WatchHubScheduleTableViewModel.DataStateViewModel, WatchHubScheduleTableViewModel.DataStateViewModel, GenericErrorViewModel> {
    return when (viewData) {
        is WatchHubScheduleContentEmptyTableViewData -> {
            VMDStateViewModelImpl(
                success = viewModelFactory.createWatchHubScheduleTableEmptyViewModel(
                    coroutineScope
                ),
                coroutineScope = coroutineScope
            )
        }

        is WatchHubScheduleContentTableWithItemsViewData -> {
            VMDStateViewModelImpl(
                success = viewModelFactory.createWatchHubScheduleTableContentViewModel(
                    coroutineScope,
                    viewData,
                    onRowTapped
                ),
                coroutineScope = coroutineScope
            )
        }
    }
}

@Instrumented
class WatchHubScheduleTableViewModelImpl(
    coroutineScope: CoroutineScope,
    viewModelFactory: VMDViewModelFactory,
    useCase: WatchHubScheduleContentTableUseCase,
    liveSchedulePage: LiveSchedulePage,
    selectedDate: Flow<Date>,
    selectedChannels: Flow<List<LiveSchedulePage.ChannelConfiguration>>,
    selectedSportKey: Flow<String>,
    timezoneOffsetProvider: TimezoneOffsetProvider,
    searchText: Flow<String>,
    isActive: Flow<Boolean>,
    private val onItemTapped: (DefaultVideoPlayerPageNavigationData, ScheduleItemAnalyticsData) -> Unit,
) : BaseWatchHubScheduleTableViewModelImpl(
    createPendingStateViewModel(coroutineScope, viewModelFactory, useCase),
    false,
    coroutineScope,
), WatchHubScheduleTableViewModel {

    // Start and end of the selected day, shifted by the local timezone offset
    private val dayRangeFlow: Flow<ClosedRange<DateTimeTz>> = selectedDate.map { date ->
        date.dateTimeDayStart.utc.addOffsetUnadjusted(timezoneOffsetProvider.localOffsetMillis.toDuration(DurationUnit.MILLISECONDS))..
            date.dateTimeDayStart.endOfDay.utc.addOffsetUnadjusted(timezoneOffsetProvider.localOffsetMillis.toDuration(DurationUnit.MILLISECONDS))
    }

    /**
     * Gives the milliseconds left until the next minute boundary, from the current second and
     * millisecond fields. At 12:00:42.300 it returns 60000 - (300 + 42000) = 17700 ms. At exactly
     * :00.000 it returns a full 60000, never zero.
     */
    private fun timeUntilNextMinute(): Duration {
        val now = DateTimeTz.nowLocal()
        return (60_000L - (now.milliseconds + now.seconds * 1000L)).toDuration(DurationUnit.MILLISECONDS)
    }

    /**
     * Holds the current local time, updated by a one-minute ticker whose first delay is
     * timeUntilNextMinute(), computed at construction. WhileSubscribed runs the ticker only while
     * something collects it. The construction time is the value until the first tick.
     */
    private val tickerState: StateFlow<DateTimeTz> = tickerFlow(1.minutes, timeUntilNextMinute()) { DateTimeTz.nowLocal() }.stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(),
        DateTimeTz.nowLocal(),
    )

    // True when the ticker changed while the selected day range stayed the same
    private val channelMatchFlow: Flow<Boolean> =
        combine(
            tickerState.withPreviousValue(),
            dayRangeFlow.withPreviousValue(),
        ) { tickerValues, rangeValues ->
            (tickerValues.first != tickerValues.second) to rangeValues.second
        }.withPreviousValue()
            .map { (previous, current) ->
                current.first && current.second == previous?.second
            }

    /**
     * Holds the completion callback of the refresh in progress, or null when there is none.
     * isRefreshing is bound to whether it is non-null.
     */
    private val refreshCallback = MutableStateFlow<(() -> Unit)?>(null)

    /**
     * Nothing is requested until the day range has emitted and isActive has emitted true, because
     * combine waits for both inputs. Ticks that arrive while inactive are filtered out. When the
     * table becomes active again, the latest time passes through and starts a new query. Channels,
     * sport key and search text are passed to the use case as flows, so their changes are handled
     * there.
     */
    private val retryableFlow = RetryableDataFlow(coroutineScope) {
        combine(
            dayRangeFlow,
            combine(tickerState, isActive) { now, active -> now to active }
                .filter { (_, active) -> active }
                .map { (now, _) -> now },
        ) { range, now -> range to now }
            .flatMapLatest { (range, now) ->
                useCase.getViewData(liveSchedulePage, selectedChannels, selectedSportKey, range, searchText, now)
            }
    }

    init {
        // Each combined emission builds new child view models. The data check comes before the
        // error check, so any state for which hasData returns true is shown as content, even an
        // Error.
        bindStateViewModel(
            combine(
                retryableFlow,
                channelMatchFlow,
            ) { state, channelMatches ->
                when {
                    // channelMatches is passed to hasData together with a fixed false.
                    // state.value!! relies on hasData returning true only when a value is present.
                    state.hasData(channelMatches, false) -> {
                        createContentStateViewModel(
                            state.value!!,
                            this::onRowTapped,
                            coroutineScope,
                            viewModelFactory,
                        )
                    }
                    state is DataState.Error -> {
                        createErrorStateViewModel(viewModelFactory, coroutineScope, retryableFlow)
                    }
                    else -> {
                        // A state that has no usable data and is not an error falls back to the
                        // placeholder table built from the use case's pending data.
                        createPendingStateViewModel(coroutineScope, viewModelFactory, useCase)
                    }
                }
            },
        )

        bindIsRefreshing(refreshCallback.map { it != null })

        // This second collector of the same data flow completes and clears the stored refresh
        // callback at the first non-pending state. The caller learns the refresh has ended whether
        // it produced data or an error.
        coroutineScope.launch {
            retryableFlow.collectLatest { state ->
                if (!state.isPending()) {
                    refreshCallback.value?.invoke()
                    refreshCallback.value = null
                }
            }
        }
    }

    /**
     * Any earlier unfinished callback is invoked first, so its caller is not left waiting. The new
     * callback is stored before retry(), so the collector above finds it when the next non-pending
     * state arrives.
     */
    override fun refreshData(finished: () -> Unit) {
        refreshCallback.value?.invoke()
        refreshCallback.value = finished
        retryableFlow.retry()
    }

    /**
     * Rows without video data are ignored. Other rows navigate with recommendations turned off,
     * and the analytics data is passed through unchanged.
     */
    internal fun onRowTapped(viewData: WatchHubScheduleContentTableWithItemsViewData.TableRowItem, scheduleItemAnalyticsData: ScheduleItemAnalyticsData) {
        viewData.videoViewData?.let { videoViewData ->
            onItemTapped(
                DefaultVideoPlayerPageNavigationData(videoViewData, showRecommendations = false),
                scheduleItemAnalyticsData,
            )
        }
    }

    companion object
}
