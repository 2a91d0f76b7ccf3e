/*
 * Queries a view API for collections by alias and stories by id through the injected HTTP client.
 * Each request waits for the first non-null configuration, then uses it for the base URL, the API
 * key header and the website parameter. It sends a GET and decodes the response body into model
 * types. Collection fetches go through fetchInBatches, whose lambda runs one alias search per
 * call.
 */
package com.evtara.media.arcxp.data.http

import com.evtara.media.arcxp.data.extensions.fetchInBatches
import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpViewItem
import com.evtara.media.arcxp.data.model.ViewCollectionByAlias
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
@Instrumented
class ArcxpViewApi(
    private val arcxpConfigurationRepository: ArcxpConfigurationRepository,
    @Named("ARCXP_HTTP_CLIENT")
    private val httpClient: HttpClient
) {

    private suspend fun viewApiUrl() = "${resolveBaseUrl()}/view/v1"

    /**
     * Adds the ARCXP API key header to the request builder.
     */
    private suspend fun HttpRequestBuilder.addApiKeyHeader() {
        // Suspends until the configuration flow emits a non-null value, so a request started
        // before configuration is available waits instead of failing; each helper reads it again.
        val config = arcxpConfigurationRepository.configuration.filterNotNull().first()
        header("X-API-KEY", config.viewApiKey)
    }

    private suspend fun resolveBaseUrl(): String {
        val config = arcxpConfigurationRepository.configuration.filterNotNull().first()
        return config.viewApiBaseUrl
    }

    private suspend fun searchCollectionsByAlias(collectionsAlias: String, from: Int?, size: Int?): List<ArcxpCollectionItem> {
        val client = this.httpClient
        val searchUrl = "${viewApiUrl()}/search/collections/by-alias"

        val req = HttpRequestBuilder().apply {
            url(searchUrl)
            addApiKeyHeader()
            parameter("alias", collectionsAlias)
            parameter("website", resolveWebsite())
            // Offset is derived as a page index times size, so from=2 and size=50 sends
            // offset=100; without size, neither size nor offset is sent and from is ignored.
            if (size != null) {
                parameter("size", size)
                if (from != null) {
                    parameter("offset", from * size)
                }
            }
            method = HttpMethod.Get
        }

        // The body is decoded as ViewCollectionByAlias, and only its data list reaches the caller.
        val response: ViewCollectionByAlias = HttpStatement(req, client).execute().body()
        return response.data
    }

    private suspend fun resolveWebsite(): String {
        val config = arcxpConfigurationRepository.configuration.filterNotNull().first()
        return config.viewApiWebsite
    }

    /**
     * The caller's from and size go to fetchInBatches with 50, and each f, s pair it supplies
     * becomes one alias search.
     */
    suspend fun fetchCollection(
        alias: String,
        from: Int? = null,
        size: Int? = null
    ): List<ArcxpCollectionItem> = fetchInBatches(
        from, size, 50
    ) { f, s -> searchCollectionsByAlias(alias, f, s) }

    suspend fun fetchItem(id: String): ArcxpViewItem {
        val client = this.httpClient
        val searchUrl = "${viewApiUrl()}/search/stories/by-id"

        val req = HttpRequestBuilder().apply {
            url(searchUrl)
            addApiKeyHeader()
            parameter("website", resolveWebsite())
            parameter("id", id)
            method = HttpMethod.Get
        }

        // The response body is decoded directly as a single ArcxpViewItem.
        return HttpStatement(req, client).execute().body()
    }

    private companion object
}
