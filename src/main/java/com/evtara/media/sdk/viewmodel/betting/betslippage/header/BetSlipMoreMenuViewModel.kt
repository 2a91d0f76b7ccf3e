/*
 * Declares the bet slip's "more" menu. It exposes a title, a description, a list of league items,
 * an accessibility label for the league selector and a close button, and its dismiss method hides
 * the menu.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.header

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface BetSlipMoreMenuViewModel : VMDViewModel {
    val title: VMDTextViewModel
    val description: VMDTextViewModel
    val leagues: VMDListViewModel<BetSlipMoreLeagueItemViewModel>
    val leaguesSelectorAccessibility: AccessibilityViewData
    val closeButton: VMDButtonViewModel<VMDTextContent>

    /**
     * In BetSlipMoreMenuViewModelImpl this only sets isHidden to true, and the close button
     * triggers it.
     */
    fun dismiss()
}
