/*
 * Declares how sports code builds executable publishers for HTTP requests: decoding the body into
 * T with the default or a caller-supplied Json, ignoring the body and emitting Unit, or exposing
 * the raw HttpResponse. The header provider is separate from the request builder in every method.
 */
package com.evtara.media.sdk.factories

import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

interface SportsHttpRequestFactory {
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

    fun createHttpRequestPublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider
    ): ExecutablePublisher<Unit>

    /**
     * The default request factory is evaluated on each call that omits it, and only this method
     * lets callers choose one.
     */
    fun createHttpRequestResponsePublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        httpRequestFactory: HttpRequestFactory = HttpConfiguration.httpRequestFactory
    ): ExecutablePublisher<HttpResponse>
}
