/*
 * Produces an Authorization header from a token fixed at construction, so every request made
 * through one instance sends the same credential.
 */
package com.evtara.media.um.http

import com.evtara.media.um.model.Token
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

class TokenAuthHttpHeaderProvider(private val token: Token) :
    HttpHeaderProvider {
    override fun headerForURLRequest(
        cancellableManager: CancellableManager,
        requestBuilder: RequestBuilder
    ): Publisher<Map<String, String>> =
        when (token) {
            is Token.Value -> just(mapOf("Authorization" to "Bearer ${token.accessToken}"))
            // NotSet yields an empty map, so the request carries no Authorization header. The when
            // must cover every Token case, or it will not compile.
            Token.NotSet -> just(emptyMap<String, String>())
        }

    override fun processHttpError(requestBuilder: RequestBuilder, error: Throwable) {
    }
}
