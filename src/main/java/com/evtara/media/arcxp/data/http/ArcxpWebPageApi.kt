/*
 * Fetches a page layout as ArcxpPageLayoutResponse over the injected HTTP client, turning relative
 * paths into absolute URLs with the base URL taken from the configuration repository.
 */
package com.evtara.media.arcxp.data.http

import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutResponse
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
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
class ArcxpWebPageApi(
  private val arcxpConfigurationRepository: ArcxpConfigurationRepository,
  @Named("ARCXP_HTTP_CLIENT") private val httpClient: HttpClient
) {

  /**
   * Suspends until the configuration flow emits a non-null value, then reads baseUrl from that
   * first emission only.
   */
  private suspend fun resolveBaseUrl(): String {
    return arcxpConfigurationRepository.configuration.filterNotNull().first().baseUrl
  }

  suspend fun fetchLayout(uri: String): ArcxpPageLayoutResponse {
    // Absolute URIs are sent as given and never wait on configuration; for example, uri news/local
    // with base B becomes B/news/local/, and an empty uri gives just B/.
    val url = if (uri.startsWith("http://") || uri.startsWith("https://")) {
      uri
    } else {
      // Relative paths are resolved against the configured base URL
      buildString {
        append("${resolveBaseUrl()}/")
        if (uri.isNotEmpty()) {
          append("$uri/")
        }
      }
    }

    return httpClient.get(url) {
      parameter("outputType", "json")
    }.body()
  }
}
