/*
 * Re-emits each received count as its decimal text.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.header

import kotlinx.coroutines.flow.FlowCollector

internal class BetsCountTextFlowCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-Int value fails this cast; a count of 3 is emitted as "3".
        val count = value as Int
        collector.emit("$count")
    }
}
