/*
 * Resolves the pooler for the current account token. getTokenPooler follows the token flow and,
 * for each token, switches to either an unauthenticated error or a repository lookup of the pooler
 * by account id. clearPoolerCache reads the current token once and clears only that account's
 * cached pooler.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.repository.GPPoolerRepository
import com.zenvazo.grandpool.repository.GPTokenRepository
import com.zenvazo.grandpool.usecase.error.UserNotAuthenticatedException
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class GPTokenPoolerUseCaseImpl(
    private val tokenRepository: GPTokenRepository,
    private val poolerRepository: GPPoolerRepository,
) : GPTokenPoolerUseCase {

    override fun getTokenPooler(refreshCache: Boolean): Flow<DataState<Pooler, Throwable>> {
        // flatMapLatest cancels the previous lookup when the token changes, so a token that
        // becomes NotSet mid-fetch yields the error state instead of a stale pooler.
        return tokenRepository.token
            .flatMapLatest { token ->
                when (token) {
                    is GPToken.NotSet -> flowOf(DataState.error(UserNotAuthenticatedException()))
                    is GPToken.Value -> poolerRepository.fetchPoolerByUserId(token.accountId, refreshCache)
                }
            }
            .flowOn(GPDispatchers.default)
    }

    /**
     * If no token value is set, nothing is cleared.
     */
    override suspend fun clearPoolerCache() {
        (tokenRepository.currentToken as? GPToken.Value)
            ?.let { poolerRepository.clearPoolerCache(it.accountId) }
    }
}
