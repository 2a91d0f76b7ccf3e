/*
 * Emits the email verification response as DataState; the token value is optional and defaults to
 * null.
 */
package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmEmailVerificationResponse
import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface UmEmailConfirmationStatusUseCase {
    fun emailConfirmationStatus(token: Token.Value? = null): Publisher<DataState<UmEmailVerificationResponse, Throwable>>
}
