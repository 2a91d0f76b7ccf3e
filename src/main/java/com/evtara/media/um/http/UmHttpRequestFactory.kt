/*
 * Declares how callers get executable HTTP publishers that yield the raw HttpResponse, a body
 * decoded with kotlinx.serialization, or only Unit. Every method takes a RequestBuilder describing
 * the call and an HttpHeaderProvider that supplies headers when the request runs. Overloads let a
 * caller replace the HttpRequestFactory or the Json used for decoding.
 */
package com.evtara.media.um.http

import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

interface UmHttpRequestFactory {
    fun createHttpRequestResponsePublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
    ): ExecutablePublisher<HttpResponse>

    /**
     * When this method is called through the interface without a factory, it falls back to the
     * globally configured HttpConfiguration.httpRequestFactory.
     */
    fun createHttpRequestResponsePublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        httpRequestFactory: HttpRequestFactory = HttpConfiguration.httpRequestFactory,
    ): ExecutablePublisher<HttpResponse>

    /**
     * Decodes the response body with the implementation's default Json settings.
     */
    fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<out T?>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
    ): ExecutablePublisher<T>

    fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<out T?>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        customJson: Json,
    ): ExecutablePublisher<T>

    /**
     * Returns Unit for calls where only success or failure matters.
     */
    fun createHttpRequestPublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
    ): ExecutablePublisher<Unit>
}
