package com.evtara.media.sdk.usecase.account

import com.evtara.media.sdk.repository.UMAccountRepository
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

/**
 * Unlinks the signed-in account's TV provider. The token's entitlements came with the provider, so after a successful
 * unlink the token is refreshed (unless the caller says not to) and the unlink succeeds only once the new token is in.
 */
@Single
class UMUnlinkBduUseCaseImpl(
    private val umAccountRepository: UMAccountRepository,
    private val tokenRepository: TokenRepository,
) : UMUnlinkBduUseCase {

    override suspend fun unlinkBdu(refreshToken: Boolean): DataState<Unit, Throwable> {
        val token = tokenRepository.currentToken as? Token.Value ?: return DataState.error(IllegalStateException("No signed-in token"))
        val unlinked = umAccountRepository.unlinkBdu(token)
        if (unlinked !is DataState.Data || !refreshToken) {
            return unlinked
        }
        return tokenRepository.refreshTokenAfterChange(token)
    }
}

/**
 * Refreshes [token] and waits for the outcome: Unit once the new token is in, else the refresh's error.
 */
internal suspend fun TokenRepository.refreshTokenAfterChange(token: Token.Value): DataState<Unit, Throwable> =
    when (val refreshed = refreshToken(token).asFlow().first { it !is DataState.Pending }) {
        is DataState.Error -> DataState.error(refreshed.error)
        else -> DataState.data(Unit)
    }
