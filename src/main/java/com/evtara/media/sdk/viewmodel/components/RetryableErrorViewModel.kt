/*
 * Declares an error view model made of a title label, a message label, and separate retry and
 * cancel buttons, each one a library view model.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface RetryableErrorViewModel : ViewModel {
    val titleLabel: LabelViewModel
    val messageLabel: LabelViewModel
    val retryButton: ButtonViewModel
    val cancelButton: ButtonViewModel
}
