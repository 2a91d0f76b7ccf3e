/*
 * Builds the fixed content of the horizontal-swipe onboarding screen on top of
 * TimeSliceOnboardingSwipeHorizontalViewModel: a translated title and subtitle, a gesture
 * animation, a skip button and a next-step button. Each text is looked up in i18N once, when the
 * object is built, and wrapped in just, so it stays the same for the life of the object. The
 * screen identifies itself to the rest of the flow through navigationStep.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.lottieImageResource
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLottieImageViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingNavigationStep
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingStepListener
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingSwipeHorizontalViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

internal class TimeSliceOnboardingSwipeHorizontalViewModelImpl(
    listener: TimeSliceOnboardingStepListener,
    i18N: I18N,
    skipAction: ViewModelAction
) : TimeSliceOnboardingSwipeHorizontalViewModel(listener = listener, i18N = i18N) {

    override val title: MutableLabelViewModel = label {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_SWIPE_HORIZONTAL_TITLE])
    }

    /**
     * The description is a fixed literal, not a translated string, unlike the visible texts on
     * this screen.
     */
    override val animation: MutableLottieImageViewModel = lottieImageResource(
        resource = ZenvaZoImageResources.GESTURE_SWIPE_HORIZONTAL,
        description = just("GESTURE_SWIPE_HORIZONTAL")
    )

    override val subTitle: MutableLabelViewModel = label {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_TRY_IT_NOW])
    }

    /**
     * Runs whatever skipAction the creator supplies; TimeSliceOnboardingViewModelImpl passes its
     * single shared hide action here.
     */
    override val skipOnboarding: MutableButtonViewModel = button {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_SKIP_TUTORIAL_BUTTON])
        action = just(skipAction)
    }

    override val navigationStep: TimeSliceOnboardingNavigationStep =
        TimeSliceOnboardingNavigationStep.SwipeHorizontal

    /**
     * Declared last, so every field above already holds its value when createNextStepButton runs.
     */
    override val nextStep: ButtonViewModel = createNextStepButton()
}
