/*
 * Builds the client for the content API, decoding JSON with the given parser and caching responses
 * in the supplied storage.
 */
package com.evtara.media.capi.http

import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

fun instantiateCapiApiHttpClient(
    jsonParser: Json,
    cacheStorage: CacheStorage
) = httpClient {
    install(ContentNegotiation) {
        // ContentType.Any makes the parser decode bodies whatever content type the server
        // declares.
        json(jsonParser, contentType = ContentType.Any)
    }
    install(HttpCache) {
        publicStorage(cacheStorage)
    }
}
