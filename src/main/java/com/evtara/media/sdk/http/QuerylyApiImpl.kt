/*
 * Sends a Queryly search as an HTTP GET through the Ktor client registered under the
 * QUERYLY_HTTP_CLIENT name and deserializes the reply into a QuerylySearchResponse. The base URL
 * and key come from the Queryly section of the first non-null configuration the repository
 * publishes, so a search suspends until such a configuration exists. Each search looks the
 * configuration up twice, once for the URL and once for the key.
 */
package com.evtara.media.sdk.http

import com.evtara.media.arcxp.data.http.QuerylyApi
import com.evtara.media.arcxp.data.model.QuerylySearchResponse
import com.evtara.media.sdk.model.configuration.queryly.QuerylyConfiguration
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Query-string names and fixed values for the Queryly request; results are always sorted by date.
 */
private const val QUERYLY_KEY_PARAM = "queryly_key"
private const val QUERY_KEY_PARAM = "query"
private const val SORT_KEY_PARAM = "sort"
private const val SORT_DATE_KEY = "date"
private const val END_INDEX_PARAM = "endindex"
private const val BATCH_SIZE_PARAM = "batchsize"
private const val EXTENDED_DATA_FIELDS_PARAM = "extendeddatafields"
private const val EXTENDED_DATA_FIELDS_VALUE = "promo_image,type,guid,section"

@Single
@Instrumented
internal class QuerylyApiImpl(
    private val configurationRepository: ConfigurationRepository,
    @Named("QUERYLY_HTTP_CLIENT") private val httpClient: HttpClient,
) : QuerylyApi {

    private suspend fun fetchBaseUrl(): String = fetchQueryly().baseUrl

    private suspend fun fetchQuerylyKey(): String = fetchQueryly().querylyKey

    /**
     * Turns the repository's publisher into a flow, suspends until a non-null configuration is
     * emitted and takes only that first one.
     */
    private suspend fun fetchQueryly(): QuerylyConfiguration = configurationRepository.configuration
        .asFlow()
        .filterNotNull()
        .first().queryly

    override suspend fun search(query: String, from: Int?, size: Int?): QuerylySearchResponse? =
        httpClient.request {
            url(fetchBaseUrl())
            parameter(QUERYLY_KEY_PARAM, fetchQuerylyKey())
            parameter(QUERY_KEY_PARAM, query)
            parameter(SORT_KEY_PARAM, SORT_DATE_KEY)
            // from and size are optional: a null one leaves its parameter out entirely, so
            // search(q, null, 20) sends batchsize=20 and no endindex.
            from?.let {
                parameter(END_INDEX_PARAM, from)
            }
            size?.let {
                parameter(BATCH_SIZE_PARAM, size)
            }
            // Always asks for the extra promo_image, type, guid and section fields with every
            // result.
            parameter(EXTENDED_DATA_FIELDS_PARAM, EXTENDED_DATA_FIELDS_VALUE)
            method = HttpMethod.Get
        }.body<QuerylySearchResponse>()
}
