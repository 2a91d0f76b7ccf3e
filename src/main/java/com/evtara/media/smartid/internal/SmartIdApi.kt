package com.evtara.media.smartid.internal

import com.evtara.media.smartid.SmartIdApiException
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * HTTP client configuration for the Smart ID API.
 *
 * Configures the Ktor client with content negotiation, JSON serialization, and error handling
 * that maps error responses to [SmartIdApiException].
 */
internal val SmartIdApi.Companion.HTTP_CLIENT_CONFIG: HttpClientConfig<*>.() -> Unit
    get() = {
        expectSuccess = true

        install(ContentNegotiation) {
            // Json.Default does not ignore unknown keys, so any extra field in a response body
            // makes deserialization fail.
            json(Json.Default)
        }

        install(HttpCallValidator) {
            handleResponseExceptionWithRequest { exception, _ ->
                val responseException = exception as? ResponseException ?: return@handleResponseExceptionWithRequest
                val response = responseException.response

                // Only non-2xx responses are mapped to SmartIdApiException.
                if (response.status.isSuccess()) return@handleResponseExceptionWithRequest

                // Fall back to the original exception when the error body cannot be read
                val error = try {
                    response.call.body<SmartIdResponseError>()
                } catch (_: Throwable) {
                    throw responseException
                }

                // The original exception is kept as the cause, so the HTTP status and response
                // stay reachable.
                throw SmartIdApiException(error.errorCode, error.errorMessage, responseException)
            }
        }
    }
