/*
 * Builds a Ktor client on OkHttp that throws on non-success responses, retries on connection
 * failure and decodes JSON with the shared widget settings, after first applying the caller's own
 * setup.
 */
package com.evtara.media.widgets.network

import com.evtara.media.widgets.factory.defaultWidgetConfig
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

fun nwHttpClient(
    config: HttpClientConfig<*>.() -> Unit = {}
): HttpClient = HttpClient(OkHttp) {
    // The caller's block runs first, so the expectSuccess value set below replaces any value the
    // caller chose.
    config()

    expectSuccess = true

    engine {
        config {
            retryOnConnectionFailure(true)
        }
    }

    install(ContentNegotiation) {
        json(
            Json {
                defaultWidgetConfig()
            }
        )
    }
}
