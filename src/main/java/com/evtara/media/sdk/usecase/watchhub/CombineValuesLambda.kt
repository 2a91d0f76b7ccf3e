/*
 * Emits the latest data state of every combined video flow downstream as one list.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class CombineValuesLambda {
    suspend operator fun invoke(
        flowCollector: FlowCollector<List<DataState<VideoItemData, Throwable>>>,
        flowValues: Array<DataState<VideoItemData, Throwable>>
    ) {
        // toList copies the array, so later refills of the array cannot change a list that was
        // already emitted.
        flowCollector.emit(
            flowValues.toList()
        )
    }
}
