/*
 * Passes each Boolean on inverted to the wrapped collector, so a true loading flag becomes a false
 * enabled flag.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class CancelButtonEnabledCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    // Enabled while not loading
    override suspend fun emit(value: Boolean) {
        collector.emit(!value)
    }
}
