/*
 * Navigation targets that the controller forwards dialog events to: closing the dialog and opening
 * a web page.
 */
package com.evtara.media.sdk.viewmodel.settings.dialog

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate

interface MobileNetworksConfirmationDialogNavigationDelegate : BaseNavigationDelegate {
    fun onClose()
    fun navigateToWebView(url: String)
}
