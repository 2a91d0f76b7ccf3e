package com.evtara.media.sdk.usecase.account

import com.evtara.media.sdk.repository.UMAccountRepository
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.datasources.DataState
import org.koin.core.annotation.Single

/**
 * Expires the signed-in account's linked TV providers that are not expired yet, then refreshes the token, whose
 * entitlements no longer hold theirs. The first failure ends it with that error.
 */
@Single
class UMExpireBduUseCaseImpl(
    private val umAccountRepository: UMAccountRepository,
    private val tokenRepository: TokenRepository,
) : UMExpireBduUseCase {

    override suspend fun expireBdu(): DataState<Unit, Throwable> {
        val token = tokenRepository.currentToken as? Token.Value ?: return DataState.error(IllegalStateException("No signed-in token"))
        val linkedBdus = when (val state = umAccountRepository.getLinkedBduList(token)) {
            is DataState.Data -> state.value
            is DataState.Error -> return DataState.error(state.error)
            is DataState.Pending -> return DataState.pending()
        }
        linkedBdus.filterNot { it.expired }.forEach { linkedBdu ->
            val expired = umAccountRepository.expireBdu(token, linkedBdu.providerId)
            if (expired !is DataState.Data) {
                return expired
            }
        }
        return tokenRepository.refreshTokenAfterChange(token)
    }
}
