/*
 * Keeps one selected date in a state flow, starting at the local date of `now`, and drives the
 * schedule screen from it. The date items, the emitted index and the live grid all derive from
 * that flow. The schedule dates are fetched once at construction from the page's past and future
 * day counts. The item actions and setSelectedDate write to the flow, and the calendar button
 * reads it when tapped.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.watchhub.WatchHubScheduleDateUseCase
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleLiveGridViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import korlibs.time.Date
import korlibs.time.DateTimeTz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class WatchHubScheduleViewModelImpl(
    coroutineScope: CoroutineScope,
    scheduleDateUseCase: WatchHubScheduleDateUseCase,
    liveSchedulePage: LiveSchedulePage,
    listener: WatchHubScheduleViewModelListener,
    viewModelFactory: VMDViewModelFactory,
    now: DateTimeTz = DateTimeTz.nowLocal()
) : VMDViewModelImpl(coroutineScope), WatchHubScheduleViewModel {
    /**
     * If today is not among the schedule dates, no item starts out selected and selectedDateIndex
     * emits nothing until a listed date is chosen.
     */
    internal val selectedDate = MutableStateFlow(now.local.date)

    // Only emits when the selected date is one of the listed dates
    override val selectedDateIndex: VMDFlow<Int?> = selectedDate
        .map { date -> dates.elements.indexOfFirst { it.date == date } }
        .filter { index -> index != -1 }
        .wrap()

    /**
     * This must be declared before dates, whose initializer maps this list right away. It is
     * computed once, from the construction-time `now`.
     */
    internal val scheduleDates = scheduleDateUseCase.getScheduleDates(
        now,
        liveSchedulePage.daysInPast,
        liveSchedulePage.daysInFuture,
    )

    override val calendarButton: VMDButtonViewModelImpl<VMDImageContent> = VMDComponents.Button.withImage(
        ZenvaZoImageResources.CALENDAR,
        coroutineScope
    ) {
        // Reads selectedDate.value when tapped, not at construction, and passes it with the plain
        // dates of the schedule.
        action = {
            listener.navigateToCalendar(
                selectedDate.value,
                scheduleDates.map { date -> date.date }
            )
        }
    }

    override val dates = VMDListViewModelImpl<WatchHubDateItemViewModel>(coroutineScope).apply {
        // Item order follows scheduleDates, and this is the order selectedDateIndex searches.
        elements = scheduleDates.map { date ->
            WatchHubDateItemViewModel(
                WatchHubDateItemContent(
                    date.dayOfWeek.uppercase(),
                    date.dateShort.uppercase()
                ),
                date.date,
                coroutineScope
            ).apply {
                // Each item maps the shared flow to its own boolean, so an item shows as selected
                // exactly when its date equals the selection.
                bindSelected(selectedDate.map {
                    date.date == it
                })

                action = {
                    selectedDate.value = date.date
                }
            }
        }
    }

    /**
     * The grid receives the mutable flow itself, so it follows every selection change, and its
     * taps are forwarded to the listener.
     */
    override val liveGrid: WatchHubScheduleLiveGridViewModel = viewModelFactory.createWatchHubScheduleLiveGridViewModel(
        coroutineScope,
        selectedDate,
        liveSchedulePage,
        listener::onItemTapped
    )

    override fun setSelectedDate(date: Date) {
        // Dates outside the schedule are accepted, but then no item shows as selected and
        // selectedDateIndex emits no new index.
        selectedDate.value = date
    }
}
