/*
 * Declares a single statistics fetch by url, published as DataState holding a StatisticsResponse
 * list or a Throwable.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.datacrunch.stats.StatisticsResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface StatsRepository {
    fun getStats(url: String): Publisher<DataState<List<StatisticsResponse>, Throwable>>
}
