/*
 * Logs in with credentials to get a token value, and from a token picks the next login screen,
 * given whether the account is already consolidated; both emit DataState.
 */
package com.evtara.media.um.usecase

import com.evtara.media.um.model.LoginCredentials
import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.impl.DTCLoginNextScreen
import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface DtcLoginUseCase {
    fun getNextScreen(token: Token.Value, hasAlreadyConsolidatedAccount: Boolean, persistToken: Boolean): Publisher<DataState<DTCLoginNextScreen, Throwable>>
    fun login(credentials: LoginCredentials, persistToken: Boolean): Publisher<DataState<Token.Value, Throwable>>
}
