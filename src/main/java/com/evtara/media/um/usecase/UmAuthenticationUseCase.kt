package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token

import org.reactivestreams.Publisher

/**
 * authenticationStatus emits Boolean?, so null is a third value besides true and false.
 */
interface UmAuthenticationUseCase {
    fun getToken(): Publisher<Token?>
    fun logout()
    val isAuthenticated: Boolean
    val currentToken: Token?
    val authenticationStatus: Publisher<Boolean?>
}
