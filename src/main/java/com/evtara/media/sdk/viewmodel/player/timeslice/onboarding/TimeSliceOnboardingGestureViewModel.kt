/*
 * Shared base for the gesture steps, which all expose a title, a subtitle, skip and next buttons
 * and a Lottie animation.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding

import com.evtara.media.sdk.viewmodel.components.LottieImageViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

abstract class TimeSliceOnboardingGestureViewModel(
    listener: TimeSliceOnboardingStepListener,
    i18N: I18N,
    skipNextStep: Boolean = false
) : TimeSliceOnboardingStepViewModel(listener, i18N, skipNextStep) {

    abstract val skipOnboarding: ButtonViewModel

    abstract val title: LabelViewModel

    abstract val subTitle: LabelViewModel

    abstract val nextStep: ButtonViewModel

    abstract val animation: LottieImageViewModel
}
