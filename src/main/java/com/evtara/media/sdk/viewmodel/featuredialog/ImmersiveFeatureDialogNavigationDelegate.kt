/*
 * Navigation target that the controller forwards to: closing the dialog, opening either player
 * with a string payload, or opening a web page.
 */
package com.evtara.media.sdk.viewmodel.featuredialog

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate

interface ImmersiveFeatureDialogNavigationDelegate:BaseNavigationDelegate {
    fun onClose()
    fun navigateToImmersivePlayer(navigationData: String)
    fun navigateToTimeSlicePlayer(navigationData: String)
    fun navigateToWebPage(url: String, title: String)
}
