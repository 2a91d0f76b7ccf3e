/*
 * A time-header cell in the grid, exposing its label as text.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel

interface WatchHubScheduleTimeViewModel :
    IdentifiableGridSpanViewModel {

    val time: VMDTextViewModel
}
