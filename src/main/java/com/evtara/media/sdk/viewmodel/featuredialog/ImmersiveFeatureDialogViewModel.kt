/*
 * Contract the dialog screen binds to: a publisher of the current verification step plus four
 * child view models, one each for auto eligible, auto not eligible, auto error and device
 * capability.
 */
package com.evtara.media.sdk.viewmodel.featuredialog

import com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.capability.DeviceCapabilityVerificationStepViewModel
import com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.eligible.AutoEligibleVerificationStepViewModel
import com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.error.AutoErrorVerificationStepViewModel
import com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.noteligible.AutoNotEligibleVerificationStepViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface ImmersiveFeatureDialogViewModel: ViewModel {
    /**
     * This is a reactive-streams source, so the current step is read by subscribing to it rather
     * than as a plain value.
     */
    val currentVerificationStep: Publisher<VerificationStep>

    /**
     * Each step has its own view model, exposed here so the view can bind to all four directly.
     */
    val autoEligibleVerificationStepViewModel: AutoEligibleVerificationStepViewModel
    val autoNotEligibleVerificationStepViewModel: AutoNotEligibleVerificationStepViewModel
    val autoErrorVerificationStepViewModel: AutoErrorVerificationStepViewModel
    val deviceCapabilityVerificationStepViewModel: DeviceCapabilityVerificationStepViewModel
}
