/*
 * Maps each factory method onto a matching request publisher class and keeps no state, so each
 * call returns a new publisher. Bodies are decoded by DeserializableHttpRequestPublisher, either
 * with its three-argument constructor or with a caller-supplied Json.
 * NoResponseHttpRequestPublisher serves requests whose body is not needed, and
 * ResponseHttpRequestPublisher exposes the raw response. Return types are narrowed to
 * HttpRequestPublisher, which the interface sees as ExecutablePublisher. Koin keeps one instance.
 */
package com.evtara.media.sdk.factories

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
import org.koin.core.annotation.Single

@Single
internal class SportsHttpRequestFactoryImpl : SportsHttpRequestFactory {
    /**
     * Only this variant passes an explicit HttpRequestFactory into the publisher.
     */
    override fun createHttpRequestResponsePublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        httpRequestFactory: HttpRequestFactory
    ): HttpRequestPublisher<HttpResponse> =
        ResponseHttpRequestPublisher(requestBuilder, headerProvider, httpRequestFactory)

    /**
     * Uses the constructor without a Json, leaving the serializer configuration to
     * DeserializableHttpRequestPublisher.
     */
    override fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<T>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider
    ): HttpRequestPublisher<T> =
        DeserializableHttpRequestPublisher(deserializer, requestBuilder, headerProvider)

    /**
     * Emits Unit, so callers learn only whether the request completed or failed.
     */
    override fun createHttpRequestPublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider
    ): HttpRequestPublisher<Unit> =
        NoResponseHttpRequestPublisher(requestBuilder, headerProvider)

    /**
     * Same as the three-argument version, but decoding uses the supplied Json instance.
     */
    override fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<T>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        customJson: Json
    ): HttpRequestPublisher<T> =
        DeserializableHttpRequestPublisher(deserializer, requestBuilder, headerProvider, customJson)
}
