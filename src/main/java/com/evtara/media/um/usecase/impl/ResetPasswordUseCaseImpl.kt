/*
 * Sends a password reset request for an email straight to the account repository and returns its
 * DataState stream unchanged.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.usecase.ResetPasswordUseCase
import com.dralanor.trikot.datasources.DataState
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class ResetPasswordUseCaseImpl(
    private val accountRepository: AccountRepository,
) : ResetPasswordUseCase {
    override fun resetPassword(email: String): Publisher<DataState<Unit, Throwable>> =
        accountRepository.resetPassword(email)
}
