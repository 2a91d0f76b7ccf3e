/*
 * Builds the bet slip onboarding prompt from localized strings and forwards its button taps to a
 * BetSlipListener. The texts and buttons are created during construction, and each button's action
 * is set in its builder block. In init, the prompt's hidden state is tied to the isOnboardingShown
 * flow. The continue button asks the listener for the tutorial, while skip only reports the skip,
 * leaving any hiding to that flow.
 */
package com.evtara.media.sdk.viewmodel.betslip.onboarding

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.betslip.BetSlipListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
class BetSlipOnboardingViewModelImpl(
    i18N: I18N,
    listener: BetSlipListener,
    coroutineScope: CoroutineScope,
    isOnboardingShown: Flow<Boolean>
) : VMDViewModelImpl(coroutineScope),
    BetSlipOnboardingViewModel {

    /**
     * Each string is fetched from i18N once, at construction.
     */
    private val titleText = VMDComponents.Text.withContent(i18N.get(KWordTranslation.BET_SLIP_ONBOARDING_TITLE), coroutineScope)
    private val descriptionText = VMDComponents.Text.withContent(i18N.get(KWordTranslation.BET_SLIP_ONBOARDING_DESCRIPTION), coroutineScope)
    private val skipButtonViewModel = VMDComponents.Button.withText(i18N.get(KWordTranslation.BET_SLIP_ONBOARDING_SKIP_BUTTON), coroutineScope) {
        configureSkipButton(listener, this)
    }
    private val continueButtonViewModel = VMDComponents.Button.withText(i18N.get(KWordTranslation.BET_SLIP_ONBOARDING_CONTINUE_BUTTON), coroutineScope) {
        configureContinueButton(listener, this)
    }

    /**
     * The prompt is hidden while isOnboardingShown carries true and shown while it carries false.
     */
    init {
        bindHidden(isOnboardingShown)
    }

    /**
     * Called inside the button builder block, so the action is in place before the button is
     * exposed through continueButton.
     */
    private fun configureContinueButton(listener: BetSlipListener, button: VMDButtonViewModelImpl<VMDTextContent>) {
        button.action = {
            navigateToTutorialAction(listener)
        }
    }

    private fun navigateToTutorialAction(listener: BetSlipListener) {
        listener.navigateToBetSlipTutorial()
    }

    private fun configureSkipButton(listener: BetSlipListener, button: VMDButtonViewModelImpl<VMDTextContent>) {
        button.action = {
            skipAction(listener)
        }
    }

    private fun skipAction(listener: BetSlipListener) {
        listener.skipOnboarding()
    }

    override val title: VMDTextViewModel = titleText

    override val description: VMDTextViewModel = descriptionText

    override val continueButton: VMDButtonViewModel<VMDTextContent> = continueButtonViewModel

    override val skipButton: VMDButtonViewModel<VMDTextContent> = skipButtonViewModel
}
