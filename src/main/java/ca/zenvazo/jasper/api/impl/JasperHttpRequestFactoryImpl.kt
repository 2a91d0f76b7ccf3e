/*
 * Builds executable request publishers, and every publisher it creates shares the single
 * HttpRequestFactory given to this class. The typed overload wraps the builder in
 * FixedDeserializableHttpRequestPublisher, which decodes JSON. The String overload wraps it in
 * HttpBodyRequestPublisher, which returns the body text.
 */
package ca.zenvazo.jasper.api.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext

import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.DeserializationStrategy

@Instrumented
internal class JasperHttpRequestFactoryImpl(
    private val httpRequestFactory: HttpRequestFactory
) : JasperHttpRequestFactory {
    override fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<out T>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        requestContext: JasperRequestContext?
    ): ExecutablePublisher<T> {
        // The json argument is skipped, so HttpConfiguration.json is used. httpRequestFactory must
        // be named because it comes after that skipped defaulted parameter.
        return FixedDeserializableHttpRequestPublisher(
            deserializer,
            requestBuilder,
            headerProvider,
            httpRequestFactory = httpRequestFactory
        )
    }

    override fun createHttpRequestPublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        requestContext: JasperRequestContext?
    ): ExecutablePublisher<String> {
        // Arguments here are positional, since this constructor has no defaulted parameter between
        // them.
        return HttpBodyRequestPublisher(requestBuilder, headerProvider, httpRequestFactory)
    }
}
