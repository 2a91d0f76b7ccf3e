/*
 * Exposes the declarative state a confirmation dialog renders: several text blocks, confirm,
 * cancel and sign-up buttons, a confirmation toggle and accessibility data, plus an onDismiss
 * hook. The controller obtains an implementation from the view model factory.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting.dialog

import com.evtara.media.sdk.declarativeviewmodel.content.TextTwoImagesContent
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BettingWidgetConfirmationDialogViewModel : VMDViewModel {

    val titleText: VMDTextViewModel
    val descriptionText: VMDTextViewModel

    val confirmButton: VMDButtonViewModel<VMDTextContent>
    val confirmationCheckBox: VMDToggleViewModel<VMDTextContent>
    val cancelButton: VMDButtonViewModel<VMDTextContent>
    /**
     * The sign-up button uses text-and-two-images content, unlike the text-only buttons, and has
     * its own accessibility data below.
     */
    val signUpButton: VMDButtonViewModel<TextTwoImagesContent>

    val signUpButtonAccessibility: AccessibilityViewData
    val footerText: VMDTextViewModel

    fun onDismiss()
}
