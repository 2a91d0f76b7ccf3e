/*
 * Turns the response to a request built by the injected RequestBuilder into a typed value, with
 * sending left to the base HttpRequestPublisher and the given header provider. processResponse
 * accepts only 2xx statuses and a non-null body, then decodes the body text with the supplied Json
 * and deserialization strategy.
 */
package ca.zenvazo.jasper.api.impl

import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.bodyString
import com.dralanor.trikot.http.requestPublisher.HttpRequestPublisher
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

@Instrumented
internal class FixedDeserializableHttpRequestPublisher<T>(
    private val deserializationStrategy: DeserializationStrategy<T>,
    private val requestBuilder: RequestBuilder,
    headerProvider: HttpHeaderProvider = HttpConfiguration.defaultHttpHeaderProvider,
    private val json: Json = HttpConfiguration.json,
    httpRequestFactory: HttpRequestFactory
) : HttpRequestPublisher<T>(
    httpRequestFactory = httpRequestFactory,
    httpHeaderProvider = headerProvider
) {
    override fun getBuilder(): RequestBuilder {
        return requestBuilder
    }

    override fun processResponse(response: HttpResponse): T {
        // The range is inclusive, so 299 is accepted and 300 or 404 throws with the whole response
        // attached.
        if (response.statusCode !in 200..299) {
            throw HttpResponseException(response)
        }

        // A null body is an error here because there is nothing to decode.
        @Suppress("DEPRECATION")
        val bodyString = response.bodyString
            ?: throw IllegalStateException("Cannot process an empty bodyString response")

        // Malformed or mismatched JSON makes decodeFromString throw a SerializationException.
        return json.decodeFromString(deserializationStrategy, bodyString)
    }
}
