// Stand-in for the maker's trikot http library (publishers that send a request when executed),
// written from the project's calls.
package com.dralanor.trikot.http.requestPublisher

import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.bodyString
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.http.exception.HttpResponseNoInternetConnectionException
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.executable.BaseExecutablePublisher
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/**
 * On [execute]: fails at once without a connection, else adds the provider's headers to the
 * builder's, sends the request and gives [processResponse]'s result. Errors go to the provider's
 * processHttpError as well.
 */
abstract class HttpRequestPublisher<T>(
    private val httpRequestFactory: HttpRequestFactory = HttpConfiguration.httpRequestFactory,
    private val httpHeaderProvider: HttpHeaderProvider = HttpConfiguration.defaultHttpHeaderProvider,
) : BaseExecutablePublisher<T>() {
    abstract fun getBuilder(): RequestBuilder

    abstract fun processResponse(response: HttpResponse): T

    override fun internalRun(cancellableManager: CancellableManager) {
        val builder = getBuilder()
        HttpConfiguration.connectivityPublisher.first().switchMap { connectivity ->
            if (connectivity == ConnectivityState.NONE) {
                Publishers.error(HttpResponseNoInternetConnectionException())
            } else {
                httpHeaderProvider.headerForURLRequest(cancellableManager, builder).first()
            }
        }.switchMap { headers ->
            val request = RequestBuilder().apply {
                baseUrl = builder.baseUrl
                path = builder.path
                method = builder.method
                this.headers = builder.headers + headers
                parameters = builder.parameters
                body = builder.body
                timeout = builder.timeout
            }
            httpRequestFactory.request(request).execute(cancellableManager)
        }.first().subscribe(cancellableManager, { response ->
            val result = try {
                processResponse(response)
            } catch (e: Throwable) {
                return@subscribe fail(builder, e)
            }
            dispatchSuccess(result)
        }, { fail(builder, it) })
    }

    private fun fail(builder: RequestBuilder, error: Throwable) {
        httpHeaderProvider.processHttpError(builder, error)
        dispatchError(error)
    }
}

private fun checkSuccess(response: HttpResponse) {
    if (response.statusCode !in 200..299) throw HttpResponseException(response)
}

/** Gives the response as it is, whatever its status. */
class ResponseHttpRequestPublisher(
    private val requestBuilder: RequestBuilder,
    headerProvider: HttpHeaderProvider = HttpConfiguration.defaultHttpHeaderProvider,
    httpRequestFactory: HttpRequestFactory = HttpConfiguration.httpRequestFactory,
) : HttpRequestPublisher<HttpResponse>(httpRequestFactory, headerProvider) {
    override fun getBuilder() = requestBuilder

    override fun processResponse(response: HttpResponse) = response
}

/** Gives Unit for a success status; fails with [HttpResponseException] otherwise. */
class NoResponseHttpRequestPublisher(
    private val requestBuilder: RequestBuilder,
    headerProvider: HttpHeaderProvider = HttpConfiguration.defaultHttpHeaderProvider,
    httpRequestFactory: HttpRequestFactory = HttpConfiguration.httpRequestFactory,
) : HttpRequestPublisher<Unit>(httpRequestFactory, headerProvider) {
    override fun getBuilder() = requestBuilder

    override fun processResponse(response: HttpResponse) = checkSuccess(response)
}

/** Decodes the JSON body of a success with [deserializer]; fails with [HttpResponseException] otherwise. */
class DeserializableHttpRequestPublisher<T>(
    private val deserializer: DeserializationStrategy<out T?>,
    private val requestBuilder: RequestBuilder,
    headerProvider: HttpHeaderProvider = HttpConfiguration.defaultHttpHeaderProvider,
    private val json: Json = HttpConfiguration.json,
    httpRequestFactory: HttpRequestFactory = HttpConfiguration.httpRequestFactory,
) : HttpRequestPublisher<T>(httpRequestFactory, headerProvider) {
    override fun getBuilder() = requestBuilder

    override fun processResponse(response: HttpResponse): T {
        checkSuccess(response)
        @Suppress("UNCHECKED_CAST")
        return json.decodeFromString(deserializer, response.bodyString ?: throw IllegalStateException("Empty response body")) as T
    }
}
