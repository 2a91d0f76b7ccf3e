package com.evtara.media.sdk.viewmodel.dialog.confirmation

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModelController
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The view model reads the controller's analytics context, which the screen that opens the dialog
 * sets right after creating the controller.
 */
@Instrumented
class ConfirmationDialogViewModelController(
    navigationData: ConfirmationDialogNavigationData,
    viewModelFactory: VMDViewModelFactory,
) : BaseDeclarativeViewModelController<ConfirmationDialogViewModel, ConfirmationDialogNavigationDelegate>(),
    ConfirmationDialogListener {

    override val viewModel: ConfirmationDialogViewModel =
        viewModelFactory.createConfirmationDialogViewModel(
            navigationData = navigationData,
            analyticsContext = analyticsContext,
            coroutineScope = viewModelScope,
            listener = this,
        )

    override fun navigateBack(result: ConfirmationDialogListener.DialogResult) {
        navigationDelegate?.navigateBack(result)
    }
}
