/*
 * Callbacks the step view models use to move between steps, to end onboarding and to report
 * specific Next taps.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding

interface TimeSliceOnboardingStepListener {
    fun navigateToStep(step: TimeSliceOnboardingStep)
    fun onboardingComplete()
    fun onCameraGroupNextTapped()
    fun onSwipeVerticalNextTapped()
}
