// Stand-in for the maker's trikot http library (requests, responses and their settings), written
// from the project's calls: only the members they use.
package com.dralanor.trikot.http

import com.dralanor.trikot.http.android.requestFactory.KtorHttpRequestFactory
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.http.header.DefaultHttpHeaderProvider
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher
import java.net.URLEncoder
import kotlin.time.Duration

enum class HttpMethod {
    GET, POST, PUT, PATCH, DELETE, HEAD
}

enum class HttpStatusCode(val statusCode: Int) {
    SUCCESS(200),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    INTERNAL_SERVER_ERROR(500),
}

/** What a request is made of; [buildUrl] joins the URL parts and the query parameters. */
class RequestBuilder {
    var baseUrl: String? = null
    var path: String? = null
    var method: HttpMethod = HttpMethod.GET
    var headers: Map<String, Any?> = emptyMap()
    var parameters: Map<String, Any?> = emptyMap()
    var body: Any? = null
    var timeout: Duration? = null

    fun buildUrl(): String {
        val base = baseUrl.orEmpty()
        val suffix = path.orEmpty()
        val url = when {
            suffix.isEmpty() -> base
            base.isEmpty() -> suffix
            else -> base.trimEnd('/') + "/" + suffix.trimStart('/')
        }
        val query = parameters.filterValues { it != null }.entries.joinToString("&") { (name, value) ->
            encode(name) + "=" + encode(value.toString())
        }
        return if (query.isEmpty()) url else url + (if ('?' in url) "&" else "?") + query
    }

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8").replace("+", "%20")
}

interface HttpResponse {
    val statusCode: Int
    val bodyByteArray: ByteArray?
    val headers: Map<String, String>
    val source: ResponseSource

    enum class ResponseSource { UNKNOWN, NETWORK, CACHE }
}

/** The body as text. */
@get:JvmName("bodyStringOf")
val HttpResponse.bodyString: String?
    get() = bodyByteArray?.decodeToString()

@JvmName("getBodyStringExtension")
fun HttpResponse.getBodyString(): String? = bodyString

fun getBodyString(response: HttpResponse): String? = response.bodyString

/** A response whose status is not a success. */
open class HttpResponseException(val httpResponse: HttpResponse) :
    Exception("HTTP ${httpResponse.statusCode}: ${httpResponse.bodyString.orEmpty().take(200)}")

/** One request, sent anew on each [execute]. */
interface HttpRequest {
    fun execute(cancellableManager: CancellableManager): Publisher<HttpResponse>
}

interface HttpRequestFactory {
    fun request(requestBuilder: RequestBuilder): HttpRequest
}

/** Headers added to a request, and what to do when it fails. */
interface HttpHeaderProvider {
    fun headerForURLRequest(cancellableManager: CancellableManager, requestBuilder: RequestBuilder): Publisher<Map<String, String>>

    fun processHttpError(requestBuilder: RequestBuilder, error: Throwable)
}

object HttpConfiguration {
    var httpRequestFactory: HttpRequestFactory by lazyVar { KtorHttpRequestFactory(HttpClient(OkHttp)) }
    var defaultHttpHeaderProvider: HttpHeaderProvider = DefaultHttpHeaderProvider()
    var json: Json = Json { ignoreUnknownKeys = true; isLenient = true; explicitNulls = false }
    var connectivityPublisher: Publisher<ConnectivityState> = just(ConnectivityState.UNDEFINED)
}

private fun <T> lazyVar(initial: () -> T) = object : kotlin.properties.ReadWriteProperty<Any?, T> {
    private var value: Any? = UNSET

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): T {
        if (value === UNSET) value = initial()
        return value as T
    }

    @Synchronized
    override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: T) {
        this.value = value
    }
}

private val UNSET = Any()
