/*
 * Builds the vertical-swipe onboarding screen: a translated title and subtitle, a gesture
 * animation, a skip button and a next-step button, all fixed when the object is built. It differs
 * from the horizontal screen in two ways. It passes multiViewHidden to its base class, and it
 * routes the next tap to listener.onSwipeVerticalNextTapped, which
 * TimeSliceOnboardingViewModelImpl forwards to its own TimeSliceOnboardingListener.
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
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingSwipeVerticalViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

internal class TimeSliceOnboardingSwipeVerticalViewModelImpl(
    listener: TimeSliceOnboardingStepListener,
    i18N: I18N,
    skipAction: ViewModelAction,
    multiViewHidden: Boolean
) : TimeSliceOnboardingSwipeVerticalViewModel(listener = listener, i18N = i18N, multiViewHidden = multiViewHidden) {

    override val title: MutableLabelViewModel = label {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_SWIPE_VERTICAL_TITLE])
    }

    override val animation: MutableLottieImageViewModel = lottieImageResource(
        resource = ZenvaZoImageResources.GESTURE_SWIPE_VERTICAL,
        description = just("GESTURE_SWIPE_VERTICAL")
    )

    override val subTitle: MutableLabelViewModel = label {
        // Uses the same translation key as the horizontal screen's subtitle, so both screens show
        // identical text here.
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_TRY_IT_NOW])
    }

    override val skipOnboarding: MutableButtonViewModel = button {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_SKIP_TUTORIAL_BUTTON])
        action = just(skipAction)
    }

    override val navigationStep: TimeSliceOnboardingNavigationStep =
        TimeSliceOnboardingNavigationStep.SwipeVertical

    /**
     * Declared after the other fields, so they are already set when createNextStepButton runs.
     */
    override val nextStep: ButtonViewModel = createNextStepButton()

    /**
     * Sends the next tap to the dedicated onSwipeVerticalNextTapped callback in place of the base
     * behaviour, so the listener receives this step's tap under its own name.
     */
    override fun onNextTapped() {
        listener.onSwipeVerticalNextTapped()
    }
}
