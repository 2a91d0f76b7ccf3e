/*
 * Contract for one row of the watch hub schedule table. It exposes image and text view models for
 * the row's content, flags for live decoration and tappability, accessibility data and the
 * callback to run on tap. Because it is a table item, a row can sit in the same list as the
 * table's other item kinds.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.row

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.WatchHubScheduleTableItemViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WatchHubScheduleTableRowViewModel : WatchHubScheduleTableItemViewModel {
    val actionBlock: () -> Unit

    val channelLogo: VMDImageViewModel

    val title: VMDTextViewModel

    val startTime: VMDTextViewModel

    val liveIcon: VMDImageViewModel

    val showLiveDecoration: Boolean

    val accessibilityViewData: AccessibilityViewData

    val lockIcon: VMDImageViewModel

    val isActionEnabled: Boolean
}
