/*
 * Builds the Authorization header from the token that the repository publishes, not from a token
 * fixed at construction.
 */
package com.evtara.media.um.http

import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

class UserAuthHttpHeaderProvider(private val tokenRepository: TokenRepository) : HttpHeaderProvider {
    override fun headerForURLRequest(cancellableManager: CancellableManager, requestBuilder: RequestBuilder): Publisher<Map<String, String>> {
        // Each token the repository emits is mapped to headers, so the headers follow the
        // repository's token rather than one captured up front.
        return tokenRepository.token.map(::toAuthHeaders)
    }

    private fun toAuthHeaders(token: Token): Map<String, String> = when (token) {
        is Token.Value -> mapOf("Authorization" to "Bearer ${token.accessToken}")
        // NotSet maps to no headers, so the request goes out without an Authorization header
        // instead of failing here.
        Token.NotSet -> emptyMap()
    }

    override fun processHttpError(requestBuilder: RequestBuilder, error: Throwable) {
    }
}
