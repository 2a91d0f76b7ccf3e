/*
 * Declares a tappable text row with a title, a trailing arrow image and a button. It also carries
 * an identifier through the identifiable-content contract.
 */
package com.zenvazo.grandpool.viewmodel.moresection

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPActionableTextItemViewModel : VMDViewModel, VMDIdentifiableContent {
    val title: VMDTextViewModel
    val nextArrow: VMDImageViewModel

    /**
     * The button carries no content, so it serves only as the tap target.
     */
    val button: VMDButtonViewModel<VMDNoContent>
}
