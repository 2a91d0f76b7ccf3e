/*
 * Declares what each schedule table item exposes: the identifier from VMDIdentifiableContent and a
 * loading flag, which header items inherit.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WatchHubScheduleTableItemViewModel : VMDViewModel, VMDIdentifiableContent {
    val isLoading: Boolean
}
