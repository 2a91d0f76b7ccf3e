package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

/**
 * Creates the array that holds the latest value of each combined flow.
 */
internal class CombinedDataStatesFactory(
    private val combinedFlowsPerVideo: Array<out Flow<DataState<VideoItemData, Throwable>>>
) : Function0<Array<DataState<VideoItemData, Throwable>?>> {
    /**
     * The array size always equals the number of flows, and every slot starts null. An empty input
     * gives an empty array.
     */
    override fun invoke() = combinedFlowsPerVideo.map {
        null as DataState<VideoItemData, Throwable>?
    }.toTypedArray()
}
