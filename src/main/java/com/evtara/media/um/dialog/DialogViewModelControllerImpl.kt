/*
 * Concrete dialog controller with no referring page, whose view model is built once from the given
 * data.
 */
package com.evtara.media.um.dialog

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class DialogViewModelControllerImpl(
    dialogViewData: DialogViewData
) : DialogViewModelController() {
    override val viewModel: DialogViewModelImpl = DialogViewModelImpl(dialogViewData)
}
