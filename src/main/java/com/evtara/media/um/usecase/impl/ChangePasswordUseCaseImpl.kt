package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.ChangePasswordUseCase
import com.evtara.media.um.usecase.DTCLoginNextScreenAndToken
import com.evtara.media.um.usecase.DtcLoginUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class ChangePasswordUseCaseImpl(
    private val accountRepository: AccountRepository,
    private val tokenRepository: TokenRepository,
    private val dtcLoginUseCase: DtcLoginUseCase,
) : ChangePasswordUseCase {
    /**
     * Changes the password, signs in again with the new one and asks where to go next; the account
     * counts as consolidated by then.
     */
    override fun changePasswordAndGetNextScreen(
        username: String,
        oldPassword: String,
        newPassword: String,
        persistToken: Boolean,
        tokenValue: Token.Value?,
    ): Publisher<DataState<DTCLoginNextScreenAndToken, Throwable>> =
        accountRepository.changePassword(oldPassword, newPassword, tokenValue).switchMapDataState {
            tokenRepository.fetchToken(username, newPassword, persistToken = false)
        }.switchMapDataState { token ->
            dtcLoginUseCase.getNextScreen(token, hasAlreadyConsolidatedAccount = true, persistToken = persistToken)
                .mapData { DTCLoginNextScreenAndToken(it, token) }
        }
}
