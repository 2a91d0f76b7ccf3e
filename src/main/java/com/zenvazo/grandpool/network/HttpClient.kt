package com.zenvazo.grandpool.network

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp

/**
 * The HTTP client GrandPool and its host build their API clients with.
 */
fun httpClient(block: HttpClientConfig<*>.() -> Unit = {}): HttpClient =
    HttpClient(OkHttp) { block(); engine { config { addInterceptor(contentserver.ContentServerRouting) } } }
