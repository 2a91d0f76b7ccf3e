/*
 * Callbacks from the dialog view model to its controller: closing, opening a player or web page,
 * step changes and messages.
 */
package com.evtara.media.sdk.viewmodel.featuredialog

interface ImmersiveFeatureDialogViewModelControllerListener {
    fun onClose()
    fun navigateToImmersivePlayer(navigationData: String)
    fun navigateToTimeSlicePlayer(navigationData: String)
    fun navigateToWebPage(url: String, title: String)
    fun onStepChange(stepName: String)
    fun showMessage(message: String)
}
