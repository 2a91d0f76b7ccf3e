/*
 * Turns group view data into a flow of icon strings by collecting the source through a new
 * ThumbnailCollector on each collect.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class ThumbnailFlow(private val source: Flow<GPGroupViewData>) : Flow<String> {
    /**
     * Cancellation or failure in source propagates unchanged to the caller.
     */
    override suspend fun collect(collector: FlowCollector<String>) =
        source.collect(ThumbnailCollector(collector))
}
