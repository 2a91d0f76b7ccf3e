/*
 * Changes a password and emits the next login screen paired with a token, or an error; the token
 * value argument defaults to null.
 */
package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface ChangePasswordUseCase {
    fun changePasswordAndGetNextScreen(
        username: String,
        oldPassword: String,
        newPassword: String,
        persistToken: Boolean,
        tokenValue: Token.Value? = null,
    ): Publisher<DataState<DTCLoginNextScreenAndToken, Throwable>>
}
