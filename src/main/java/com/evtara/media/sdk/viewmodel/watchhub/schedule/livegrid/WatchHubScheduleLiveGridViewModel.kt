/*
 * Contract for the live schedule grid: time headers, one program row per channel, a channel
 * column, a selectable time index exposed as a flow with a setter, a live button and a nullable
 * live indicator span.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface WatchHubScheduleLiveGridViewModel : VMDViewModel {

    val times: VMDListViewModel<WatchHubScheduleTimeViewModel>
    val programs: VMDListViewModel<WatchHubProgramViewModel>
    val channels: VMDListViewModel<WatchHubScheduleChannelItemViewModel>
    val selectedTimeIndex: VMDFlow<Int>
    val liveButton: WatchHubLiveButtonViewModel
    val liveIndicatorSpan: Int?

    fun setSelectedTimeIndex(index: Int)
}
