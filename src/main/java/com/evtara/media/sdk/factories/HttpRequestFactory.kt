/*
 * Declares the factory for HTTP request publishers. Each overload wraps a RequestBuilder and an
 * HttpHeaderProvider into an ExecutablePublisher. The overloads differ only in what the publisher
 * emits: Unit, a value decoded by a DeserializationStrategy, the same decoded value using a
 * caller-supplied Json, or the raw HttpResponse.
 */
package com.evtara.media.sdk.factories

import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

interface HttpRequestFactory {
    fun createHttpRequestPublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider
    ): ExecutablePublisher<Unit>

    fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<T>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider
    ): ExecutablePublisher<T>

    fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<T>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        customJson: Json
    ): ExecutablePublisher<T>

    /**
     * The library's own HttpRequestFactory is written fully qualified because this interface has
     * the same name. Callers that omit it get HttpConfiguration.httpRequestFactory.
     */
    fun createHttpRequestResponsePublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        httpRequestFactory: com.dralanor.trikot.http.HttpRequestFactory = HttpConfiguration.httpRequestFactory
    ): ExecutablePublisher<HttpResponse>
}
