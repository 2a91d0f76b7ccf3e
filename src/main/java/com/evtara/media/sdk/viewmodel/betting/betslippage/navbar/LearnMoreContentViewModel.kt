/*
 * Declares the read-only contract for a pop-up section that shows a title and a body, each as its
 * own text view model.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.navbar

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface LearnMoreContentViewModel : VMDViewModel {
    val title: VMDTextViewModel
    val body: VMDTextViewModel
}
