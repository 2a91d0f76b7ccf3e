/*
 * Contract the bet slip view reads: background images for the button and the info badge, the info
 * number text, the tap action, the onboarding prompt, and accessibility data for the button and
 * the number.
 */
package com.evtara.media.sdk.viewmodel.betslip

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.betslip.onboarding.BetSlipOnboardingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BetSlipViewModel: VMDViewModel {
    val betSlipBackground: VMDImageViewModel

    val betSlipInfoBackground: VMDImageViewModel

    val betSlipInfoNumber: VMDTextViewModel

    val actionBlock: (() -> Unit)

    val onboardingPrompt: BetSlipOnboardingViewModel

    val buttonAccessibility: AccessibilityViewData

    val betSlipInfoNumberAccessibility: AccessibilityViewData

    /**
     * The only writable member, so a caller can force the button hidden regardless of the other
     * state.
     */
    var forceButtonHidden : Boolean
}
