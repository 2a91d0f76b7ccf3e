package com.zenvazo.grandpool.viewmodel.dialog

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A dialog shown from its GPDialogData: its title, its subtitle (hidden without one) and a button
 * for each answer, which closes it.
 */
@Instrumented
interface GPDialogViewModel : VMDViewModel {
    val title: VMDTextViewModel
    val subtitle: VMDTextViewModel
    val buttons: List<VMDButtonViewModel<GPDialogButtonContent>>
}
