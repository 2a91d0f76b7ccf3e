package com.evtara.media.sdk.viewmodel.betslip

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.BetSlipUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.betslip.onboarding.BetSlipOnboardingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * The floating bet slip button: its badge (count and background) and accessibility follow the use
 * case's view data; it is hidden when the view data says so or when forced hidden. A tap opens the
 * bet slip; the onboarding prompt reports to the same listener.
 */
class BetSlipViewModelImpl(
    betSlipUseCase: BetSlipUseCase,
    betSlipListener: BetSlipListener,
    coroutineScope: CoroutineScope,
    navigatingToBetSlip: Flow<Boolean>,
    viewModelFactory: VMDViewModelFactory,
) : BaseBetSlipViewModelImpl(AccessibilityViewData(), AccessibilityViewData(), coroutineScope) {

    private val viewData = betSlipUseCase.getViewData(navigatingToBetSlip)
    private val forceHidden = MutableStateFlow(false)

    override val betSlipBackground: VMDImageViewModel = VMDComponents.Image.local(ZenvaZoImageResources.FAN_DUEL_LOGO, coroutineScope)

    override val betSlipInfoBackground: VMDImageViewModel = VMDComponents.Image.empty(coroutineScope) {
        bindImage(viewData.map { VMDImageDescriptor.Local(it.betSlipBadgeBackgroundImage) })
    }

    override val betSlipInfoNumber: VMDTextViewModel = VMDComponents.Text.empty(coroutineScope) {
        bindText(viewData.map { it.betSlipBadgeValue })
    }

    override val actionBlock: () -> Unit = betSlipListener::navigateToBetSlip

    override val onboardingPrompt: BetSlipOnboardingViewModel =
        viewModelFactory.createBetSlipOnboardingViewModel(coroutineScope, betSlipListener)

    override var forceButtonHidden: Boolean
        get() = forceHidden.value
        set(value) {
            forceHidden.value = value
        }

    init {
        bind(viewData.map { it.betSlipFloatingButtonAccessibility }, viewData.map { it.betSlipBadgeAccessibility })
        bindHidden(combine(viewData, forceHidden) { data, forced -> data.isHidden || forced })
    }
}
