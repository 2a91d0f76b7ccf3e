/*
 * Builds the welcome screen of the time-slice onboarding: two labels and three buttons, each text
 * looked up through I18N and wrapped in a single-value stream with just. Start moves forward
 * through the inherited nextStepAction, while skip and don't-show-again fire the actions supplied
 * by the caller. The listener, i18N and camera-grouping flag are passed straight to the base
 * class.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.usecase.TimeSliceOnboardingUseCase
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingNavigationStep
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingStepListener
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingWelcomeViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class TimeSliceOnboardingWelcomeViewModelImpl(
    listener: TimeSliceOnboardingStepListener,
    i18N: I18N,
    skipAction: ViewModelAction,
    dontShowAgainAction: ViewModelAction,
    shouldHideCameraGrouping: Boolean,
    timeSliceOnboardingUseCase: TimeSliceOnboardingUseCase
) : TimeSliceOnboardingWelcomeViewModel(listener, i18N, shouldHideCameraGrouping) {

    override val title = label {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_WELCOME_TITLE])
    }

    override val description = label {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_WELCOME_DESCRIPTION])
    }

    override val startOnboarding = button {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_WELCOME_START_TUTORIAL_BUTTON])
        // nextStepAction is assigned without just, so it must already be an action stream rather
        // than a single action.
        action = nextStepAction
    }

    override val skipOnboarding = button {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_SKIP_TUTORIAL_BUTTON])
        action = just(skipAction)
    }

    override val dontShowAgain = button {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_WELCOME_DONT_SHOW_AGAIN_BUTTON])
        action = just(dontShowAgainAction)
        // The don't-show-again option is hidden whenever the use case reports onboarding as
        // already completed.
        hidden = timeSliceOnboardingUseCase.isOnboardingCompleted()
    }

    /**
     * Marks this view model as the Welcome step of the onboarding navigation.
     */
    override val navigationStep: TimeSliceOnboardingNavigationStep = TimeSliceOnboardingNavigationStep.Welcome
}
