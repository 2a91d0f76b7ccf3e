package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.model.capi.video.ScheduleResponseData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

/**
 * Creates the array that holds the latest value of each combined schedule flow.
 */
private class ScheduleDataStatesFactory(
    private val flows: Array<out Flow<DataState<ScheduleResponseData, Throwable>>>
) : Function0<Array<DataState<ScheduleResponseData, Throwable>?>> {
    /**
     * The array length always equals the number of flows, and every slot starts null.
     */
    override fun invoke() = flows.map {
        null as DataState<ScheduleResponseData, Throwable>?
    }.toTypedArray()
}
