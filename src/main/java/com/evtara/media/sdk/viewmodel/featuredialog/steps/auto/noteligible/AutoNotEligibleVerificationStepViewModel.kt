/*
 * Contract for the automatic step's not-eligible state: the base step model plus close and
 * moreInformation buttons.
 */
package com.evtara.media.sdk.viewmodel.featuredialog.steps.auto.noteligible

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.evtara.media.sdk.viewmodel.featuredialog.steps.BaseVerificationStepViewModel

interface AutoNotEligibleVerificationStepViewModel : BaseVerificationStepViewModel {
    val close: ButtonViewModel
    val moreInformation: ButtonViewModel
}
