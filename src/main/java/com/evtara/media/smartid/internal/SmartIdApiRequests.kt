package com.evtara.media.smartid.internal

import com.evtara.media.smartid.SmartIdConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText

/**
 * The Smart ID service's requests, for the publisher of [config]. Error answers are thrown as
 * SmartIdApiException (see [HTTP_CLIENT_CONFIG]).
 */
internal class SmartIdApi(
    private val config: SmartIdConfig,
    private val httpClient: HttpClient = HttpClient(OkHttp, HTTP_CLIENT_CONFIG),
) {
    /** The device's public IP, as the IP resolution URL answers it (plain text). */
    suspend fun getPublicIP(): String = httpClient.get(config.ipResolutionUrl).bodyAsText().trim()

    /** The URL that answers with the Smart ID of the device at [publicIP], asked with the publisher's credentials. */
    suspend fun getRedirectUrl(publicIP: String): RedirectUrlResponse =
        httpClient.get(config.baseUrl.trimEnd('/') + REDIRECT_URL_PATH) {
            header(API_KEY_HEADER, config.apiKey)
            header(API_SECRET_HEADER, config.apiSecret)
            parameter(PUBLISHER_ID_PARAMETER, config.publisherId)
            parameter(IP_PARAMETER, publicIP)
        }.body()

    suspend fun getSmartId(redirectUrl: String): SmartIdResponse = httpClient.get(redirectUrl).body()

    companion object {
        private const val REDIRECT_URL_PATH = "/redirect-url"
        private const val API_KEY_HEADER = "x-api-key"
        private const val API_SECRET_HEADER = "x-api-secret"
        private const val PUBLISHER_ID_PARAMETER = "publisherId"
        private const val IP_PARAMETER = "ip"
    }
}
