/*
 * Adds a fixed set of headers to every outgoing request before passing it on.
 */
package ca.zenvazo.lib.network

import com.newrelic.agent.android.instrumentation.Instrumented

import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class RequestHeaderInterceptor(
    networkHeaders: Set<Pair<String, String>>
) : Interceptor {
    /**
     * Copied at construction so later changes to the caller's collection have no effect.
     */
    private val networkHeaders: Set<Pair<String, String>> = networkHeaders.toSet()

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        networkHeaders.forEach { h ->
            requestBuilder.header(h.first, h.second)
        }
        return chain.proceed(requestBuilder.build())
    }
}
