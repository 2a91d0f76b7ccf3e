/*
 * Declares two callbacks that each take a confirmation dialog's result: one for the remove-FAB
 * dialog and one for clearing the bet slip.
 */
package com.evtara.media.sdk.viewmodel.betting.dialog

import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogListener

interface BetSlipRemoveFABDialogResultHandler {
    fun handleBetSlipRemoveFABDialogResult(dialogResult: ConfirmationDialogListener.DialogResult)
    fun handleClearBetSlipDialogResult(dialogResult: ConfirmationDialogListener.DialogResult)
}
