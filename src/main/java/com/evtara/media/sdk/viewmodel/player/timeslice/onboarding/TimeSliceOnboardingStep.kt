/*
 * Step identifiers that the listener navigates to and that currentStep publishes.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding

enum class TimeSliceOnboardingStep {
    WELCOME,
    CAMERA_GROUP,
    SWIPE_HORIZONTAL,
    PINCH,
    PAN,
    SWIPE_VERTICAL,
    MULTI_VIEW
}
