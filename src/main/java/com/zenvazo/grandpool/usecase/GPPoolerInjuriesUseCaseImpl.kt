/*
 * Filters the injured-players list down to performers on the signed-in pooler's roster. Each token
 * emission switches, via flatMapLatest, to a new combination of the pooler fetch and the injuries
 * feed. A token that is not a GPToken.Value yields an authentication error instead.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.repository.GPPoolerRepository
import com.zenvazo.grandpool.repository.GPTokenRepository
import com.zenvazo.grandpool.usecase.error.UserNotAuthenticatedException
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class GPPoolerInjuriesUseCaseImpl(
    private val poolerRepository: GPPoolerRepository,
    private val tokenRepository: GPTokenRepository,
    private val injuriesUseCase: GPInjuriesUseCase
) : GPPoolerInjuriesUseCase {

    override fun getInjuriesData(): Flow<DataState<List<GPInjuryViewData>, Throwable>> =
        tokenRepository
            .token
            .flatMapLatest {
                // Any other token state ends this branch with one error emission, so no fetch runs
                // without an account id.
                val tokenValue = it as? GPToken.Value
                    ?: return@flatMapLatest flowOf(DataState.error(UserNotAuthenticatedException()))
                // Keeps an injury only if its performerId matches a roster entry. For example,
                // roster ids 4 and 9 against injuries 2, 9, 9 keep both 9s.
                combineData(
                    poolerRepository.fetchPoolerByUserId(tokenValue.accountId),
                    injuriesUseCase.getInjuredPlayersData()
                ) { pooler, injuries ->
                    injuries.filter { injury -> pooler.roster.any { it.performerId == injury.performerId } }
                }
            }
            .flowOn(GPDispatchers.default)
}
