/*
 * Contract for the bet slip onboarding prompt: a title and a description text, plus continue and
 * skip buttons with text content, whose taps the implementation routes to a BetSlipListener.
 */
package com.evtara.media.sdk.viewmodel.betslip.onboarding

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BetSlipOnboardingViewModel : VMDViewModel {
    val title: VMDTextViewModel
    val description: VMDTextViewModel
    val continueButton: VMDButtonViewModel<VMDTextContent>
    val skipButton: VMDButtonViewModel<VMDTextContent>
}
