/*
 * Builds the camera-group step of the time-slice onboarding from a localized title, a skip button
 * and a next button made by createNextStepButton(). Every text is read from i18N once, during
 * construction, and wrapped in just(...) as a constant stream, so the labels keep the wording
 * resolved at that moment. Tapping next goes through onNextTapped to
 * listener.onCameraGroupNextTapped(). Skip runs the caller's skipAction directly and never reaches
 * the listener.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingCameraGroupViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingNavigationStep
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingStepListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

internal class TimeSliceOnboardingCameraGroupViewModelImpl(
    listener: TimeSliceOnboardingStepListener,
    i18N: I18N,
    skipAction: ViewModelAction
) : TimeSliceOnboardingCameraGroupViewModel(listener, i18N) {

    private val titleLabel = label {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_CAMERA_GROUP_TITLE])
    }

    private val skipOnboardingButton = button {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_SKIP_TUTORIAL_BUTTON])
        action = just(skipAction)
    }

    override val navigationStep: TimeSliceOnboardingNavigationStep = TimeSliceOnboardingNavigationStep.CameraGroup
    override val skipOnboarding: MutableButtonViewModel = skipOnboardingButton
    /**
     * Kotlin runs property initializers in declaration order, so titleLabel must stay declared
     * above this line or title would be assigned null.
     */
    override val title: MutableLabelViewModel = titleLabel
    override val nextStep: ButtonViewModel = createNextStepButton()

    override fun onNextTapped() {
        listener.onCameraGroupNextTapped()
    }
}
