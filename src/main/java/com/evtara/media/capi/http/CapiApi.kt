/*
 * Fetches video collections and single content items over HTTP, looking up the base URL from the
 * configuration repository before each request. Each fetch builds a GET on that base URL with an
 * include-all parameter and decodes the body into a model through the injected client.
 */
package com.evtara.media.capi.http

import com.evtara.media.capi.models.CapiVideoCollection
import com.evtara.media.capi.models.CapiVideoItem
import com.evtara.media.capi.repository.CapiConfigurationRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
@Instrumented
class CapiApi(
    private val capiConfigurationRepository: CapiConfigurationRepository,
    @Named("CAPI_HTTP_CLIENT")
    private val httpClient: HttpClient,
) {
    suspend fun baseUrl(): String {
        // Suspends until the configuration flow emits a non-null value, so no request starts
        // before configuration exists.
        return capiConfigurationRepository.configuration.filterNotNull().first()
            .baseUrl
    }

    suspend fun fetchCollection(
        collectionId: String,
        size: Int? = null,
    ): CapiVideoCollection {
        val baseUrl = baseUrl()
        return httpClient.get("$baseUrl/collections/$collectionId/contents") {
            // The backslash stops Kotlin string templating, so the literal name "$include" is
            // sent.
            parameter("\$include", "*")
            // When size is null, no $top parameter is added.
            size?.also { parameter("\$top", it) }
        }.body()
    }

    suspend fun fetchContent(axisId: String): CapiVideoItem {
        val baseUrl = baseUrl()
        return httpClient.get("$baseUrl/contents/$axisId") {
            parameter("\$include", "*")
        }.body()
    }

    private companion object
}
