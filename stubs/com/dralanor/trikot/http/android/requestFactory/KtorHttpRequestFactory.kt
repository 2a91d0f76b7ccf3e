// Stand-in for the maker's trikot http library (requests sent through a Ktor client), written from
// the project's calls.
package com.dralanor.trikot.http.android.requestFactory

import com.dralanor.trikot.http.HttpRequest
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.exception.HttpNetworkUnreachableException
import com.dralanor.trikot.http.exception.HttpRequestTimeoutException
import com.dralanor.trikot.http.exception.HttpResponseNoInternetConnectionException
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.readRawBytes
import io.ktor.http.HttpMethod
import io.ktor.util.toMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** Sends each request with [httpClient] when its publisher is subscribed. */
class KtorHttpRequestFactory(private val httpClient: HttpClient) : HttpRequestFactory {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun request(requestBuilder: RequestBuilder): HttpRequest = object : HttpRequest {
        override fun execute(cancellableManager: CancellableManager) = ColdPublisher { subscription ->
            val result = BehaviorSubjectImpl<HttpResponse>()
            val job = scope.launch {
                try {
                    result.value = send(requestBuilder)
                    result.complete()
                } catch (e: Throwable) {
                    result.error = mapError(e)
                }
            }
            cancellableManager.add { job.cancel() }
            subscription.add { job.cancel() }
            result
        }
    }

    private suspend fun send(builder: RequestBuilder): HttpResponse {
        val response = httpClient.request(contentserver.ContentServerRouting.route(builder.buildUrl())) {
            method = HttpMethod.parse(builder.method.name)
            builder.headers.forEach { (name, value) -> if (value != null) header(name, value) }
            builder.timeout?.let { limit -> timeout { requestTimeoutMillis = limit.inWholeMilliseconds } }
            when (val body = builder.body) {
                null -> Unit
                is ByteArray -> setBody(body)
                else -> setBody(body.toString())
            }
        }
        val bytes = response.readRawBytes()
        val responseHeaders = response.headers.toMap().mapValues { it.value.joinToString(",") }
        return object : HttpResponse {
            override val statusCode = response.status.value
            override val bodyByteArray: ByteArray? = bytes
            override val headers = responseHeaders
            override val source = HttpResponse.ResponseSource.NETWORK
        }
    }

    private fun mapError(error: Throwable): Throwable = when (error) {
        is UnknownHostException -> HttpResponseNoInternetConnectionException(error)
        is ConnectException, is NoRouteToHostException -> HttpNetworkUnreachableException(error)
        is SocketTimeoutException, is io.ktor.client.plugins.HttpRequestTimeoutException -> HttpRequestTimeoutException(error)
        else -> error
    }
}
