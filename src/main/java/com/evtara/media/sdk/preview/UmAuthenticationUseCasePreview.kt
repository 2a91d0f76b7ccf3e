/*
 * Preview authentication use case that always reports a signed-out user with no token set.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class UmAuthenticationUseCasePreview : UmAuthenticationUseCase {
    /**
     * One NotSet value backs both currentToken and the token publisher, so both report the same
     * token.
     */
    private val notSetToken = Token.NotSet

    override val currentToken: Token.NotSet get() = notSetToken

    override val authenticationStatus: Publisher<Boolean>
        get() = just(false)

    override val token: Publisher<Token>
        get() = just(notSetToken)

    override fun isAuthenticated(): Boolean = false

    /**
     * Logout has no effect, so the authentication status and isAuthenticated stay false.
     */
    override fun logout(): Unit = Unit
}
