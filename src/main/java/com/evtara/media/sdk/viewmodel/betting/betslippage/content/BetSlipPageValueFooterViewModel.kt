package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Footer of a slip holding bets: its title, the button that clears the slip (after a
 * confirmation), the button that plays the slip at the sponsor and the footnotes.
 */
@Instrumented
interface BetSlipPageValueFooterViewModel : VMDViewModel {
    val title: VMDTextViewModel
    val clearSlipButton: VMDButtonViewModel<VMDTextContent>
    val playNowButton: VMDButtonViewModel<VMDTextContent>
    val playNowButtonAccessibility: AccessibilityViewData
    val footnotes: VMDTextViewModel
}
