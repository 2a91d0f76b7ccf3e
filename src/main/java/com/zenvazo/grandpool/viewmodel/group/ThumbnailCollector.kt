/*
 * Forwards the icon string of each group view data value to the downstream string collector.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class ThumbnailCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<GPGroupViewData> {
    /**
     * There is no filtering or deduplication, so every upstream value produces exactly one emit.
     */
    override suspend fun emit(value: GPGroupViewData) =
        collector.emit(value.icon)
}
