/*
 * Last onboarding step, with a title label and a done button; it forwards its listener and I18N to
 * the step base without skipping.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

abstract class TimeSliceOnboardingMultiViewViewModel(
    listener: TimeSliceOnboardingStepListener,
    i18N: I18N
) : TimeSliceOnboardingStepViewModel(listener, i18N) {

    abstract val title: LabelViewModel
    abstract val done: ButtonViewModel
}
