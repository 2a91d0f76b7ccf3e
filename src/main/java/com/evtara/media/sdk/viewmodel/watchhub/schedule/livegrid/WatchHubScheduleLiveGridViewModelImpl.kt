/*
 * Shows a live schedule grid for one selected date. A ticker aligned to minute boundaries supplies
 * the current time. That time sets a live-indicator offset in minutes since midnight, and,
 * filtered to half-hour boundaries, it triggers reloading the schedule for the selected date. The
 * selected date and the half-hour slot index are shared mutable state: the live button's style is
 * derived from both, and its action resets both to now. Channels and programs come from the same
 * loaded schedule, time labels from the date, and onAppear starts slot auto-advance and binds the
 * live indicator.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.extensions.tickerFlow
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleLiveGridUseCase
import com.evtara.media.sdk.viewmodel.watchhub.DefaultVideoPlayerPageNavigationData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import com.dralanor.trikot.viewmodels.declarative.viewmodel.list
import korlibs.time.Date
import korlibs.time.DateTimeTz
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class WatchHubScheduleLiveGridViewModelImpl(
    coroutineScope: CoroutineScope,
    watchHubScheduleLiveGridUseCase: WatchHubScheduleLiveGridUseCase,
    private val selectedDate: MutableStateFlow<Date>,
    liveSchedulePage: LiveSchedulePage,
    onItemTapped: (DefaultVideoPlayerPageNavigationData) -> Unit,
    viewModelFactory: VMDViewModelFactory,
    videoViewDataMapper: VideoViewDataMapper,
    brand: Brand
) : BaseWatchHubScheduleLiveGridViewModelImpl(coroutineScope = coroutineScope) {
    // Delay that aligns the ticker on the start of the next minute
    private fun millisUntilNextMinute(): Duration {
        val now = DateTimeTz.nowLocal()
        // Example: at 10:15:20.500 this gives 60000 - (500 + 20000) = 39500 ms, so the first tick
        // lands at 10:16:00.
        return (60000L - (now.milliseconds + now.seconds * 1000L)).milliseconds
    }

    /**
     * The period is one minute after the aligned first delay; the seed from construction time lets
     * combine users get a value at once.
     */
    private val currentTime = tickerFlow(1.minutes, millisUntilNextMinute()) {
        DateTimeTz.nowLocal()
    }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(), DateTimeTz.nowLocal())

    /**
     * Only ticks at :00 or :30 pass; the seed makes the schedule load immediately instead of
     * waiting for the next half hour.
     */
    private val halfHourTicks: StateFlow<DateTimeTz> =
        currentTime.filter { dateTime -> dateTime.minutes % 30 == 0 }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(), DateTimeTz.nowLocal())
    /**
     * Starts on the slot holding the construction time, e.g. 14:45 gives 29.
     */
    private val selectedTimeIndexState: MutableStateFlow<Int> = MutableStateFlow(halfHourTimeIndex(DateTimeTz.nowLocal()))

    /**
     * Day of year and year are both compared so the same day in another year does not match; for
     * today at 14:45 this yields 885, otherwise null.
     */
    private val liveIndicatorSpanFlow = selectedDate.combine(currentTime) {
        selectedDate: Date, currentDateTz: DateTimeTz ->
        if (currentDateTz.dayOfYear == selectedDate.dayOfYear && currentDateTz.yearInt == selectedDate.year) {
            currentDateTz.hours * 60 + currentDateTz.minutes
        } else {
            null
        }
    }

    private val timeLabels = selectedDate.map(watchHubScheduleLiveGridUseCase::getTimes)

    /**
     * Reloads when the date changes or a half-hour passes; flatMapLatest drops the previous
     * request's flow so a stale date's result is not emitted after a newer one.
     */
    private val liveSchedule = selectedDate.combine(halfHourTicks) { date, dateTime ->
        date to dateTime
    }.flatMapLatest { (date, dateTime) ->
        watchHubScheduleLiveGridUseCase.getLiveScheduleForDate(liveSchedulePage.liveCollectionUrl, liveSchedulePage.channels, date, dateTime)
    }.flowOn(Dispatchers.Default)

    override val liveButton: WatchHubLiveButtonViewModel =
        viewModelFactory.createWatchHubLiveButtonViewModel(
            coroutineScope = coroutineScope,
            style = combine(selectedDate, selectedTimeIndexState) { date, timeIndex ->
                val timeTz = DateTimeTz.nowLocal()
                // Branch order matters: the first two apply only to today and compare the selected
                // slot with the current slot, any earlier date is past, and a later date or later
                // slot today falls to future. Example: at 14:45 (slot 29) with slot 28 selected
                // today gives PAST.
                when {
                    date == timeTz.local.date && timeIndex == halfHourTimeIndex(timeTz) -> WatchHubLiveButtonViewModel.Style.LIVE
                    date == timeTz.local.date && timeIndex < halfHourTimeIndex(timeTz) -> WatchHubLiveButtonViewModel.Style.PAST
                    date < timeTz.local.date -> WatchHubLiveButtonViewModel.Style.PAST
                    else -> WatchHubLiveButtonViewModel.Style.FUTURE
                }
            }
        ) {
            // Jumps to today's date and the slot holding the current time.
            val timeTz = DateTimeTz.nowLocal()
            selectedDate.value = timeTz.local.date
            selectedTimeIndexState.value = halfHourTimeIndex(timeTz)
        }

    /**
     * When the schedule has no value, such as while loading, the list is empty. A tap maps the
     * item's video data with the brand and opens the player without recommendations.
     */
    override val channels = list<WatchHubScheduleChannelItemViewModel> {
        bindElements(
            liveSchedule.map { dataState ->
                dataState.value()?.map { liveSchedule ->
                    viewModelFactory.createWatchHubScheduleChannelItemViewModel(coroutineScope = coroutineScope, imageUrl = liveSchedule.imageUrl) {
                        onItemTapped(DefaultVideoPlayerPageNavigationData(videoViewDataMapper.mapFromCapiVideo(liveSchedule.videoItemData, brand), showRecommendations = false))
                    }
                } ?: listOf()
            }
        )
    }

    override val times = list<WatchHubScheduleTimeViewModel> {
        bindElements(
            timeLabels.map {
                // One time item per label that getTimes returns for the selected date.
                it.map { time ->
                    viewModelFactory.createWatchHubScheduleTimeViewModel(coroutineScope = coroutineScope, time)
                }
            }
        )
    }

    override val programs = list<WatchHubProgramViewModel> {
        bindElements(
            liveSchedule.map { dataState ->
                dataState.value()?.map { liveSchedule ->
                    viewModelFactory.createWatchHubProgramViewModel(coroutineScope = coroutineScope, liveSchedule) {
                        onItemTapped(DefaultVideoPlayerPageNavigationData(videoViewDataMapper.mapFromCapiVideo(liveSchedule.videoItemData, brand), showRecommendations = false))
                    }
                } ?: listOf()
            }
        )
    }

    override val selectedTimeIndex = selectedTimeIndexState.wrap()

    public fun onAppear() {
        coroutineScope.launch(SportsDispatchers.default) {
            // collectLatest reacts to date changes too: selecting today moves the index to the
            // current slot, while other dates keep the chosen slot.
            selectedDate.combine(halfHourTicks, ::Pair).collectLatest { (date, currentDateTime) ->
                if (currentDateTime.dayOfYear == date.dayOfYear && currentDateTime.yearInt == date.year) {
                    selectedTimeIndexState.value = halfHourTimeIndex(currentDateTime)
                }
            }
        }
        // The live indicator stays unbound until this runs.
        bindLiveIndicatorSpan(liveIndicatorSpanFlow)
    }

    override fun setSelectedTimeIndex(index: Int) {
        // No range check is made; the value holds until the live button or a half-hour tick on
        // today replaces it.
        this.selectedTimeIndexState.value = index
    }

    /**
     * Two slots per hour, so 09:29 gives 18 and 09:30 gives 19; results span 0 to 47.
     */
    private fun halfHourTimeIndex(dataTimeTz: DateTimeTz): Int = (dataTimeTz.hours * 2) + if (dataTimeTz.minutes >= 30) 1 else 0

    companion object
}
