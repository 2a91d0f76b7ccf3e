/*
 * Builds the pan step of the time-slice onboarding from a localized title, a subtitle from the
 * shared TRY_IT_NOW key and a skip button that runs the caller's skipAction. It also holds a next
 * button from createNextStepButton() and a Lottie animation of a two-finger horizontal swipe.
 * Every text is read from i18N once, when the object is constructed, and emitted through just(...)
 * as a constant stream. No onNextTapped override appears here, so the effect of the next tap comes
 * from the superclass and the listener passed to it.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.lottieImageResource
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLottieImageViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingNavigationStep
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingPanViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingStepListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

internal class TimeSliceOnboardingPanViewModelImpl(
    listener: TimeSliceOnboardingStepListener,
    i18N: I18N,
    skipAction: ViewModelAction
) : TimeSliceOnboardingPanViewModel(listener, i18N) {

    private val titleLabel = label {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_PAN_TITLE])
    }

    private val subTitleLabel = label {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_TRY_IT_NOW])
    }

    private val skipOnboardingButton = button {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_SKIP_TUTORIAL_BUTTON])
        action = just(skipAction)
    }

    override val navigationStep: TimeSliceOnboardingNavigationStep = TimeSliceOnboardingNavigationStep.Pan
    /**
     * The second argument is a constant string equal to the name of the resource constant, so if
     * the resource changes the two have to be changed together.
     */
    override val animation: MutableLottieImageViewModel = lottieImageResource(
        ZenvaZoImageResources.GESTURE_SWIPE_HORIZONTAL_TWO_FINGER,
        just("GESTURE_SWIPE_HORIZONTAL_TWO_FINGER")
    )
    override val skipOnboarding: MutableButtonViewModel = skipOnboardingButton
    override val subTitle: MutableLabelViewModel = subTitleLabel
    override val title: MutableLabelViewModel = titleLabel
    override val nextStep: ButtonViewModel = createNextStepButton()
}
