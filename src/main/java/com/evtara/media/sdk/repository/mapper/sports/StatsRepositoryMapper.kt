/*
 * Declares URL-based statistics lookups emitting DataState lists of StatisticsResponse through
 * Publishers. getStats takes an isNextGen flag to choose the source; getCompetitorStats does not.
 */
package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.model.datacrunch.stats.StatisticsResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface StatsRepositoryMapper {
    fun getCompetitorStats(
        url: String
    ): Publisher<DataState<List<StatisticsResponse>, Throwable>>

    fun getStats(
        url: String,
        isNextGen: Boolean
    ): Publisher<DataState<List<StatisticsResponse>, Throwable>>
}
