/*
 * Contract for the schedule's date strip: a calendar button, a list of date item view models, and
 * the current selection exposed both as an index into that list and as a Date.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.calendar

import com.evtara.media.sdk.viewmodel.watchhub.schedule.WatchHubDateItemViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import korlibs.time.Date
import kotlinx.coroutines.flow.Flow

interface WatchHubScheduleCalendarViewModel: VMDViewModel {
    val calendarButton: VMDButtonViewModel<VMDImageContent>

    val dates: VMDListViewModel<WatchHubDateItemViewModel>

    val selectedDateIndex: VMDFlow<Int?>
    val selectedDate: Flow<Date?>
    /**
     * The selection is set by Date, while both selection streams above are nullable.
     */
    fun setSelectedDate(date: Date)
}
