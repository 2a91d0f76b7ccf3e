/*
 * Converts each optional progress value from the source flow into a progress determination,
 * emitting exactly one result per upstream item, in the same order.
 */
package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.usecase.viewdata.GPProgressViewData
import com.dralanor.trikot.viewmodels.declarative.properties.VMDProgressDetermination

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProgressDeterminationFlow(private val flow: Flow<GPProgressViewData?>) : Flow<VMDProgressDetermination> {
    override suspend fun collect(collector: FlowCollector<VMDProgressDetermination>) {
        flow.collect {
            // A null item yields a determination built with its defaults; otherwise progress and
            // total are copied across as they are.
            val data = it?.let { data -> VMDProgressDetermination(data.progress, data.total) } ?: VMDProgressDetermination()
            collector.emit(data)
        }
    }
}
