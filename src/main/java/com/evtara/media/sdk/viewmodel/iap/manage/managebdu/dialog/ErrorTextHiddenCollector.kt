/*
 * Negates each Boolean before handing it to the wrapped collector, so an error flag of false
 * becomes true.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class ErrorTextHiddenCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    // Hidden while there is no error
    override suspend fun emit(value: Boolean) {
        collector.emit(!value)
    }
}
