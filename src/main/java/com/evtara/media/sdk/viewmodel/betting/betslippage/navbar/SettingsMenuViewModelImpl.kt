/*
 * View model for a settings pop-up menu with three text buttons whose labels are mapped from a
 * flow of menu view data. The menu starts hidden. The remove-slip action is rebuilt from each data
 * emission, so it uses that emission's dialog data and label. Learn-more hides this menu itself
 * before calling the pop-up listener, while tutorial asks the page listener to hide the pop-up and
 * then navigate.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.navbar

import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.betting.NavigationBarSettingsPopUpViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

@Instrumented
class SettingsMenuViewModelImpl(
    coroutineScope: CoroutineScope,
    listener: NavigationBarSettingsPopUpListener,
    pageListener: BetSlipPageListener,
    settingsMenuViewData: Flow<NavigationBarSettingsPopUpViewData.SettingsMenuViewData>,
    analyticsContext: StateFlow<AnalyticsContext?>,
    analyticsUseCase: AnalyticsUseCase
) : VMDViewModelImpl(coroutineScope), NavigationBarSettingsMenuViewModel {

    init {
        // No button action here makes the menu visible again.
        isHidden = true
    }

    /**
     * The initial label is replaced once settingsMenuViewData emits.
     */
    override val removeSlipFABButton: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText("", coroutineScope) {
        bindContent(settingsMenuViewData.map { VMDTextContent(it.removeSlipFABButtonText) })
        bindAction(settingsMenuViewData.map { data ->
            {
                pageListener.navigateToRemoveSlipFABConfirmationDialog(data.removeFABDialogNavigationData)
                // Navigation always runs first; the analytics event is sent only while the
                // analytics context is non-null, and it is skipped otherwise.
                analyticsContext.value?.let { analyticsContext -> analyticsUseCase.onBetSlipPageRemoveButton(analyticsContext, data.removeSlipFABButtonText) }
            }
        })
    }

    override val learnMoreButton: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText("", coroutineScope) {
        bindContent(settingsMenuViewData.map { VMDTextContent(it.learnMoreButtonText) })
        setAction {
            // The qualified this targets the menu's isHidden; a plain this inside the builder
            // lambda would refer to the button.
            this@SettingsMenuViewModelImpl.isHidden = true
            listener.showLearnMoreContent()
        }
    }

    override val tutorialButton: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText("", coroutineScope) {
        bindContent(settingsMenuViewData.map { VMDTextContent(it.tutorialButtonText) })
        setAction {
            // The pop-up is hidden before the tutorial navigation starts.
            pageListener.hideSettingsPopUp()
            pageListener.navigateToBetSlipTutorial()
        }
    }

}
