/*
 * Callbacks for a dialog step's outcome: auto eligibility found, not found or failed, plus
 * success, close, retry, web navigation and messages.
 */
package com.evtara.media.sdk.viewmodel.featuredialog

interface ImmersiveFeatureDialogListener {
    fun onAutoEligible()
    fun onAutoEligibilityError(errorMessage: String)
    fun onAutoNotEligible()
    fun onSuccess()
    fun onCloseTapped()
    fun onRetryAutoEligibility()
    fun navigateToWebPage(url: String, title: String)
    fun showMessage(message: String)
}
