/*
 * Loads media collections and TV schedules from the content API through flow-based data sources,
 * with entries that expire after 30 minutes. Both methods build an expiring executable request and
 * pick REFRESH_CACHE or USE_CACHE from the caller's flag. They unwrap the data source's result
 * with mapToValue before returning it, and the API call sits in executeBlock so the data source
 * decides when it runs.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.ScheduleDataSource
import com.evtara.media.sdk.datasource.VideosDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.ContentApi
import com.evtara.media.sdk.model.capi.video.ScheduleResponseData
import com.evtara.media.sdk.model.capi.video.VideosResponseData
import com.evtara.media.sdk.repository.LiveScheduleRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.Date
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single
import kotlin.time.Duration.Companion.minutes
import kotlin.time.ExperimentalTime

@Single
@Instrumented
internal class LiveScheduleRepositoryImpl(
    private val contentApi: ContentApi,
    private val videosDataSource: VideosDataSource,
    private val scheduleDataSource: ScheduleDataSource
) : LiveScheduleRepository {

    /**
     * Cached per url alone, and the second fetchMediaCollection argument is always null here. The
     * 30-minute expiry converts to 1,800,000 ms.
     */
    @OptIn(ExperimentalTime::class)
    override fun fetchMediaCollection(
        url: String,
        refreshCache: Boolean
    ): Flow<DataState<VideosResponseData, Throwable>> = videosDataSource.read(
        ExpiringExecutableFlowDataSourceRequest(
            key = url,
            duration = 30.minutes.inWholeMilliseconds,
            type = if (refreshCache) FlowDataSourceRequest.Type.REFRESH_CACHE else FlowDataSourceRequest.Type.USE_CACHE,
            executeBlock = { contentApi.fetchMediaCollection(url, null) }
        )
    ).mapToValue()

    /**
     * The key joins url and both dates through string templates, so a missing date appears as
     * null, for example url-null-null when no range is given. Each distinct range gets its own
     * entry.
     */
    @OptIn(ExperimentalTime::class)
    override fun fetchSchedule(
        tvScheduleUrl: String,
        startDate: Date?,
        endDate: Date?,
        refreshCache: Boolean
    ): Flow<DataState<ScheduleResponseData, Throwable>> = scheduleDataSource.read(
        ExpiringExecutableFlowDataSourceRequest(
            key = "$tvScheduleUrl-$startDate-$endDate",
            duration = 30.minutes.inWholeMilliseconds,
            type = if (refreshCache) FlowDataSourceRequest.Type.REFRESH_CACHE else FlowDataSourceRequest.Type.USE_CACHE,
            executeBlock = { contentApi.fetchSchedule(tvScheduleUrl, startDate, endDate) }
        )
    ).mapToValue()

    /**
     * An empty companion object lets other code declare extensions on
     * LiveScheduleRepositoryImpl.Companion.
     */
    companion object
}
