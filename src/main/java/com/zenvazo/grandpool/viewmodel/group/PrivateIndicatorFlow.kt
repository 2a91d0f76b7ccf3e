package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits true when the group is not private (or its status is unknown).
class PrivateIndicatorFlow(private val upstream: Flow<DataState<*, *>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A null value or missing status counts as not private, so true is emitted; a non-null
        // value must be GPGroupViewData or the cast throws.
        upstream.collect { state ->
            val isPrivate = (state.value() as GPGroupViewData?)?.status?.isPrivate ?: false
            collector.emit(!isPrivate)
        }
    }
}
