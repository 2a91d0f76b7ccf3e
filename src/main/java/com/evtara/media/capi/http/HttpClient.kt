/*
 * Creates an OkHttp-backed Ktor client from caller-supplied configuration.
 */
package com.evtara.media.capi.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp

fun httpClient(config: HttpClientConfig<*>.() -> Unit = {}) = HttpClient(OkHttp) {
    config()
    // Set after config(), so a caller's setting cannot turn off exceptions for unsuccessful
    // statuses.
    expectSuccess = true
    engine {
        config {
            retryOnConnectionFailure(true)
        }
    }
}
