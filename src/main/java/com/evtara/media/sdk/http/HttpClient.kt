/*
 * Creates the four Ktor clients for the Capi, NextGenStats, Sapi and user-management services,
 * each with JSON content negotiation bound to the Json passed in. Each public factory hands a
 * config lambda to httpClient, and that lambda delegates to a private configure function. Only the
 * user-management client also installs HttpCallValidator with apiErrorMapper.
 */
package com.evtara.media.sdk.http

import com.evtara.media.sdk.http.exceptions.apiErrorMapper
import com.zenvazo.grandpool.network.httpClient
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Content negotiation uses exactly the Json given here, so that instance's settings decide how
 * response bodies are parsed.
 */
internal fun instantiateCapiHttpClient(jsonParser: Json): HttpClient {
    return httpClient {
        configureCapiClient(jsonParser, this)
    }
}

internal fun instantiateNextGenStatsHttpClient(jsonParser: Json): HttpClient {
    return httpClient {
        configureNextGenStatsClient(jsonParser, this)
    }
}

internal fun instantiateSapiHttpClient(jsonParser: Json): HttpClient {
    return httpClient {
        configureSapiClient(jsonParser, this)
    }
}

internal fun instantiateUserManagementHttpClient(jsonParser: Json): HttpClient {
    return httpClient {
        configureUserManagementClient(jsonParser, this)
    }
}

/**
 * The per-client configure functions are identical apart from the validator, so changing one
 * client's negotiation leaves the others untouched.
 */
private fun configureCapiClient(json: Json, httpClient: HttpClientConfig<*>) {
    httpClient.install(ContentNegotiation) { configureCapiContentNegotiation(json, this) }
}

private fun configureCapiContentNegotiation(json: Json, config: ContentNegotiationConfig) {
    config.json(json)
}

private fun configureNextGenStatsClient(json: Json, httpClient: HttpClientConfig<*>) {
    httpClient.install(ContentNegotiation) { configureNextGenStatsContentNegotiation(json, this) }
}

private fun configureNextGenStatsContentNegotiation(json: Json, config: ContentNegotiationConfig) {
    config.json(json)
}

private fun configureSapiClient(json: Json, httpClient: HttpClientConfig<*>) {
    httpClient.install(ContentNegotiation) { configureSapiContentNegotiation(json, this) }
}

private fun configureSapiContentNegotiation(json: Json, config: ContentNegotiationConfig) {
    config.json(json)
}

private fun configureUserManagementClient(json: Json, httpClient: HttpClientConfig<*>) {
    httpClient.install(ContentNegotiation) { configureUserManagementContentNegotiation(json, this) }
    // Only this client validates calls; its error handling is whatever apiErrorMapper registers on
    // the validator config.
    httpClient.install(HttpCallValidator) { configureUserManagementErrorValidation(this) }
}

private fun configureUserManagementContentNegotiation(
    json: Json,
    config: ContentNegotiationConfig
) {
    config.json(json)
}

private fun configureUserManagementErrorValidation(config: HttpCallValidatorConfig) {
    config.apiErrorMapper()
}
