/*
 * Coordinates the time-slice onboarding flow: it owns the step view models, the current step and a
 * visibility flag, and acts as the shared TimeSliceOnboardingStepListener for the steps. Every
 * skip button runs the same hide action, which clears visibility, resets the step to WELCOME and
 * notifies the outer listener. Persistence goes through TimeSliceOnboardingUseCase: finishing the
 * flow calls onboardingCompleted, while the welcome screen's don't-show-again action calls
 * dontShowAgain. The hidden publisher inverts the use case's should-display result, which combines
 * the local flag with the stream and extra-view inputs, and drops repeated values.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.impl

import com.evtara.media.sdk.usecase.TimeSliceOnboardingUseCase
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingCameraGroupViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingMultiViewViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingPanViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingPinchViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingStep
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingStepListener
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingSwipeHorizontalViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingSwipeVerticalViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingWelcomeViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class TimeSliceOnboardingViewModelImpl(
    private val timeSliceOnboardingUseCase: TimeSliceOnboardingUseCase,
    isStreamOpen: Publisher<Boolean>,
    hasPermanentError: Publisher<Boolean>,
    isExtraView: Publisher<Boolean>,
    i18N: I18N,
    shouldHideCameraGrouping: Boolean,
    multiViewHidden: Boolean,
    private val listener: TimeSliceOnboardingListener
) : MutableViewModel(), TimeSliceOnboardingViewModel, TimeSliceOnboardingStepListener {

    /**
     * Starts true only when the use case reports the onboarding as not yet completed;
     * showOnboarding and hideOnboarding change it after that.
     */
    private val visibleSubject: BehaviorSubject<Boolean> = Publishers.behaviorSubject(
        // we check if the onboarding has already been seen
        value = !timeSliceOnboardingUseCase.isOnboardingCompletedValue()
    )
    /**
     * initialStep lives in the companion object, so it is already set when this instance field is
     * initialized.
     */
    private val currentStepSubject: BehaviorSubject<TimeSliceOnboardingStep> = Publishers.behaviorSubject(initialStep)
    override val currentStep: Publisher<TimeSliceOnboardingStep> = currentStepSubject

    /**
     * One action object is shared by every step's skip button, so all skips behave identically.
     */
    private val hideAction = ViewModelAction { hideOnboarding() }
    override val welcome: TimeSliceOnboardingWelcomeViewModel = TimeSliceOnboardingWelcomeViewModelImpl(
        listener = this,
        i18N = i18N,
        skipAction = hideAction,
        dontShowAgainAction = ViewModelAction {
            // Records the preference before hiding; unlike onboardingComplete, this path never
            // calls onboardingCompleted.
            timeSliceOnboardingUseCase.dontShowAgain()
            hideOnboarding()
        },
        shouldHideCameraGrouping = shouldHideCameraGrouping,
        timeSliceOnboardingUseCase = timeSliceOnboardingUseCase,
    )

    override val cameraGroup: TimeSliceOnboardingCameraGroupViewModel = TimeSliceOnboardingCameraGroupViewModelImpl(
        listener = this,
        i18N = i18N,
        skipAction = hideAction
    )

    override val swipeHorizontal: TimeSliceOnboardingSwipeHorizontalViewModel =
        TimeSliceOnboardingSwipeHorizontalViewModelImpl(listener = this, i18N = i18N, skipAction = hideAction)

    override val pinch: TimeSliceOnboardingPinchViewModel =
        TimeSliceOnboardingPinchViewModelImpl(listener = this, i18N = i18N, skipAction = hideAction)

    override val pan: TimeSliceOnboardingPanViewModel =
        TimeSliceOnboardingPanViewModelImpl(listener = this, i18N = i18N, skipAction = hideAction)

    override val swipeVertical: TimeSliceOnboardingSwipeVerticalViewModel =
        TimeSliceOnboardingSwipeVerticalViewModelImpl(
            listener = this,
            i18N = i18N,
            skipAction = hideAction,
            multiViewHidden = multiViewHidden
        )

    /**
     * The only step view model here that is built without a skip action.
     */
    override val multiView: TimeSliceOnboardingMultiViewViewModel = TimeSliceOnboardingMultiViewViewModelImpl(
        listener = this,
        i18N = i18N,
    )

    /**
     *  this is the publisher used by the view controller to display or hide the onboarding.
     *  the onboarding should:
     *   - not be shown if it has already been seen ( we fetch the info from the use case)
     *   - should not be shown if the stream isn't open yet
     *   - should not be shown if the stream has a permanent error
     *   - should be hidden when the extra view is displayed
     */
    override var hidden: Publisher<Boolean> = timeSliceOnboardingUseCase.shouldDisplayOnboarding(
        isStreamOpen,
        hasPermanentError,
        visibleSubject,
        isExtraView
    ).reverse().distinctUntilChanged().shared()

    /**
     * Only sets the flag and leaves the step alone; after any hideOnboarding the step is already
     * back at WELCOME.
     */
    override fun showOnboarding() {
        visibleSubject.value = true
    }

    /**
     * Resets the step so the next showOnboarding starts at WELCOME, then tells the outer listener
     * that the onboarding is hidden.
     */
    private fun hideOnboarding() {
        visibleSubject.value = false
        currentStepSubject.value = initialStep
        listener.onOnboardingHidden()
    }

    /**
     * Sets the step directly, with no check of step order or of visibility.
     */
    override fun navigateToStep(step: TimeSliceOnboardingStep) {
        currentStepSubject.value = step
    }

    /**
     * Broadcast taps count as completion only on the MULTI_VIEW step; on any other step they are
     * ignored. For example, a tap at MULTI_VIEW records completion, clears visibility, resets the
     * step to WELCOME and notifies the listener.
     */
    override fun onBroadcastTapped() {
        if (currentStepSubject.value == TimeSliceOnboardingStep.MULTI_VIEW) {
            onboardingComplete()
        }
    }

    /**
     * Forwarded unchanged to the outer listener; no state changes here.
     */
    override fun onCameraGroupNextTapped() {
        listener.onCameraGroupNextTapped()
    }

    override fun onSwipeVerticalNextTapped() {
        listener.onSwipeVerticalNextTapped()
    }

    /**
     * Persists completion through the use case first, then runs the same hide path as a skip.
     */
    override fun onboardingComplete() {
        timeSliceOnboardingUseCase.onboardingCompleted()
        hideOnboarding()
    }

    companion object {
        private val initialStep = TimeSliceOnboardingStep.WELCOME
    }
}
