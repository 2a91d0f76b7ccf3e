/*
 * Screen contract for the mobile-networks confirmation dialog: three text labels, a learn-more
 * link button, and buttons to confirm or close. Each is exposed as a read-only view model for the
 * UI layer to bind.
 */
package com.evtara.media.sdk.viewmodel.settings.dialog

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface MobileNetworksConfirmationDialogViewModel : ViewModel {
    val title: LabelViewModel
    val description: LabelViewModel
    val learnMoreButton: ButtonViewModel
    val prompt: LabelViewModel
    val confirmButton: ButtonViewModel
    val closeButton: ButtonViewModel
}
