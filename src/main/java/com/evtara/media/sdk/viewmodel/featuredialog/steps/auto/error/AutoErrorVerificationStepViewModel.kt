/*
 * Declares the auto-error verification step, which extends the base step with close and retry
 * buttons.
 */
package com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.error

import com.evtara.media.sdk.viewmodel.featuredialog.steps.BaseVerificationStepViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel

interface AutoErrorVerificationStepViewModel : BaseVerificationStepViewModel {

    val close: ButtonViewModel

    val retry: ButtonViewModel
}
