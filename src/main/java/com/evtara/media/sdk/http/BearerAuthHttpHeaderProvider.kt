/*
 * Supplies a fixed bearer-token Authorization header to every request that uses this provider.
 */
package com.evtara.media.sdk.http

import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class BearerAuthHttpHeaderProvider(private val token: String) : HttpHeaderProvider {
    override fun headerForURLRequest(
        cancellableManager: CancellableManager,
        requestBuilder: RequestBuilder,
    ): Publisher<Map<String, String>> {
        // The header never depends on the request builder; for token abc the emitted map is
        // Authorization to Bearer abc, and a new token needs a new provider.
        val subscription = just(mapOf(Pair("Authorization", "Bearer $token")))
        return subscription
    }

    override fun processHttpError(requestBuilder: RequestBuilder, error: Throwable) {}
}
