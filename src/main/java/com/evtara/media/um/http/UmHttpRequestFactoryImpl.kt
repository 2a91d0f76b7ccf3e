/*
 * Implements the request factory by creating the library's request publishers directly, and keeps
 * no state beyond a default Json. Response variants wrap the raw HttpResponse. Deserializing
 * variants decode the body with either defaultJson or a Json supplied by the caller, and the Unit
 * variant yields no body. Every method returns the narrower HttpRequestPublisher type, which still
 * satisfies the interface's ExecutablePublisher return type.
 */
package com.evtara.media.um.http

import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.requestPublisher.DeserializableHttpRequestPublisher
import com.dralanor.trikot.http.requestPublisher.HttpRequestPublisher
import com.dralanor.trikot.http.requestPublisher.NoResponseHttpRequestPublisher
import com.dralanor.trikot.http.requestPublisher.ResponseHttpRequestPublisher
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class UmHttpRequestFactoryImpl(
    private val defaultJson: Json,
) : UmHttpRequestFactory {
    /**
     * HttpConfiguration.httpRequestFactory is read on each call, so replacing the global factory
     * affects only publishers created afterwards.
     */
    override fun createHttpRequestResponsePublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
    ): HttpRequestPublisher<HttpResponse> = ResponseHttpRequestPublisher(requestBuilder, headerProvider, HttpConfiguration.httpRequestFactory)

    /**
     * Overrides inherit the interface's default factory argument, so callers may still leave it
     * out.
     */
    override fun createHttpRequestResponsePublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        httpRequestFactory: HttpRequestFactory,
    ): HttpRequestPublisher<HttpResponse> =
        ResponseHttpRequestPublisher(requestBuilder, headerProvider, httpRequestFactory)

    override fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<out T?>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
    ): HttpRequestPublisher<T> =
        DeserializableHttpRequestPublisher(deserializer, requestBuilder, headerProvider, defaultJson)

    /**
     * customJson replaces defaultJson for this call only, for responses that need different
     * decoding settings.
     */
    override fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<out T?>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        customJson: Json,
    ): HttpRequestPublisher<T> =
        DeserializableHttpRequestPublisher(deserializer, requestBuilder, headerProvider, customJson)

    override fun createHttpRequestPublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
    ): HttpRequestPublisher<Unit> = NoResponseHttpRequestPublisher(requestBuilder, headerProvider)
}
