/*
 * Callbacks that the bet slip page's view models use to ask for navigation, dialogs and pop-up
 * toggles. BetSlipPageViewModelController implements them by forwarding the calls to its
 * navigation delegate or to the page's view models.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage

import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogNavigationData
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData

interface BetSlipPageListener {
    fun navigateBack()
    fun navigateToClearBetSlipConfirmationDialog(confirmationDialogNavigationData: ConfirmationDialogNavigationData)
    fun hideSettingsPopUp()
    fun toggleSettingsPopUp()
    fun toggleExpandedHeaderPopUp()
    fun navigateToBetSlipTutorial()
    /**
     * The controller may skip this dialog and continue straight away, depending on the user's
     * preference.
     */
    fun navigateToBettingConfirmationDialog(navigationData: BettingConfirmationDialogNavigationData)
    fun navigateToDeepLink(deepLink: String)
    fun navigateToRemoveSlipFABConfirmationDialog(confirmationDialogNavigationData: ConfirmationDialogNavigationData)
}
