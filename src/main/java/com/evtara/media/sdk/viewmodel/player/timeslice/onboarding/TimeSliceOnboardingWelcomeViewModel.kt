/*
 * Welcome step with a title, a description, and buttons to start, skip, or stop showing the
 * onboarding.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

abstract class TimeSliceOnboardingWelcomeViewModel(
    listener: TimeSliceOnboardingStepListener,
    i18N: I18N,
    shouldHideCameraGrouping: Boolean
) : TimeSliceOnboardingStepViewModel(listener, i18N, shouldHideCameraGrouping) {

    abstract val title: LabelViewModel
    abstract val description: LabelViewModel
    abstract val dontShowAgain: ButtonViewModel
    abstract val startOnboarding: ButtonViewModel
    abstract val skipOnboarding: ButtonViewModel
}
