/*
 * Forwards the text of each group view data's rank change, read from changingRank.value, to the
 * wrapped String collector.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import kotlinx.coroutines.flow.FlowCollector

class ChangingRankStringCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as GPGroupViewData).changingRank.value)
    }
}
