/*
 * Fixed singly linked chain of onboarding steps, each pairing an enum value with the step after
 * it: Welcome, CameraGroup, SwipeHorizontal, Pinch, Pan, SwipeVertical, MultiView. The step base
 * follows nextStep, or nextStep.nextStep when skipping, to decide where Next goes.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding

sealed class TimeSliceOnboardingNavigationStep(
    val step: TimeSliceOnboardingStep,
    val nextStep: TimeSliceOnboardingNavigationStep?
) {
    object Welcome : TimeSliceOnboardingNavigationStep(TimeSliceOnboardingStep.WELCOME, CameraGroup)
    object CameraGroup : TimeSliceOnboardingNavigationStep(TimeSliceOnboardingStep.CAMERA_GROUP, SwipeHorizontal)
    object SwipeHorizontal : TimeSliceOnboardingNavigationStep(TimeSliceOnboardingStep.SWIPE_HORIZONTAL, Pinch)
    object Pinch : TimeSliceOnboardingNavigationStep(TimeSliceOnboardingStep.PINCH, Pan)
    object Pan : TimeSliceOnboardingNavigationStep(TimeSliceOnboardingStep.PAN, SwipeVertical)
    object SwipeVertical : TimeSliceOnboardingNavigationStep(TimeSliceOnboardingStep.SWIPE_VERTICAL, MultiView)
    /**
     * The null nextStep marks the end, which makes the Next action finish onboarding and shows the
     * done label instead of next.
     */
    object MultiView : TimeSliceOnboardingNavigationStep(TimeSliceOnboardingStep.MULTI_VIEW, null)
}
