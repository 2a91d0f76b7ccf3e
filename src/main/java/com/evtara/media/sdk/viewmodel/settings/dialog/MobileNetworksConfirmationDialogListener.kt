/*
 * Callbacks that the dialog's view model fires when it closes or opens a link.
 */
package com.evtara.media.sdk.viewmodel.settings.dialog

interface MobileNetworksConfirmationDialogListener {
    fun onClose()
    fun navigateToWebView(url: String)
}
