package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

/** Sends the account's email a verification code, then confirms the code the user typed. */
interface UmVerifyEmailUseCase {
    fun createVerificationCode(token: Token.Value): Publisher<DataState<Unit, Throwable>>

    fun verifyEmail(verificationCode: String, token: Token.Value): Publisher<DataState<Unit, Throwable>>
}
