/*
 * Declares the auto-eligible verification step, which adds a delayed timer start to the base step.
 */
package com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.eligible

import com.evtara.media.sdk.viewmodel.featuredialog.steps.BaseVerificationStepViewModel

interface AutoEligibleVerificationStepViewModel : BaseVerificationStepViewModel {

    fun startTimer(delayMs: Long)
}
