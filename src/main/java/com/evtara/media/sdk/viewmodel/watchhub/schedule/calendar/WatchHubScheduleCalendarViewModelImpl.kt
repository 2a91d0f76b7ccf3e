/*
 * Drives a schedule date strip in which one mutable selected date, defaulting to today's local
 * date, feeds every derived stream. Each change to it recomputes the schedule dates from the use
 * case, rebuilds the date item view models only when that list differs, refreshes each item's
 * selected state and updates the selected index. Tapping an item writes its date back into the
 * selected date, while the calendar button passes the current date and all listed dates to the
 * listener.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.calendar

import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleDateUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleDateViewData
import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubDateItemContent
import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubDateItemViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubScheduleViewModelListener
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.Date
import korlibs.time.DateTimeTz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Instrumented
class WatchHubScheduleCalendarViewModelImpl(
    coroutineScope: CoroutineScope,
    scheduleDateUseCase: WatchHubScheduleDateUseCase,
    liveSchedulePage: LiveSchedulePage,
    scheduleViewModelListener: WatchHubScheduleViewModelListener,
    private val selectedDateInternal: MutableStateFlow<Date> = MutableStateFlow(DateTimeTz.nowLocal().local.date)
) : VMDViewModelImpl(coroutineScope), WatchHubScheduleCalendarViewModel {

    /**
     * Exposed read-only, so writes go through setSelectedDate or an item's action.
     */
    override val selectedDate: Flow<Date> = selectedDateInternal

    // Skips emissions while the selected date is not among the listed dates
    override val selectedDateIndex: VMDFlow<Int?> = selectedDateInternal.map { selectedDate ->
        dates.elements.indexOfFirst { date -> date.date == selectedDate }
    }.filter {
        // For example, with listed dates from the 3rd to the 9th, selecting the 12th emits
        // nothing, so collectors keep the previous index.
        it != -1
    }.wrap()

    /**
     * The selected date only triggers the call. Dates are always computed around the current local
     * time with the page's past and future day counts, so a change of day shows up on the next
     * selection, and distinctUntilChanged keeps an identical list from rebuilding the items.
     */
    private val scheduleDates: Flow<List<WatchHubScheduleDateViewData>> = selectedDateInternal.map {
        scheduleDateUseCase.getScheduleDates(
            DateTimeTz.nowLocal(),
            liveSchedulePage.daysInPast,
            liveSchedulePage.daysInFuture
        )
    }.distinctUntilChanged()

    override val calendarButton: VMDButtonViewModelImpl<VMDImageContent> = VMDComponents.Button.withImage(
        image = ZenvaZoImageResources.CALENDAR,
        coroutineScope
    ) {
        setAction {
            // navigateToCalendar is called inside a coroutine, so it may suspend. It gets the
            // current selection and the dates in the list at the time of the tap.
            coroutineScope.launch {
                scheduleViewModelListener.navigateToCalendar(
                    selectedDateInternal.value,
                    dates.elements.map { it.date }
                )
            }
        }
    }

    override val dates: VMDListViewModelImpl<WatchHubDateItemViewModel> = VMDComponents.List.empty(coroutineScope) {
        // Each emitted list replaces all items with new view models, and the day and short date
        // labels are shown in upper case.
        bindElements(scheduleDates.map { items ->
            items.map { item ->
                WatchHubDateItemViewModel(
                    content = WatchHubDateItemContent(
                        dayOfWeek = item.dayOfWeek.uppercase(),
                        dateShort = item.dateShort.uppercase()
                    ),
                    date = item.date,
                    coroutineScope = coroutineScope
                ).apply {
                    // Every item observes the shared selected date, so selecting one item
                    // deselects the others without touching them.
                    bindSelected(selectedDateInternal.map { selectedDate -> item.date == selectedDate })
                    setAction {
                        // Qualified so that it calls the outer view model's setter rather than a
                        // member of the item.
                        this@WatchHubScheduleCalendarViewModelImpl.setSelectedDate(item.date)
                    }
                }
            }
        })
    }

    override fun setSelectedDate(date: Date) {
        // Setting the date that is already selected emits nothing, since a StateFlow skips equal
        // values.
        selectedDateInternal.value = date
    }
}
