/*
 * Describes a tutorial screen for the time-slice player: four gestures each get a label paired
 * with a Lottie animation, plus a title, subtitle, close and start-onboarding buttons.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.viewmodel.components.LottieImageViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * Implementers supply every member; the interface itself holds no state or logic.
 */
interface TimeSlicePlayerTutorialViewModel : ViewModel {
    val titleLabel: LabelViewModel
    val subtitleLabel: LabelViewModel
    val verticalSwipeOneFingerLabel: LabelViewModel
    val horizontalSwipeOneFingerLabel: LabelViewModel
    val pinchLabel: LabelViewModel
    val swipeTwoFingersLabel: LabelViewModel
    /**
     * The images follow the same gesture order as the labels above.
     */
    val verticalSwipeOneFingerImage: LottieImageViewModel
    val horizontalSwipeOneFingerImage: LottieImageViewModel
    val pinchImage: LottieImageViewModel
    val swipeTwoFingersImage: LottieImageViewModel
    val closeButton: ButtonViewModel
    val startOnboardingButton: ButtonViewModel
}
