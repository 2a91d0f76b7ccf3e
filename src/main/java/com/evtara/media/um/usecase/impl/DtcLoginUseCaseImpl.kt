package com.evtara.media.um.usecase.impl

import com.evtara.media.um.model.LoginCredentials
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.needsConsolidation
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.DtcLoginUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class DtcLoginUseCaseImpl(
    private val tokenRepository: TokenRepository,
    private val configurationRepository: ConfigurationRepository,
) : DtcLoginUseCase {
    /**
     * An account that still needs consolidation goes there first, unless it was just consolidated;
     * the token then goes back to the screen that asked for it, persisted when asked.
     */
    override fun getNextScreen(
        token: Token.Value,
        hasAlreadyConsolidatedAccount: Boolean,
        persistToken: Boolean,
    ): Publisher<DataState<DTCLoginNextScreen, Throwable>> {
        if (token.accessTokenInfo.account?.needsConsolidation == true && !hasAlreadyConsolidatedAccount) {
            return just(DataState.data(DTCLoginNextScreen.CONSOLIDATION))
        }
        if (persistToken) tokenRepository.persistToken(token)
        return just(DataState.data(DTCLoginNextScreen.GO_BACK))
    }

    override fun login(credentials: LoginCredentials, persistToken: Boolean): Publisher<DataState<Token.Value, Throwable>> =
        tokenRepository.fetchToken(credentials.email, credentials.password, persistToken)
}
