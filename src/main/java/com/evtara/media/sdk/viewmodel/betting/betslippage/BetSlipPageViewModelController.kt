/*
 * Owns the bet slip page view model and reacts to what the user does on it. The view model is
 * created through the factory with the controller's scope, the analytics context, a visibility
 * flow, and the controller itself in two parameter positions. Navigation requests are forwarded to
 * the optional navigationDelegate, so they are dropped when no delegate is attached. Dialog
 * results come back through the two handler interfaces: they clear the saved betting selection,
 * hide the bet slip FAB, open the continue link and navigate back. Analytics events are sent only
 * when a pop-up or header is opening and an analytics context is present.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModelController
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.betting.BetSlipRemoveFABUseCase
import com.evtara.media.sdk.viewmodel.betting.dialog.BetSlipRemoveFABDialogResultHandler
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogListener
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogNavigationData
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogListener
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogResultHandler
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.encodeToString

class BetSlipPageViewModelController(
    viewModelFactory: VMDViewModelFactory,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val betSlipRemoveFABUseCase: BetSlipRemoveFABUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val i18N: I18N
) : BaseDeclarativeViewModelController<BetSlipPageViewModel, BetSlipPageNavigationDelegate>(),
    BetSlipPageListener,
    BettingWidgetConfirmationDialogResultHandler,
    BetSlipRemoveFABDialogResultHandler {

    /**
     * Property initializers and init blocks run in declaration order. So the page context, with
     * its translated title and the "betslip" identifier, is already set when the factory receives
     * analyticsContext.
     */
    init {
        analyticsContext.value = AnalyticsContext.PageContext(
            null,
            i18N.get(KWordTranslation.BET_SLIP_NAVIGATION_BAR_TITLE),
            "betslip"
        )
    }

    /**
     * This starts as false, is true between onAppear and onDisappear, and is handed to the view
     * model as its visibility flow.
     */
    private val visibilityState = MutableStateFlow(false)
    /**
     * The controller is passed twice, so the factory receives it in both of the roles it expects.
     */
    override val viewModel: BetSlipPageViewModel =
        viewModelFactory.createBetSlipPageViewModel(
            viewModelScope,
            this,
            analyticsContext,
            this,
            visibilityState,
        )

    override fun onAppear() {
        super.onAppear()
        visibilityState.value = true
    }

    override fun onDisappear() {
        super.onDisappear()
        visibilityState.value = false
    }

    /**
     * navigationDelegate is nullable, so when no delegate is attached this call, and every other
     * forwarded call, does nothing.
     */
    override fun navigateBack() {
        navigationDelegate?.navigateBack()
    }

    override fun navigateToClearBetSlipConfirmationDialog(confirmationDialogNavigationData: ConfirmationDialogNavigationData) {
        navigationDelegate?.navigateToClearBetSlipConfirmationDialog(confirmationDialogNavigationData)
    }

    override fun navigateToBetSlipTutorial() {
        navigationDelegate?.navigateToBetSlipTutorial()
    }

    override fun toggleSettingsPopUp() {
        // isHidden is checked before the toggle, so true means the pop-up is about to open. Only
        // that opening is logged.
        if (viewModel.navigationBarSettingsPopUpViewModel.isHidden) {
            currentAnalyticsContext?.let { currentAnalyticsContext ->
                analyticsUseCase.onBetSlipPageSettingsButton(currentAnalyticsContext)
            }
        }

        viewModel.navigationBarSettingsPopUpViewModel.togglePopUpVisibility()
    }

    override fun hideSettingsPopUp() {
        viewModel.navigationBarSettingsPopUpViewModel.hidePopUp()
    }

    override fun toggleExpandedHeaderPopUp() {
        // This works like the settings pop-up: only opening the expanded header is logged, and the
        // event carries the translated "see more" label.
        if (viewModel.expandedHeaderViewModel.isHidden) {
            currentAnalyticsContext?.let { currentAnalyticsContext ->
                analyticsUseCase.onBetSlipPageSeeMoreButton(
                    currentAnalyticsContext,
                    i18N.get(KWordTranslation.BET_SLIP_SEE_MORE)
                )
            }
        }

        viewModel.expandedHeaderViewModel.toggleVisibility()
    }

    override fun handleConfirmationDialogResult(result: BettingWidgetConfirmationDialogListener.DialogResult) {
        // Only Continue is handled, so any other result does nothing. The order is to clear the
        // selection if asked, then open the link, then leave the page.
        if (result is BettingWidgetConfirmationDialogListener.DialogResult.Continue) {
            if (result.clearSelections) {
                clearBettingSelection()
            }

            navigateToUniversalLink(result.continueUrl, result.continuePackageName)
            navigateBack()
        }
    }

    override fun handleClearBetSlipDialogResult(dialogResult: ConfirmationDialogListener.DialogResult) {
        when (dialogResult) {
            // When the user cancels, the bet slip stays as it was.
            ConfirmationDialogListener.DialogResult.Cancel -> {}

            ConfirmationDialogListener.DialogResult.Continue -> {
                clearBettingSelection()
            }
        }
    }

    override fun handleBetSlipRemoveFABDialogResult(dialogResult: ConfirmationDialogListener.DialogResult) {
        when (dialogResult) {
            ConfirmationDialogListener.DialogResult.Cancel -> {}
            ConfirmationDialogListener.DialogResult.Continue -> {
                // The FAB is hidden before leaving the page.
                betSlipRemoveFABUseCase.hideBetSlipFAB()
                navigateBack()
            }
        }
    }

    private fun clearBettingSelection() {
        userPreferencesUseCase.clearBettingSelection()
    }

    private fun navigateToUniversalLink(universalLink: String, packageName: String?) {
        navigationDelegate?.navigateToUniversalLink(universalLink, packageName)
    }

    override fun navigateToBettingConfirmationDialog(navigationData: BettingConfirmationDialogNavigationData) {
        // The dialog is shown when its checkbox is hidden, or when the user has not turned the
        // warning off. For example, with the checkbox shown and the warning turned off, the dialog
        // is skipped and the code behaves as if the user had pressed Continue. The navigation data
        // is passed to the delegate as a JSON string.
        if (navigationData.hideConfirmationCheckBox || !userPreferencesUseCase.isFanDuelNavigationWarningDisabled()) {
            navigationDelegate?.navigateToBettingConfirmationDialog(
                JsonParserFactory.navigation.encodeToString(navigationData)
            )
        } else {
            handleConfirmationDialogResult(
                BettingWidgetConfirmationDialogListener.DialogResult.Continue(
                    continueUrl = navigationData.continueUrl,
                    continuePackageName = navigationData.continuePackageName,
                    clearSelections = navigationData.clearSelectionsOnContinue
                ),
            )
        }
    }

    override fun navigateToRemoveSlipFABConfirmationDialog(confirmationDialogNavigationData: ConfirmationDialogNavigationData) {
        // The settings pop-up is closed before the dialog opens, so it is not left open behind it.
        hideSettingsPopUp()
        navigationDelegate?.navigateToRemoveSlipFABConfirmationDialog(confirmationDialogNavigationData)
    }

    override fun navigateToDeepLink(deepLink: String) {
        navigationDelegate?.navigateToDeepLink(deepLink)
    }
}
