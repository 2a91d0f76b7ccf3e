/*
 * Contract for an error view with a title, a message, a cancel button and a retry button.
 * UmMutableRetryableErrorViewModel provides a reactive implementation.
 */
package com.evtara.media.um.viewmodel.common

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface UmRetryableErrorViewModel : ViewModel {
    val titleLabel: LabelViewModel
    val messageLabel: LabelViewModel
    val cancelButton: ButtonViewModel
    val retryButton: ButtonViewModel
}
