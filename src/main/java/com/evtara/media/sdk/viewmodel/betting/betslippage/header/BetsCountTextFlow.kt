/*
 * Maps the Int bet count flow to a String flow for the header's count text by delegating to
 * BetsCountTextFlowCollector.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.header

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BetsCountTextFlow(
    private val flow: Flow<Int>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(BetsCountTextFlowCollector(collector))
    }
}
