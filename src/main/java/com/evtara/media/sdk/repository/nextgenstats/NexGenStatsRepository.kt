/*
 * Declares stats reads addressed by a url, each delivered as a Flow of DataState holding either
 * the response or a Throwable.
 */
package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.model.datacrunch.stats.NextGenStatisticsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenStatisticsCompetitorResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface NexGenStatsRepository {
    /**
     * The implementation uses url twice: as the request's first argument and as the input to path
     * building before the fetch.
     */
    fun getCompetitorStats(
        url: String
    ): Flow<DataState<NextGenStatisticsCompetitorResponse, Throwable>>

    fun getStats(
        url: String
    ): Flow<DataState<NextGenStatisticsResponse, Throwable>>
}
