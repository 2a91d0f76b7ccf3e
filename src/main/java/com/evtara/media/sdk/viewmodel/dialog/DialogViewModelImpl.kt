package com.evtara.media.sdk.viewmodel.dialog

import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
/**
 * Implementation of the `DialogViewModel` interface, representing the data and state of a dialog.
 *
 * @param dialogViewData The initial data to be displayed in the dialog, including the title, message, buttons and input.
 */
class DialogViewModelImpl(dialogViewData: DialogViewData) : MutableViewModel(), DialogViewModel {

    /**
     * Each property is read from the data once, at construction, and never reassigned.
     */
    override val title: String? = dialogViewData.title

    override val message: String? = dialogViewData.message

    /**
     * Keeps the same list reference that was passed in; no copy is made here.
     */
    override val buttons: List<DialogButton> = dialogViewData.buttons

    override val input: DialogInput? = dialogViewData.input
}
