/*
 * Builds the pinch step of the time-slice onboarding with the same layout as the pan step: a
 * title, a subtitle from the shared TRY_IT_NOW key, a skip button and a next button from
 * createNextStepButton(). Here the animation is the pinch-gesture Lottie resource. Texts are
 * fetched from i18N once, during construction, so the labels keep the wording resolved at that
 * time.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.lottieImageResource
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLottieImageViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingNavigationStep
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingPinchViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingStepListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

internal class TimeSliceOnboardingPinchViewModelImpl(
    listener: TimeSliceOnboardingStepListener,
    i18N: I18N,
    skipAction: ViewModelAction
) : TimeSliceOnboardingPinchViewModel(listener, i18N) {

    private val titleLabel = label {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_PINCH_TITLE])
    }

    private val subTitleLabel = label {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_TRY_IT_NOW])
    }

    private val skipOnboardingButton = button {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_SKIP_TUTORIAL_BUTTON])
        action = just(skipAction)
    }

    override val navigationStep: TimeSliceOnboardingNavigationStep = TimeSliceOnboardingNavigationStep.Pinch
    /**
     * The string passed with the resource is the resource constant's own name, emitted once
     * through just(...).
     */
    override val animation: MutableLottieImageViewModel = lottieImageResource(
        ZenvaZoImageResources.GESTURE_PINCH,
        just("GESTURE_PINCH")
    )
    /**
     * The skip button's tap runs skipAction exactly as given, so this view model never tells the
     * listener that onboarding was skipped.
     */
    override val skipOnboarding: MutableButtonViewModel = skipOnboardingButton
    override val subTitle: MutableLabelViewModel = subTitleLabel
    override val title: MutableLabelViewModel = titleLabel
    override val nextStep: ButtonViewModel = createNextStepButton()
}
