/*
 * Exposes the schedule screen's state to the view: a live grid, a calendar button, a list of date
 * items and the selected date's index as an observable flow, with a setter for the selected date.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule

import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleLiveGridViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import korlibs.time.Date

interface WatchHubScheduleViewModel : VMDViewModel {
    val liveGrid: WatchHubScheduleLiveGridViewModel
    val calendarButton: VMDButtonViewModel<VMDImageContent>
    val dates: VMDListViewModel<WatchHubDateItemViewModel>

    /**
     * Null is allowed, so observers must handle the case where no index is reported.
     */
    val selectedDateIndex: VMDFlow<Int?>

    fun setSelectedDate(date: Date)
}
