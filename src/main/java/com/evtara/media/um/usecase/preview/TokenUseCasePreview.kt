/*
 * Gives previews a TokenUseCase that holds no token and whose publishers never emit, so a screen
 * built on it stays in its initial, pre-data state.
 */
package com.evtara.media.um.usecase.preview

import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher

class TokenUseCasePreview : TokenUseCase {
    /**
     * NotSet rather than a Value, so code that branches on the current token takes its no-token
     * path.
     */
    override val currentToken: Token = Token.NotSet

    override fun fetchToken(magicLinkToken: String): Publisher<DataState<Token.Value, Throwable>> {
        return Publishers.never()
    }

    override fun forceRefreshToken(refreshToken: String): Publisher<DataState<Token.Value, Throwable>> {
        return Publishers.never()
    }

    override fun getAccessToken(): Publisher<String> {
        return Publishers.never()
    }

    override fun refreshToken(): Publisher<DataState<Token.Value, Throwable>> {
        return Publishers.never()
    }

    override fun token(): Publisher<Token> {
        return Publishers.never()
    }
}
