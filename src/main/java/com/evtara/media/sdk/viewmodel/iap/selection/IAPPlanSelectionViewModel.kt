/*
 * Extends the base plan view model with the footer, consent checkbox and its label, legal text,
 * terms and privacy buttons, a loading subscribe button and the last purchase transaction.
 */
package com.evtara.media.sdk.viewmodel.iap.selection

import com.evtara.media.sdk.viewmodel.components.LoadingButtonViewModel
import com.evtara.media.sdk.viewmodel.iap.BaseIAPPlanViewModel
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.DowngradeDialogResult
import com.evtara.media.um.model.InAppPurchaseTransaction
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

interface IAPPlanSelectionViewModel : BaseIAPPlanViewModel {
    /**
     * Nullable, so there may be no last transaction to read.
     */
    val lastInAppPurchaseTransaction: InAppPurchaseTransaction?
    val planSelectionFooter: IAPPlanSelectionFooterViewModel
    val confirmCheckbox: ButtonViewModel
    val checkBoxLabel: LabelViewModel
    val legalDescription: LabelViewModel
    val termsButton: ButtonViewModel
    val privacyButton: ButtonViewModel
    val subscribeButton: LoadingButtonViewModel

    /**
     * Entry point for the result returned by the downgrade dialog.
     */
    fun handleDowngradeDialogResult(result: DowngradeDialogResult)
    fun onReady()

    fun handleEmailVerificationSuccess()
}
