/*
 * Exposes a list flow as a Boolean flow: each collect subscribes to the source through
 * DividerAd1Collector.
 */
package com.zenvazo.grandpool.viewmodel.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DividerAd1Flow(
    private val source: Flow<List<*>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(DividerAd1Collector(collector))
    }
}
