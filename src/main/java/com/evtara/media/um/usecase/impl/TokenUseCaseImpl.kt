/*
 * Passes token operations through to the token repository: the token stream, fetching by magic
 * link token, refreshing, forced refresh and the current token. The only logic added is
 * getAccessToken, which turns each token emission into a string.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.streams.reactive.map
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class TokenUseCaseImpl(private val tokenRepository: TokenRepository) : TokenUseCase {
    override fun token(): Publisher<Token> = tokenRepository.token

    override fun fetchToken(magicLinkToken: String) = tokenRepository.fetchToken(magicLinkToken)

    override fun refreshToken() = tokenRepository.refreshToken()

    override fun forceRefreshToken(refreshToken: String) = tokenRepository.forceRefreshToken(refreshToken)

    override val currentToken get() = tokenRepository.currentToken

    override fun getAccessToken(): Publisher<String> =
        tokenRepository.token
            .map {
                // Emits the JWT payload of a present token and an empty string while no token is
                // set, so subscribers get a value on sign-out too.
                when (it) {
                    is Token.Value -> it.accessTokenJWT.payload
                    is Token.NotSet -> ""
                }
            }
}
