/*
 * Read-only view model contract that exposes one dialog's title, message, buttons and optional
 * input to its screen.
 */
package com.evtara.media.um.dialog

import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface DialogViewModel : ViewModel {
    val title: String
    val message: String
    val buttons: List<UmDialogButton>
    val input: DialogInput?
}
