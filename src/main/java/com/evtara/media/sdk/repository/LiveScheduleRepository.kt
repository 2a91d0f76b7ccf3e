/*
 * Declares schedule and media-collection fetches exposed as Flows of DataState, each taking a
 * refreshCache flag.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.capi.video.ScheduleResponseData
import com.evtara.media.sdk.model.capi.video.VideosResponseData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.Date
import kotlinx.coroutines.flow.Flow

@Instrumented
interface LiveScheduleRepository {
    /**
     * Both window bounds are nullable Date values, and callers that omit refreshCache get false.
     */
    fun fetchSchedule(
        tvScheduleUrl: String,
        startTime: Date?,
        endTime: Date?,
        refreshCache: Boolean = false
    ): Flow<DataState<ScheduleResponseData, Throwable>>

    fun fetchMediaCollection(
        url: String,
        refreshCache: Boolean = false
    ): Flow<DataState<VideosResponseData, Throwable>>
}
