/*
 * Describes one notification toggle row: a label of any content type, enabled and on states, and
 * an identifier for list binding.
 */
package com.zenvazo.grandpool.viewmodel.moresection.notifications

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPNotificationToggleViewModel<L: VMDContent> : VMDViewModel, VMDIdentifiableContent {
    val label: L
    val isEnabled: Boolean
    val isOn: Boolean

    /**
     * Does nothing by default; the implementation runs the base toggle handling and then the
     * screen's save callback.
     */
    fun onValueChange(isOn: Boolean) {}
}
