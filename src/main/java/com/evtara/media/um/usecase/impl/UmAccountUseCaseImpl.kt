/*
 * Wraps account repository calls for email lookup and registration and reshapes their data states
 * for callers. An email lookup turns a successful response into true and a lookup error that the
 * error use case classifies as 404 into false, so only other errors reach the caller. Registration
 * chains into a login with the same email and password, then merges the created account with the
 * issued token into the view data.
 */
package com.evtara.media.um.usecase.impl

import org.reactivestreams.Publisher
import com.evtara.media.um.common.ZenvaZoError
import com.evtara.media.um.model.LoginCredentials
import com.evtara.media.um.model.RegisterCredentials
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.response.UmAccountRegistrationResponse
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.usecase.DtcLoginUseCase
import com.evtara.media.um.usecase.UmAccountUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.usecase.UmRegisterViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class UmAccountUseCaseImpl(
    private val accountRepository: AccountRepository,
    private val errorUseCase: UmErrorUseCase,
    private val loginUseCase: DtcLoginUseCase
) : UmAccountUseCase {

    override fun emailExists(email: String): Publisher<DataState<Boolean, Throwable>> = accountRepository.emailExists(email)
        .map {
            when (it) {
                is DataState.Pending -> DataState.pending()
                is DataState.Data -> DataState.data(true)
                is DataState.Error -> when (errorUseCase.mapError(it.error)) {
                    // Example: an error that mapError classifies as HTTP_404 emits data(false)
                    // instead of an error, while a 401 or no-internet error stays an error.
                    ZenvaZoError.HTTP_404 -> DataState.data(false)
                    else -> DataState.error(it.error)
                }
            }
        }

    /**
     * switchMapDataState starts the login only once registration yields data, and persistToken is
     * passed through to the login unchanged.
     */
    override fun register(credentials: RegisterCredentials, persistToken: Boolean) = accountRepository.register(credentials)
        .switchMapDataState { account ->
            loginAfterRegistration(credentials.email, credentials.password, account, persistToken)
        }

    private fun loginAfterRegistration(
        email: String,
        password: String,
        account: UmAccountRegistrationResponse,
        persistToken: Boolean
    ) =
        loginUseCase.login(LoginCredentials(email, password), persistToken)
            .mapData { toRegisterViewData(account, it) }

    /**
     * The token comes from the login, while the email and verification status come from the
     * registration response, not from the submitted credentials.
     */
    private fun toRegisterViewData(response: UmAccountRegistrationResponse, token: Token.Value) =
        UmRegisterViewData(token, response.email, response.emailVerificationStatus)
}
