/*
 * Owns the dialog's view model and relays its close results. It builds the view model through the
 * factory with itself as the listener, then forwards each navigateBack call to the attached
 * navigation delegate.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting.dialog

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModelController
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class BettingWidgetConfirmationDialogViewModelController(
    navigationData: BettingConfirmationDialogNavigationData,
    viewModelFactory: VMDViewModelFactory,
) :
    BaseDeclarativeViewModelController<
        BettingWidgetConfirmationDialogViewModel,
        BettingWidgetConfirmationDialogNavigationDelegate,
    >(),
    BettingWidgetConfirmationDialogListener {

    /**
     * Because this controller is passed as the listener, the view model reports its results back
     * through navigateBack below.
     */
    override val viewModel: BettingWidgetConfirmationDialogViewModel =
        viewModelFactory.createBettingWidgetConfirmationDialogViewModel(
            navigationData,
            this,
            viewModelScope,
        )

    override fun navigateBack(result: BettingWidgetConfirmationDialogListener.DialogResult) {
        // If no delegate is attached, the result is dropped.
        navigationDelegate?.navigateBack(result)
    }
}
