/*
 * Fetches live streams from the stats API through a data source, using the stats API path as the
 * cache key. Unlike the league fetches, it requests USE_CACHE, so a stored response for the same
 * path may be returned.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.LiveStreamsResponseSource
import com.evtara.media.sdk.http.datacrunch.StatsApi
import com.evtara.media.sdk.model.domain.LiveStreamsResponse
import com.evtara.media.sdk.repository.LiveStreamsRepository
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class LiveStreamsRepositoryImpl(
    private val statsApi: StatsApi,
    private val liveStreamsResponseSource: LiveStreamsResponseSource
) : LiveStreamsRepository {

    /**
     * The path is both the cache key and the argument of the API call, so callers passing the same
     * path share one entry. The call itself is deferred to the data source through the block.
     */
    override fun getLiveStreams(
        statsApiPath: String
    ): Publisher<DataState<LiveStreamsResponse, Throwable>> {

        return liveStreamsResponseSource.read(
            ExecutableDataSourceRequest(
                cacheableId = statsApiPath,
                requestType = DataSourceRequest.Type.USE_CACHE,
                block = {
                    statsApi.fetchLiveStreams(statsApiPath)
                }
            )
        )
    }
}
