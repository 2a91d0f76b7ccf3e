/*
 * Validates a user's first name, last name and phone number before asking the account repository
 * to update them. When a field is invalid, it returns a failed data state and sends no request.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.usecase.UpdateUserInfoUseCase
import com.evtara.media.um.utils.isValidName
import com.evtara.media.um.utils.isValidPhoneNumber
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class UpdateUserInfoUseCaseImpl(
    private val accountRepository: AccountRepository,
    private val translator: I18N
) : UpdateUserInfoUseCase {

    override fun updateUser(firstName: String, lastName: String, phoneNumber: String): Publisher<DataState<Unit, Throwable>> =
        when {
            // Checks run in order and stop at the first failure, so only one translated message is
            // reported. For example, an invalid first name and an invalid phone number yield only
            // the first-name error.
            !firstName.isValidName() -> just(DataState.error(Throwable(translator.get(UmKWordTranslation.ERROR_FIRST_NAME))))
            !lastName.isValidName() -> just(DataState.error(Throwable(translator.get(UmKWordTranslation.ERROR_LAST_NAME))))
            // Hyphens are removed only after validation, so the validator sees the number as typed
            // while the repository receives it without hyphens.
            !phoneNumber.isValidPhoneNumber() -> just(DataState.error(Throwable(translator.get(UmKWordTranslation.ERROR_PHONE_NUMBER))))
            else -> accountRepository.updateUserInfo(
                firstName,
                lastName,
                phoneNumber.replace("-", "")
            )
        }
}
