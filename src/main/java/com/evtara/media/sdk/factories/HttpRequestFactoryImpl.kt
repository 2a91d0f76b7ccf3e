/*
 * Implements HttpRequestFactory by building one library request publisher per call, with the
 * publisher class chosen by the overload. Results are returned as HttpRequestPublisher, a narrower
 * type than the interface's ExecutablePublisher. The Koin @Single annotation provides a single
 * shared instance.
 */
package com.evtara.media.sdk.factories

import com.dralanor.trikot.http.HttpHeaderProvider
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
internal class HttpRequestFactoryImpl : HttpRequestFactory {
    /**
     * Kotlin overrides inherit default arguments, so callers that omit httpRequestFactory still
     * get HttpConfiguration.httpRequestFactory from the interface declaration.
     */
    override fun createHttpRequestResponsePublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        httpRequestFactory: com.dralanor.trikot.http.HttpRequestFactory
    ): HttpRequestPublisher<HttpResponse> = ResponseHttpRequestPublisher(requestBuilder, headerProvider, httpRequestFactory)

    /**
     * No Json is passed here, so DeserializableHttpRequestPublisher uses its own default. Use the
     * customJson overload to control decoding settings.
     */
    override fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<T>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider
    ): HttpRequestPublisher<T> = DeserializableHttpRequestPublisher(deserializer, requestBuilder, headerProvider)

    /**
     * Use this overload when the response body is not needed: the publisher emits Unit instead of
     * decoded content.
     */
    override fun createHttpRequestPublisher(requestBuilder: RequestBuilder, headerProvider: HttpHeaderProvider): HttpRequestPublisher<Unit> = NoResponseHttpRequestPublisher(requestBuilder, headerProvider)

    override fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<T>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        customJson: Json
    ): HttpRequestPublisher<T> = DeserializableHttpRequestPublisher(deserializer, requestBuilder, headerProvider, customJson)
}
