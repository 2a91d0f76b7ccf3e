/*
 * Passes email verification requests to the account repository. One asks it to create a
 * verification code, and the other confirms a code for the given token.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.Token
import com.evtara.media.um.model.request.ConfirmEmailVerificationCodeBody
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.usecase.UmVerifyEmailUseCase
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class UmVerifyEmailUseCaseImpl(private val accountRepository: AccountRepository) : UmVerifyEmailUseCase {

    override fun createVerificationCode(token: Token.Value): Publisher<DataState<Unit, Throwable>> =
        accountRepository.createEmailValidationCode(token)

    /**
     * The raw code string is wrapped in the request body as is, with no trimming or format check
     * here.
     */
    override fun verifyEmail(verificationCode: String, token: Token.Value): Publisher<DataState<Unit, Throwable>> =
        accountRepository.confirmEmailVerification(token, ConfirmEmailVerificationCodeBody(verificationCode))
}
