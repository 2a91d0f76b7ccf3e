package com.evtara.media.sdk.viewmodel.betslip

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModelController
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow

@Instrumented
class BetSlipViewModelController (
    viewModelFactory: VMDViewModelFactory,
    private val userPreferencesUseCase: UserPreferencesUseCase
) : BaseDeclarativeViewModelController<BetSlipViewModel, BetSlipNavigationDelegate>(), BetSlipListener {
    // Whether the onboarding has been shown, shared with the view model
    private val onboardingShownState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * The view model gets the same state flow the controller writes, so a change here reaches it
     * directly.
     */
    override val viewModel: BetSlipViewModel = viewModelFactory.createBetSlipViewModel(viewModelScope, this, onboardingShownState)

    override fun navigateToBetSlip() {
        // Mark the onboarding as shown before opening the bet slip, then remember it in the preferences
        onboardingShownState.value = true
        navigationDelegate?.openBetSlip()
        // Saved even when no delegate is set and nothing opened.
        userPreferencesUseCase.setBetSlipOnboardingShown()
    }

    /**
     * Unlike navigateToBetSlip, this leaves onboardingShownState unchanged and only records the
     * preference.
     */
    override fun navigateToBetSlipTutorial() {
        navigationDelegate?.navigateToBetSlipTutorial()
        userPreferencesUseCase.setBetSlipOnboardingShown()
    }

    override fun onAppear() {
        super.onAppear()
        // Reset the onboarding state whenever the screen appears
        onboardingShownState.value = false
    }

    /**
     * Records the preference without navigating or changing onboardingShownState.
     */
    override fun skipOnboarding() {
        userPreferencesUseCase.setBetSlipOnboardingShown()
    }
}
