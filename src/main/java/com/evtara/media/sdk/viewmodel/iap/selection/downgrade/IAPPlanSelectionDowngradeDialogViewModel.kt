package com.evtara.media.sdk.viewmodel.iap.selection.downgrade

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface IAPPlanSelectionDowngradeDialogViewModel : VMDViewModel {
    val title: VMDTextViewModel
    /** The plan names in the description carry emphasis spans. */
    val description: VMDTextViewModel
    val positiveButton: VMDButtonViewModel<VMDTextContent>
    val negativeButton: VMDButtonViewModel<VMDTextContent>

    fun onDismiss()
}
