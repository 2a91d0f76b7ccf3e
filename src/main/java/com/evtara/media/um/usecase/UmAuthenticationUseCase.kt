package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token

import org.reactivestreams.Publisher

/**
 * authenticationStatus emits whether a user is signed in, with each token change.
 */
interface UmAuthenticationUseCase {
    val token: Publisher<Token>
    fun logout()
    fun isAuthenticated(): Boolean
    val currentToken: Token?
    val authenticationStatus: Publisher<Boolean>
}
