/*
 * Camera-group onboarding step that hands its listener and I18N to the step base with no skipping,
 * and requires subclasses to supply a title label, a skip button and a next button.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

abstract class TimeSliceOnboardingCameraGroupViewModel(
    listener: TimeSliceOnboardingStepListener,
    i18N: I18N
) : TimeSliceOnboardingStepViewModel(listener, i18N) {

    abstract val title: LabelViewModel
    abstract val skipOnboarding: ButtonViewModel
    abstract val nextStep: ButtonViewModel
}
