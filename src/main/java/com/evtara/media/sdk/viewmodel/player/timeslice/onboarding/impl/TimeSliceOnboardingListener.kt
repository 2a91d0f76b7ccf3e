/*
 * Callbacks for next taps on two steps and for onboarding being hidden.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.impl

interface TimeSliceOnboardingListener {
    fun onSwipeVerticalNextTapped()
    fun onCameraGroupNextTapped()
    fun onOnboardingHidden()
}
