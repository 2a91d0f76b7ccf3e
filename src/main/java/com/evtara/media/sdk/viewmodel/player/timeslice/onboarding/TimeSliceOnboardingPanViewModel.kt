/*
 * Pan gesture step: a gesture step with no extra members that never skips.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding

import com.dralanor.trikot.kword.I18N

abstract class TimeSliceOnboardingPanViewModel(
    listener: TimeSliceOnboardingStepListener,
    i18N: I18N
) : TimeSliceOnboardingGestureViewModel(listener, i18N)
