/*
 * Contract for the whole onboarding flow. It exposes the current step as a stream, entry points to
 * show the onboarding and to handle a broadcast tap, and one view model per step.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding

import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface TimeSliceOnboardingViewModel : ViewModel {

    /**
     * Emits the step to display; its values come from TimeSliceOnboardingStep.
     */
    val currentStep: Publisher<TimeSliceOnboardingStep>

    fun showOnboarding()
    fun onBroadcastTapped()

    val welcome: TimeSliceOnboardingWelcomeViewModel
    val cameraGroup: TimeSliceOnboardingCameraGroupViewModel
    /**
     * The four gesture steps are typed only as the shared gesture base, so callers see the same
     * members for each.
     */
    val swipeVertical: TimeSliceOnboardingGestureViewModel
    val swipeHorizontal: TimeSliceOnboardingGestureViewModel
    val pan: TimeSliceOnboardingGestureViewModel
    val pinch: TimeSliceOnboardingGestureViewModel
    val multiView: TimeSliceOnboardingMultiViewViewModel
}
