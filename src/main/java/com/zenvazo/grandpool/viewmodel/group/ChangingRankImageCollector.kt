/*
 * Turns each upstream value, expected to be a DataState of group view data, into a local image
 * descriptor holding the rank-change arrow, and forwards it to the wrapped collector.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import kotlinx.coroutines.flow.FlowCollector

class ChangingRankImageCollector<T>(private val collector: FlowCollector<VMDImageDescriptor.Local>) : FlowCollector<T> {

    /**
     * Emits one descriptor per received value, so the image follows every new data state.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            VMDImageDescriptor.Local(
                // Falls back to no image when there is no data, rank change or arrow
                imageResource = (value as DataState<GPGroupViewData, Throwable>).value()?.changingRank?.arrow
                    ?: VMDImageResource.none
            )
        )
    }
}
