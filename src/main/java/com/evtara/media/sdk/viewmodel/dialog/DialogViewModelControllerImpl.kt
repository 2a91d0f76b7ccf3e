package com.evtara.media.sdk.viewmodel.dialog

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
/**
 * Implementation of the `DialogViewModelController` responsible for initializing the `DialogViewModel` instance.
 *
 * @param dialogViewData The initial data to be displayed in the dialog.
 */
class DialogViewModelControllerImpl(dialogViewData: DialogViewData) : DialogViewModelController() {

    /**
     * Built once with the controller and typed as the implementation, so holders of this class
     * need no cast.
     */
    override val viewModel: DialogViewModelImpl = DialogViewModelImpl(dialogViewData)
}
