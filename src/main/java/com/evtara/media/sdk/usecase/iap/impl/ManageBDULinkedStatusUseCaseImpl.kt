/*
 * Reports whether the user has linked BDUs. getLinkedStatus turns the authentication token
 * Publisher into a Flow and handles each token in turn. For each one it either queries the account
 * repository and maps the returned list through LinkedBduStatusMapper, or it emits an error state.
 */
package com.evtara.media.sdk.usecase.iap.impl

import com.evtara.media.sdk.repository.UMAccountRepository
import com.evtara.media.sdk.usecase.account.LinkedBduStatusError
import com.evtara.media.sdk.usecase.iap.ManageBDULinkedStatusUseCase
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageBDUViewData
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.UserNotAuthenticatedException
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

@Single
class ManageBDULinkedStatusUseCaseImpl(
    umAuthenticationUseCase: UmAuthenticationUseCase,
    umAccountRepository: UMAccountRepository
) : ManageBDULinkedStatusUseCase {
    private val authenticationUseCase = umAuthenticationUseCase
    /**
     * Declared internal rather than private, so code elsewhere in the same module can reach it.
     */
    internal val accountRepository = umAccountRepository

    override fun getLinkedStatus(): Flow<DataState<ManageBDUViewData, Throwable>> {
        return authenticationUseCase.token
            .asFlow()
            .map { token ->
                if (token is Token.Value) {
                    // Runs once per token emission, so a refreshed token triggers a new lookup.
                    val linkedBduList = accountRepository.getLinkedBduList(token)
                    // Any result other than data, such as an error or pending state, is replaced
                    // by LinkedBduStatusError, so the repository's own error is not passed on.
                    if (linkedBduList is DataState.Data) {
                        linkedBduList.mapData { LinkedBduStatusMapper().map(it) }
                    } else {
                        DataState.error(LinkedBduStatusError())
                    }
                } else {
                    // Any token other than Token.Value produces UserNotAuthenticatedException
                    // without querying the repository.
                    DataState.error(UserNotAuthenticatedException())
                }
            }
    }
}
