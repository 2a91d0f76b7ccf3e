/*
 * Lists the callbacks a plan selection screen uses to close itself, show a dialog with buttons and
 * optional input, or navigate elsewhere with a string payload.
 */
package com.evtara.media.sdk.viewmodel.iap.selection

import com.evtara.media.sdk.viewmodel.dialog.DialogButton
import com.evtara.media.sdk.viewmodel.dialog.DialogInput

interface IAPPlanSelectionListener {
    fun closePlanSelection()
    fun showDialog(title: String, message: String, buttons: Array<DialogButton>, input: DialogInput?)
    fun navigateToEmailVerification(navigationData: String)
    fun navigateToAccountLinking(serializedData: String)
    fun navigateToDowngradeDialog(navigationData: String)
    fun navigateToWebView(navigationData: String)
}
