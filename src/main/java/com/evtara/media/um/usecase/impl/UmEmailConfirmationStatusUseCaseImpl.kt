/*
 * Delegates the email confirmation status lookup straight to the account repository and passes the
 * token through unchanged, including null.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmEmailVerificationResponse
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class UmEmailConfirmationStatusUseCaseImpl(private val accountRepository: AccountRepository) : UmEmailConfirmationStatusUseCase {

    /**
     * The repository's data-state stream is returned as is, with no mapping of its pending, data
     * or error states.
     */
    override fun emailConfirmationStatus(token: Token.Value?): Publisher<DataState<UmEmailVerificationResponse, Throwable>> =
        accountRepository.emailValidationStatus(token)
}
