/*
 * Gets a token value from a magic-link token or by refresh, the forced form taking an explicit
 * refresh token, and exposes the access token, a token stream and the nullable current token.
 */
package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface TokenUseCase {
    fun fetchToken(magicLinkToken: String): Publisher<DataState<Token.Value, Throwable>>
    fun getAccessToken(): Publisher<String>
    fun refreshToken(): Publisher<DataState<Token.Value, Throwable>>
    fun forceRefreshToken(refreshToken: String): Publisher<DataState<Token.Value, Throwable>>
    fun token(): Publisher<Token>
    val currentToken: Token?
}
