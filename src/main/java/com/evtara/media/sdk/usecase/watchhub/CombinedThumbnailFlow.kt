/*
 * Merges per-video data state flows into one flow of lists that hold each video's latest state in
 * input order. The suppression permits calling the library's internal combineInternal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Combines the data state flows of each video into a list of their latest states.
 */
private class CombinedThumbnailFlow(
    private val combinedFlowsPerVideo: Array<out Flow<DataState<VideoItemData, Throwable>>>
) : Flow<List<DataState<VideoItemData, Throwable>>> {
    override suspend fun collect(collector: FlowCollector<List<DataState<VideoItemData, Throwable>>>) {
        // A fresh null-filled array for each combination holds the values, and the lambda runs
        // with this collector as its receiver.
        return collector.combineInternal(
            flows = combinedFlowsPerVideo,
            arrayFactory = CombinedDataStatesFactory(combinedFlowsPerVideo),
            transform = { values -> CombineValuesLambda()(this, values) }
        )
    }
}
