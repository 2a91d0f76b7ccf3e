package com.evtara.media.sdk.viewmodel.dialog.confirmation

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ConfirmationDialogViewModel : VMDViewModel {
    val title: VMDTextViewModel
    val description: VMDTextViewModel
    val positiveButton: VMDButtonViewModel<VMDTextContent>
    val negativeButton: VMDButtonViewModel<VMDTextContent>

    fun onDismiss()
}
