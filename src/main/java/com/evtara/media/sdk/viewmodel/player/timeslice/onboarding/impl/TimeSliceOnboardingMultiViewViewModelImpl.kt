/*
 * Builds the multi-view onboarding step from a localized title, read from i18N once at
 * construction, and a done button. This step has no skip button and does not override
 * onNextTapped. Done is created by createNextStepButton(), so what a tap on it does depends on
 * that call and on the listener handed to the superclass.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingMultiViewViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingNavigationStep
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingStepListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

internal class TimeSliceOnboardingMultiViewViewModelImpl(
    listener: TimeSliceOnboardingStepListener,
    i18N: I18N
) : TimeSliceOnboardingMultiViewViewModel(listener, i18N) {

    private val titleLabel = label {
        text = just(i18N[KWordTranslation.TIMESLICE_ONBOARDING_MULTI_VIEW_TITLE])
    }

    override val navigationStep: TimeSliceOnboardingNavigationStep = TimeSliceOnboardingNavigationStep.MultiView
    override val title: MutableLabelViewModel = titleLabel
    override val done: ButtonViewModel = createNextStepButton()
}
