/*
 * Emits the ranking string of each received group view data to the wrapped collector, one output
 * per input.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import kotlinx.coroutines.flow.FlowCollector

class CurrentRankCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as GPGroupViewData).ranking)
    }
}
