package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that transforms a [GPGroupViewData] flow into a [String] flow.
 * This will transform the group into the name of the group to display.
 */
class GroupNameCollector(private val collector: FlowCollector<String>) : FlowCollector<GPGroupViewData> {
    override suspend fun emit(value: GPGroupViewData) {
        // The name is forwarded as is, so an empty or repeated name is emitted unchanged.
        collector.emit(value.name)
    }
}
