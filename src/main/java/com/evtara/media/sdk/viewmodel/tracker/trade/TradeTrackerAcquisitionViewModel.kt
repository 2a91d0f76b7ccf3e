/*
 * Declares a trade tracker view model that is also identifiable content, exposing one text
 * component that describes a single acquisition.
 */
package com.evtara.media.sdk.viewmodel.tracker.trade

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TradeTrackerAcquisitionViewModel: VMDViewModel, VMDIdentifiableContent {
    val acquisition: VMDTextViewModel
}
