/*
 * Navigation that the host provides for the bet slip page. It adds page-specific destinations to
 * the framework's and the betting widget's delegates. The controller also calls universal-link,
 * deep-link and betting-dialog navigation, which this interface inherits.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage

import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogNavigationData
import com.evtara.media.sdk.viewmodel.widgets.betting.BettingWidgetNavigationDelegate
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate

interface BetSlipPageNavigationDelegate : VMDNavigationDelegate, BettingWidgetNavigationDelegate {
    fun navigateBack()
    fun navigateToClearBetSlipConfirmationDialog(confirmationDialogNavigationData: ConfirmationDialogNavigationData)
    fun navigateToBetSlipTutorial()
    fun navigateToRemoveSlipFABConfirmationDialog(confirmationDialogNavigationData: ConfirmationDialogNavigationData)
}
