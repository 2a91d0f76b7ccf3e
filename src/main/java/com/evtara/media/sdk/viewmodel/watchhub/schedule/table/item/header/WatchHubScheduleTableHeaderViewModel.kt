/*
 * Adds a title text to the table item contract, making a header row that still carries the item's
 * identifier and loading flag.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.header

import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.WatchHubScheduleTableItemViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WatchHubScheduleTableHeaderViewModel : WatchHubScheduleTableItemViewModel {
    val title: VMDTextViewModel
}
