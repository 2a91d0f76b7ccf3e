/*
 * Declares the declarative view model for a removed-bet warning, built from a message text, an
 * image and a close button with image content. The accessibility data for that close button is
 * kept as separate plain view data rather than being set on the button.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BetSlipRemovedWarningViewModel : VMDViewModel {
    val message: VMDTextViewModel
    val closeButton: VMDButtonViewModel<VMDImageContent>
    val closeButtonAccessibility: AccessibilityViewData
    val image: VMDImageViewModel
}
