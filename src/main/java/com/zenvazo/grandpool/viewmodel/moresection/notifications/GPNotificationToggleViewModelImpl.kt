package com.zenvazo.grandpool.viewmodel.moresection.notifications

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
internal class GPNotificationToggleViewModelImpl(
    override val identifier: String,
    private val valueChange: (isOn: Boolean) -> Unit,
    content: VMDContent,
    coroutineScope: CoroutineScope
) : VMDToggleViewModelImpl<VMDContent>(coroutineScope, content), GPNotificationToggleViewModel<VMDContent> {
    /**
     * The base handling runs first. valueChange then receives the same value, which starts the
     * matching preference update.
     */
    override fun onValueChange(isOn: Boolean) {
        super<VMDToggleViewModelImpl>.onValueChange(isOn)
        valueChange(isOn)
    }
}
