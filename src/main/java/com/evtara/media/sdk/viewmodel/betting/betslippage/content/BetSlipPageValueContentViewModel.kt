package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipRemovedWarningViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Content variant of a slip holding bets: the bet entries, the footer and the removed-bets warning.
 */
@Instrumented
interface BetSlipPageValueContentViewModel : BetSlipPageContentViewModel {
    val betEntries: VMDListViewModel<BetSlipPageBetEntryViewModel>
    val betEntriesAccessibility: AccessibilityViewData
    val footer: BetSlipPageValueFooterViewModel
    val betRemovedWarning: BetSlipRemovedWarningViewModel
}
