/*
 * Declares the contract for the settings menu inside the navigation-bar pop-up. It exposes three
 * buttons that carry text content: tutorial, learn more and removeSlipFABButton.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.navbar

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface NavigationBarSettingsMenuViewModel : VMDViewModel {
    val tutorialButton: VMDButtonViewModel<VMDTextContent>
    val learnMoreButton: VMDButtonViewModel<VMDTextContent>
    val removeSlipFABButton: VMDButtonViewModel<VMDTextContent>
}
