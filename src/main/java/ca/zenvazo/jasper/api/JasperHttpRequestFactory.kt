/*
 * Declares how HTTP requests become executable publishers. One overload emits a String, and the
 * other decodes the response with a kotlinx.serialization deserializer into the requested model
 * type.
 */
package ca.zenvazo.jasper.api

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.header.DefaultHttpHeaderProvider
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.DeserializationStrategy

@JasperInternalAPI
@Instrumented
interface JasperHttpRequestFactory {
    /**
     * Both overloads default to a DefaultHttpHeaderProvider and no request context. Callers
     * therefore pass only a request builder, plus a deserializer for the typed overload, unless
     * they need custom headers or a context.
     */
    fun createHttpRequestPublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider = DefaultHttpHeaderProvider(),
        requestContext: JasperRequestContext? = null
    ) : ExecutablePublisher<String>

    fun <SerializationModel> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<out SerializationModel>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider = DefaultHttpHeaderProvider(),
        requestContext: JasperRequestContext? = null
    ): ExecutablePublisher<SerializationModel>
}
