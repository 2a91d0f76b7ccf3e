/*
 * Builds the dialog view model through the factory and registers itself as that view model's
 * listener. It forwards each reported result to the attached navigation delegate.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModelController
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ManageBDUDialogViewModelController(
    navigationData: ManageBDUDialogDialogNavigationData,
    viewModelFactory: VMDViewModelFactory,
): BaseDeclarativeViewModelController<ManageBDUDialogViewModel, ManageBDUDialogNavigationDelegate>(),
    ManageBDUDialogListener {

    /**
     * The controller passes itself as listener and hands over its viewModelScope, so the view
     * model's coroutines run in the controller's scope.
     */
    override val viewModel: ManageBDUDialogViewModel =
        viewModelFactory.createManageBDUDialogViewModel(
            navigationData = navigationData,
            listener = this,
            coroutineScope = viewModelScope
        )

    override fun navigateBack(result: ManageBDUDialogListener.DialogResult) {
        // The safe call drops the result without notice if no navigation delegate is attached yet.
        navigationDelegate?.navigateBack(result)
    }
}
