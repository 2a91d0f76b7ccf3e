/*
 * Contract the dialog view binds to: title, confirmation and error texts, continue and cancel
 * buttons, and a dismiss hook.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ManageBDUDialogViewModel: VMDViewModel {
    val title: VMDTextViewModel
    val confirmationText: VMDTextViewModel
    val errorText: VMDTextViewModel
    /**
     * Continue uses the general VMDContent type, while cancel is fixed to text content.
     */
    val continueButton: VMDButtonViewModel<VMDContent>
    val cancelButton: VMDButtonViewModel<VMDTextContent>

    /**
     * The view calls this when the dialog is dismissed.
     */
    fun onDismiss()
}
