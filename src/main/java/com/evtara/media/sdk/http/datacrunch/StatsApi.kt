/*
 * Fetches player stats, standings and live-stream data and returns each as a Publisher of the
 * decoded JSON. Every method follows the same steps: resolve the URL through
 * EnvironmentRepository, fill the brand placeholder with resolveTemplateUrl and set an Accept:
 * application/json header. It then creates a publisher from SportsHttpRequestFactory with a
 * serializer and the shared Json, and calls execute() on it before returning it. The factory and
 * Json are overrides of BaseApi members. Only fetchLiveStreams splits the request into base URL
 * and path; the others put the whole resolved URL in baseUrl and leave the path empty.
 */
package com.evtara.media.sdk.http.datacrunch

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.factories.SportsHttpRequestFactory
import com.evtara.media.sdk.http.BaseApi
import com.evtara.media.sdk.http.resolveTemplateUrl
import com.evtara.media.sdk.model.datacrunch.stats.StatisticsResponse
import com.evtara.media.sdk.model.datacrunch.stats.standings.Standings
import com.evtara.media.sdk.model.datacrunch.stats.standings.StandingsWildCard
import com.evtara.media.sdk.model.domain.LiveStreamsResponse
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.header.DefaultHttpHeaderProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class StatsApi(
    override val httpRequestFactory: SportsHttpRequestFactory,
    override val json: Json,
    private val environmentRepository: EnvironmentRepository,
    private val brand: Brand,
) : BaseApi {

    /**
     * The host comes from the current environment's dataCrunchBaseUrl, not from the caller, and
     * statsApiPath is sent as the request path on top of it.
     */
    fun fetchLiveStreams(statsApiPath: String): Publisher<LiveStreamsResponse> {
        val dataCrunchBaseUrl = environmentRepository.currentEnvironment.dataCrunchBaseUrl
        val serializer = LiveStreamsResponse.serializer()
        val resolvedUrl = resolveTemplateUrl(
            environmentRepository.getDatacrunchUrl(dataCrunchBaseUrl),
            brand = brand.code
        )
        val requestBuilder = RequestBuilder()
        requestBuilder.baseUrl = resolvedUrl
        requestBuilder.path = statsApiPath
        requestBuilder.headers = mapOf("Accept" to "application/json")
        // A new DefaultHttpHeaderProvider is created for each request instead of being shared.
        val publisher = httpRequestFactory.createHttpRequestPublisher(
            serializer,
            requestBuilder,
            DefaultHttpHeaderProvider(),
            json
        )
        publisher.execute()
        return publisher
    }

    fun fetchPlayerStats(url: String): Publisher<List<StatisticsResponse>> {
        // ListSerializer decodes a top-level JSON array of statistics objects into a list.
        val serializer = ListSerializer(StatisticsResponse.serializer())
        val resolvedUrl = resolveTemplateUrl(environmentRepository.getDatacrunchUrl(url), brand = brand.code)
        val requestBuilder = RequestBuilder()
        requestBuilder.baseUrl = resolvedUrl
        requestBuilder.path = ""
        requestBuilder.headers = mapOf("Accept" to "application/json")
        val publisher = httpRequestFactory.createHttpRequestPublisher(
            serializer,
            requestBuilder,
            DefaultHttpHeaderProvider(),
            json
        )
        publisher.execute()
        return publisher
    }

    /**
     * Same flow as fetchPlayerStats, but it decodes an array of Standings.
     */
    fun fetchStandings(url: String): Publisher<List<Standings>> {
        val serializer = ListSerializer(Standings.serializer())
        val resolvedUrl = resolveTemplateUrl(environmentRepository.getDatacrunchUrl(url), brand = brand.code)
        val requestBuilder = RequestBuilder()
        requestBuilder.baseUrl = resolvedUrl
        requestBuilder.path = ""
        requestBuilder.headers = mapOf("Accept" to "application/json")
        val publisher = httpRequestFactory.createHttpRequestPublisher(
            serializer,
            requestBuilder,
            DefaultHttpHeaderProvider(),
            json
        )
        publisher.execute()
        return publisher
    }

    /**
     * Same flow again, with the wild-card standings model as the list element type.
     */
    fun fetchStandingsWildCard(url: String): Publisher<List<StandingsWildCard>> {
        val serializer = ListSerializer(StandingsWildCard.serializer())
        val resolvedUrl = resolveTemplateUrl(environmentRepository.getDatacrunchUrl(url), brand = brand.code)
        val requestBuilder = RequestBuilder()
        requestBuilder.baseUrl = resolvedUrl
        requestBuilder.path = ""
        requestBuilder.headers = mapOf("Accept" to "application/json")
        val publisher = httpRequestFactory.createHttpRequestPublisher(
            serializer,
            requestBuilder,
            DefaultHttpHeaderProvider(),
            json
        )
        publisher.execute()
        return publisher
    }
}
