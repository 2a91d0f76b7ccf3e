package com.evtara.media.articles.network

import com.evtara.media.articles.model.AcOEmbedResponse
import com.evtara.media.articles.model.OEmbedType
import com.evtara.media.articles.model.oEmbedApiUrl
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.serialization.json.Json

/** The oEmbed answers' JSON: providers add fields of their own, and some send the width as a number. */
internal val acOEmbedJson = Json { ignoreUnknownKeys = true; isLenient = true }

/**
 * Asks each provider's oEmbed endpoint ([oEmbedApiUrl]) for the markup of the post at `url`. The
 * client decodes JSON answers ([acOEmbedJson]).
 */
@Instrumented
class AcOEmbedApi(private val httpClient: HttpClient) {

    suspend fun fetchMetaOEmbed(type: OEmbedType, url: String, maxWidth: Int): AcOEmbedResponse =
        httpClient.get(type.oEmbedApiUrl) {
            parameter("url", url)
            parameter("maxwidth", maxWidth)
        }.body()

    suspend fun fetchTiktokOEmbed(type: OEmbedType, url: String): AcOEmbedResponse =
        httpClient.get(type.oEmbedApiUrl) {
            parameter("url", url)
        }.body()

    suspend fun fetchTwitterOEmbed(type: OEmbedType, url: String, isDark: Boolean, maxWidth: Int): AcOEmbedResponse =
        httpClient.get(type.oEmbedApiUrl) {
            parameter("url", url)
            parameter("theme", if (isDark) "dark" else "light")
            parameter("maxwidth", maxWidth)
        }.body()
}
