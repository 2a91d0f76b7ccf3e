/*
 * Declares the automatic capability step, which adds a loading text and an animated loading
 * indicator to the base title and description.
 */
package com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.capability

import com.evtara.media.sdk.viewmodel.components.LottieImageViewModel
import com.evtara.media.sdk.viewmodel.featuredialog.steps.BaseVerificationStepViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

interface DeviceCapabilityVerificationStepViewModel : BaseVerificationStepViewModel {
    val loadingText: LabelViewModel
    val loadingIndicator: LottieImageViewModel
}
