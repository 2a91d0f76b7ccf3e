/*
 * Contract for the bet slip page header: title and bet-count texts, a close button, the league
 * item list with a per-row count, the title's accessibility data, and toggleVisibility as its one
 * action.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.header

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BetSlipPageHeaderViewModel : VMDViewModel {
    val myBetSlip: VMDTextViewModel
    val betsCount: VMDTextViewModel
    val closeButton: VMDButtonViewModel<VMDTextContent>
    val leaguesPerRow: Int
    /**
     * Elements can be league items or the see-more item, because both extend
     * BetSlipMoreLeagueItemViewModel.
     */
    val leagues: VMDListViewModel<BetSlipMoreLeagueItemViewModel>
    val myBetSlipAccessibility: AccessibilityViewData

    fun toggleVisibility()
}
