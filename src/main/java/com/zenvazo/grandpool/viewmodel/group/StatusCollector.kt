/*
 * Takes the status from each group view data value and forwards it, which lets StatusFlow turn
 * whole view data into a stream of statuses.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class StatusCollector(
    private val collector: FlowCollector<GPGroupStatus>
) : FlowCollector<GPGroupViewData> {
    /**
     * Emits once per upstream value, and repeated equal statuses are not filtered out.
     */
    override suspend fun emit(value: GPGroupViewData) =
        collector.emit(value.status)
}
