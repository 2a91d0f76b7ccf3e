/*
 * Adapts the library toggle view model to the notification toggle contract, adding a callback the
 * screen uses to save each change.
 */
package com.zenvazo.grandpool.viewmodel.moresection.notifications

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
internal class GPNotificationToggleViewModelImpl(
    override val identifier: String,
    private val valueChange: (isOn: Boolean) -> Unit,
    content: GPNotificationToggleContent,
    coroutineScope: CoroutineScope
) : VMDToggleViewModelImpl<GPNotificationToggleContent>(coroutineScope, content), GPNotificationToggleViewModel<GPNotificationToggleContent> {
    override fun onValueChange(isOn: Boolean) {
        // The base toggle handling runs before the callback, so the save starts only after the
        // library has processed the new value.
        super<VMDToggleViewModelImpl>.onValueChange(isOn)
        valueChange(isOn)
    }
}
