/*
 * Wraps a flow of group data states so that collecting it yields rank-change arrow images,
 * converted value by value through ChangingRankImageCollector.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangingRankImageFlow(val upstream: Flow<DataState<GPGroupViewData, Throwable>>) : Flow<VMDImageDescriptor.Local> {

    /**
     * Nothing is mapped until this is called, and each call collects the upstream again.
     */
    override suspend fun collect(collector: FlowCollector<VMDImageDescriptor.Local>) {
        upstream.collect(ChangingRankImageCollector(collector))
    }
}
