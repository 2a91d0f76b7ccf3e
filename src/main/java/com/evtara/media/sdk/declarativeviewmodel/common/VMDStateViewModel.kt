/*
 * Describes a view model with three nullable slots, one each for success, pending and error
 * content.
 */
package com.evtara.media.sdk.declarativeviewmodel.common

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface VMDStateViewModel<SUCCESS : VMDViewModel, PENDING : VMDViewModel, ERROR : VMDViewModel> : VMDViewModel {
    val success: SUCCESS?
    val pending: PENDING?
    val error: ERROR?
}
