/*
 * Returns the raw body text of a successful response with no decoding, with sending left to the
 * base HttpRequestPublisher. A non-2xx status throws HttpResponseException. Unlike the typed
 * publisher, a missing body does not fail.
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

@Instrumented
internal class HttpBodyRequestPublisher(
    private val requestBuilder: RequestBuilder,
    headerProvider: HttpHeaderProvider = HttpConfiguration.defaultHttpHeaderProvider,
    httpRequestFactory: HttpRequestFactory
) : HttpRequestPublisher<String>(
    httpRequestFactory = httpRequestFactory,
    httpHeaderProvider = headerProvider
) {

    override fun processResponse(response: HttpResponse): String {
        // For example, status 204 passes this check, and 500 throws before the body is read.
        if (response.statusCode !in 200..299) {
            throw HttpResponseException(response)
        }

        return readBody(response)
    }

    override fun getBuilder(): RequestBuilder {
        return requestBuilder
    }

    @Suppress("DEPRECATION")
    private fun readBody(response: HttpResponse): String {
        // A null body maps to "", so callers see no body and an empty body the same way.
        return response.bodyString ?: ""
    }
}
