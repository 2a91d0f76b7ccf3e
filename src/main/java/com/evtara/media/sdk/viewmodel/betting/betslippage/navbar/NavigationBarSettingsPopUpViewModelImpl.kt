/*
 * Drives a settings pop-up for the bet slip navigation bar, which starts hidden and holds two
 * child view models (a settings menu and learn-more content) plus a close button. All three read
 * slices of one view-data flow from the use case. The settings menu reveals learn-more content
 * through the pop-up listener, while back, close and toggle switch between the hidden, menu and
 * learn-more states.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.navbar

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.betting.BetSlipNavigationBarSettingsPopUpUseCase
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

@Instrumented
class NavigationBarSettingsPopUpViewModelImpl(
    coroutineScope: CoroutineScope,
    private val pageListener: BetSlipPageListener,
    useCase: BetSlipNavigationBarSettingsPopUpUseCase,
    analyticsContext: StateFlow<AnalyticsContext?>,
    viewModelFactory: VMDViewModelFactory
) : VMDViewModelImpl(coroutineScope), NavigationBarSettingsPopUpViewModel {
    init {
        isHidden = true
    }

    private val viewDataFlow = useCase.getViewData()

    /**
     * Handed to the settings menu so it can open learn-more content; the menu's own visibility is
     * left as it is.
     */
    private val popUpListener = object : NavigationBarSettingsPopUpListener {
        override fun showLearnMoreContent() {
            learnMoreContentViewModel.isHidden = false
        }
    }

    override val settingsMenuViewModel = viewModelFactory
        .createSettingsMenuViewModel(
            coroutineScope,
            popUpListener,
            pageListener,
            viewDataFlow.map { it.settingsMenuViewData },
            analyticsContext
        )

    override val learnMoreContentViewModel = LearnMoreContentViewModelImpl(coroutineScope, viewDataFlow.map { it.learnMoreViewData })

    /**
     * The empty text is only an initial value until the bound flow emits closeButtonText.
     */
    override val closeButton: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText("", coroutineScope) {
        bindContent(viewDataFlow.map { VMDTextContent(it.closeButtonText) })
        setAction(onCloseButtonClicked())
    }

    /**
     * Returns a lambda for setAction rather than closing at once; closing goes through the page
     * listener, not hidePopUp.
     */
    private fun onCloseButtonClicked() = {
        pageListener.hideSettingsPopUp()
    }

    private fun showSettingsMenu() {
        isHidden = false
        settingsMenuViewModel.isHidden = false
        // Hiding learn-more here is what lets back navigation return from learn-more to the menu.
        learnMoreContentViewModel.isHidden = true
    }

    override fun hidePopUp() {
        isHidden = true
        settingsMenuViewModel.isHidden = true
        learnMoreContentViewModel.isHidden = true
    }

    override fun onBackPressed() {
        // Back from learn-more returns to the menu; back from the menu asks the page to close the
        // pop-up.
        if (!learnMoreContentViewModel.isHidden) showSettingsMenu()
        else pageListener.hideSettingsPopUp()
    }

    override fun togglePopUpVisibility() {
        if (isHidden) showSettingsMenu()
        else hidePopUp()
    }
}
