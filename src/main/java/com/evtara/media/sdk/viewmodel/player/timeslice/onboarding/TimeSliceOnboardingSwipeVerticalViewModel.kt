/*
 * Vertical-swipe gesture step whose constructor flag decides whether Next skips the step that
 * follows it.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding

import com.dralanor.trikot.kword.I18N

abstract class TimeSliceOnboardingSwipeVerticalViewModel(
    listener: TimeSliceOnboardingStepListener,
    i18N: I18N,
    multiViewHidden: Boolean
) : TimeSliceOnboardingGestureViewModel(listener, i18N, multiViewHidden)
