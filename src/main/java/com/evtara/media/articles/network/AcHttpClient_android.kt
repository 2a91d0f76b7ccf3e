/*
 * Builds a Ktor HTTP client on OkHttp that retries failed connections and logs all traffic.
 */
package com.evtara.media.articles.network

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging

fun acHttpClient(
    config: HttpClientConfig<*>.() -> Unit
): HttpClient = HttpClient(OkHttp) {
    (config)()
    engine {
        config {
            retryOnConnectionFailure(true)
        }
    }
    install(Logging) {
        logger = AcHttpClientLogger()
        level = LogLevel.ALL
    }
}
