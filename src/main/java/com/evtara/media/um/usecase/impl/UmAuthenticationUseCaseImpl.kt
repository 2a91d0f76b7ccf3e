/*
 * Exposes the token repository's token state as authentication checks and a logout action. Both
 * the stream and the synchronous check count a user as authenticated only when the token is a
 * Token.Value.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
open class UmAuthenticationUseCaseImpl(
    private val tokenRepository: TokenRepository
) : UmAuthenticationUseCase {

    override val authenticationStatus: Publisher<Boolean>
        get() = tokenRepository.token.map { it is Token.Value }

    override val currentToken: Token?
        get() = tokenRepository.currentToken

    override val token: Publisher<Token>
        get() = tokenRepository.token

    /**
     * Reads the current value once, unlike authenticationStatus, which follows each token
     * emission.
     */
    override fun isAuthenticated() = tokenRepository.currentToken is Token.Value

    override fun logout() {
        tokenRepository.clearData()
    }
}
