package com.evtara.media.sdk.viewmodel.dialog

import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Exposes only read-only properties, so consumers cannot change dialog content through this type.
 */
@Instrumented
/**
 * Interface representing the data and state of a dialog view.
 */
interface DialogViewModel : ViewModel {
    /**
     * Title of the dialog. Optional.
     */
    val title: String?

    /**
     * Message content of the dialog. Optional.
     */
    val message: String?

    /**
     * List of dialog buttons. Required, but can be empty.
     */
    val buttons: List<DialogButton>

    /**
     * Input for the dialog.
     */
    val input: DialogInput?
}
