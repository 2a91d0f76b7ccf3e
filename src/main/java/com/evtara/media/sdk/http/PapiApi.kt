/*
 * Fetches media collections over HTTP by building each request URL from the first non-null
 * configuration in a repository flow, so every fetch suspends until a configuration has been
 * published. The full URL joins the base URL, the outbound feeds path and a caller's URL template
 * with the collection id substituted. Both fetch methods build the URL the same way and differ
 * only in the response type they decode.
 */
package com.evtara.media.sdk.http

import com.evtara.media.arcxp.data.configuration.ArcxpConfiguration
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.evtara.media.sdk.extensions.safeReplace
import com.evtara.media.sdk.factories.SportsHttpRequestFactory
import com.evtara.media.sdk.model.papi.PapiCollectionResponse
import com.evtara.media.sdk.model.papi.PapiNestedCollectionsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
internal class PapiApi(
    override val httpRequestFactory: SportsHttpRequestFactory,
    override val json: Json,
    private val arcxpConfigurationRepository: ArcxpConfigurationRepository,
    @Named("PAPI") private val httpClient: HttpClient
) : BaseApi {

    /**
     * Waits for the configuration flow to emit a non-null value and then reads that
     * configuration's base URL.
     */
    private suspend fun baseUrl(): String =
        arcxpConfigurationRepository.configuration.filterNotNull().first().baseUrl

    private suspend fun config(): ArcxpConfiguration =
        arcxpConfigurationRepository.configuration.filterNotNull().first()

    // Falls back to the default feeds path when the configuration leaves it empty
    private suspend fun outboundFeedsPath(): String =
        arcxpConfigurationRepository.configuration.filterNotNull().first().outboundFeedsPath.takeIf { it.isNotEmpty() } ?: DEFAULT_OUTBOUND_FEEDS_PATH

    private fun resolveContentUrl(url: String, collectionId: String): String =
        url.safeReplace("{collectionId}", collectionId)

    suspend fun fetchMediaCollection(url: String, collectionId: String?): PapiCollectionResponse {
        val baseUrl = baseUrl()
        val outboundFeedsPath = outboundFeedsPath()
        // A null collection id is passed on as an empty string.
        val formattedUrl = resolveContentUrl(url, collectionId ?: "")
        // No slash is added between the feeds path and the template, so the template should start
        // with one. For example, base "B" with template "/news" gives "B/arc/outboundfeeds/news/".
        val fullUrl = "$baseUrl/$outboundFeedsPath$formattedUrl/"

        return httpClient.get(fullUrl).body<PapiCollectionResponse>()
    }

    suspend fun fetchNestedCollections(url: String, collectionId: String?): List<PapiNestedCollectionsResponse> {
        val baseUrl = baseUrl()
        val outboundFeedsPath = outboundFeedsPath()
        val formattedUrl = resolveContentUrl(url, collectionId ?: "")
        // The URL is built exactly as in fetchMediaCollection, but this response is decoded as a
        // list.
        val fullUrl = "$baseUrl/$outboundFeedsPath$formattedUrl/"

        return httpClient.get(fullUrl).body<List<PapiNestedCollectionsResponse>>()
    }

    private companion object {
        /**
         * Used only when the configured feeds path is an empty string.
         */
        private const val DEFAULT_OUTBOUND_FEEDS_PATH = "arc/outboundfeeds"
    }
}
