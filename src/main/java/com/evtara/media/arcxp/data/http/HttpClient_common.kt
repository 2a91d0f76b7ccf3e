/*
 * Creates the two API clients from the shared OkHttp builder. Both factories apply identical setup
 * through commonConfig: JSON content negotiation with the given parser, and an HTTP cache backed
 * by the given storage.
 */
package com.evtara.media.arcxp.data.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal fun HttpClientConfig<*>.commonConfig(jsonParser: Json, cacheStorage: CacheStorage) {
  install(ContentNegotiation) { installJsonNegotiation(jsonParser, this) }
  install(HttpCache) { installCache(cacheStorage, this) }
}

private fun installJsonNegotiation(json: Json, config: ContentNegotiationConfig) {
  // ContentType.Any lets this Json decode response bodies whatever content type the server
  // declares, not only application/json.
  config.json(json, ContentType.Any)
}

private fun installCache(storage: CacheStorage, config: HttpCache.Config) {
  // Only public storage is set, so responses marked Cache-Control private go to the plugin's
  // private storage rather than to the given storage.
  config.publicStorage(storage)
}

private fun arcxpClientConfig(
  json: Json,
  storage: CacheStorage,
  config: HttpClientConfig<*>
): Unit = config.commonConfig(json, storage)

private fun querylyClientConfig(
  json: Json,
  storage: CacheStorage,
  config: HttpClientConfig<*>
): Unit = config.commonConfig(json, storage)

internal fun instantiateArcxpApiHttpClient(
  jsonParser: Json,
  cacheStorage: CacheStorage
): HttpClient =
  httpClient { arcxpClientConfig(jsonParser, cacheStorage, this) }

internal fun instantiateQuerylyApiHttpClient(
  jsonParser: Json,
  cacheStorage: CacheStorage
): HttpClient =
  httpClient { querylyClientConfig(jsonParser, cacheStorage, this) }
