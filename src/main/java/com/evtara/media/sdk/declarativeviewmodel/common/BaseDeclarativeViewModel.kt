/*
 * Marks a view model with an onReady hook that does nothing unless overridden.
 */
package com.evtara.media.sdk.declarativeviewmodel.common

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BaseDeclarativeViewModel : VMDViewModel {
    fun onReady() {}
}
