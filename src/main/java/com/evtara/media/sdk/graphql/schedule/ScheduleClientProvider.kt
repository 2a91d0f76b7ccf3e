/*
 * Builds one shared Apollo client for the schedule API, taking the server URL and headers from the
 * current configuration and attaching a 10 MiB in-memory normalized cache.
 */
package com.evtara.media.sdk.graphql.schedule

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo.cache.normalized.normalizedCache
import com.evtara.media.sdk.model.configuration.endpoints.ScheduleEndpointConfiguration
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class ScheduleClientProvider(
  private val configurationRepository: ConfigurationRepository,
  platform: Platform,
) {
  /**
   * Read again on each access, and falls back to a default ScheduleEndpointConfiguration when no
   * configuration or schedule endpoint is loaded.
   */
  private val scheduleEndpoint: ScheduleEndpointConfiguration
    get() = configurationRepository.currentConfiguration?.endpoints?.schedule
      ?: ScheduleEndpointConfiguration()
  private val cacheFactory = MemoryCacheFactory(10 * 1024 * 1024)

  /**
   * Built on first access, so the endpoint values read at that moment stay fixed for this client
   * even if the configuration changes later.
   */
  val apolloClient: ApolloClient by lazy {
    val clientBuilder = ApolloClient.Builder()
      .serverUrl(scheduleEndpoint.baseUrl)
      .addHttpHeader("x-api-key", scheduleEndpoint.apiKey)
      .addHttpHeader("User-Agent", "ApolloClientKotlin (${platform.name.lowercase()})")
    scheduleEndpoint.bypassSecret?.let { clientBuilder
      .addHttpHeader("x-bypass-secret", it) }

    clientBuilder.normalizedCache(cacheFactory).build()
  }
}
