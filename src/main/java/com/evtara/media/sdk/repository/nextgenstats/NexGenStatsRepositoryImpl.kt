/*
 * Fetches two kinds of stats responses over HTTP and hands each fetch to a data source as an
 * expiring executable request. Each method builds a request whose block turns the url into a full
 * address, using buildPath and the API's configuration. The block then sends the request with the
 * API's Ktor client and deserializes the body into that method's response type. The injected
 * nextGenStatsApi is the shared state, supplying the client, configuration and language. The two
 * methods differ only in data source and response type, so a change to the fetch steps of one has
 * to be repeated in the other to keep them aligned.
 */
package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.datasource.NextGenStatisticsCompetitorsResponseDataSource
import com.evtara.media.sdk.datasource.NextGenStatisticsResponseDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.datacrunch.stats.NextGenStatisticsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenStatisticsCompetitorResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
@Instrumented
class NexGenStatsRepositoryImpl(
    private val nextGenStatsApi: NextGenStatsApi,
    private val nextGenStatisticsResponseDataSource: NextGenStatisticsResponseDataSource,
    private val nextGenStatisticsCompetitorsResponseDataSource: NextGenStatisticsCompetitorsResponseDataSource,
) : NexGenStatsRepository {

    /**
     * The block is handed to the data source, so whether it runs on a given read is decided there.
     * The expiry is passed as 300000 ms (5 × 60 × 1000), and the raw url, not the resolved one, is
     * the request's first argument.
     */
    override fun getStats(
        url: String
    ): Flow<DataState<NextGenStatisticsResponse, Throwable>> {
        // mapToValue adapts the data source's flow to the declared
        // Flow<DataState<NextGenStatisticsResponse, Throwable>> return type.
        return nextGenStatisticsResponseDataSource
            .read(
                ExpiringExecutableFlowDataSourceRequest(
                    url,
                    5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds,
                    FlowDataSourceRequest.Type.USE_CACHE
                ) {
                    // Resolve the full stats URL, then fetch and deserialize the response
                    val client = nextGenStatsApi.httpClient
                    // buildPath receives the url, eight null arguments, then the language code and
                    // the locale's language; these are read when the block runs, so the language
                    // at fetch time shapes the path.
                    val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                        nextGenStatsApi.buildPath(
                            url, null, null, null, null, null, null, null,
                            nextGenStatsApi.language.code,
                            nextGenStatsApi.language.locale.language
                        )
                    )
                    val builder = HttpRequestBuilder()
                    builder.url(nextGenStatsUrl)
                    // execute sends the request and body deserializes it; an exception from either
                    // leaves the block and reaches the data source.
                    HttpStatement(builder, client)
                        .execute()
                        .body<NextGenStatisticsResponse>()
                }
            ).mapToValue()
    }

    /**
     * Same steps as getStats, with the competitor data source and response type, the same 300000
     * ms expiry and the same USE_CACHE type.
     */
    override fun getCompetitorStats(
        url: String
    ): Flow<DataState<NextGenStatisticsCompetitorResponse, Throwable>> {
        return nextGenStatisticsCompetitorsResponseDataSource
            .read(
                ExpiringExecutableFlowDataSourceRequest(
                    url,
                    5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds,
                    FlowDataSourceRequest.Type.USE_CACHE
                ) {
                    // Resolve the full stats URL, then fetch and deserialize the response
                    val client = nextGenStatsApi.httpClient
                    val nextGenStatsUrl = nextGenStatsApi.configuration.getNextGenStatsUrl(
                        nextGenStatsApi.buildPath(
                            url, null, null, null, null, null, null, null,
                            nextGenStatsApi.language.code,
                            nextGenStatsApi.language.locale.language
                        )
                    )
                    val builder = HttpRequestBuilder()
                    builder.url(nextGenStatsUrl)
                    // Deserializes into NextGenStatisticsCompetitorResponse; a payload that does
                    // not match that type makes body throw.
                    HttpStatement(builder, client)
                        .execute()
                        .body<NextGenStatisticsCompetitorResponse>()
                }
            ).mapToValue()
    }
}
