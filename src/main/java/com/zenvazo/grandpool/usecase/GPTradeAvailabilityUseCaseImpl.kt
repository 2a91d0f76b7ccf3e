/*
 * Works out whether trading is open now by combining the caller's token pooler with the pool and
 * its current period. Both sources receive the same refreshCache flag, and the result is computed
 * on the default dispatcher. The period is resolved through DateProvider, so the outcome depends
 * on the current date.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.date.DateProvider
import com.zenvazo.grandpool.model.getCurrentPeriod
import com.zenvazo.grandpool.repository.GPPoolerRepository
import com.zenvazo.grandpool.usecase.viewdata.GPTradeAvailability
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.annotation.Single

@Instrumented
@Single
internal class GPTradeAvailabilityUseCaseImpl(
    private val tokenPoolerUseCase: GPTokenPoolerUseCase,
    private val poolerRepository: GPPoolerRepository,
    private val dateProvider: DateProvider,
) : GPTradeAvailabilityUseCase {
    override fun getTradeAvailabilityStatus(
        refreshCache: Boolean,
    ): Flow<DataState<GPTradeAvailability, Throwable>> {
        return combineData(
            tokenPoolerUseCase.getTokenPooler(refreshCache),
            poolerRepository.fetchPool(refreshCache),
        ) { pooler, pool ->
            val currentPeriod = pool.getCurrentPeriod(dateProvider)
            // The null check must come first so that both later branches have a non-null period to
            // wrap. A pooler with canTrade true but no current period still gives NotSet.
            when {
                currentPeriod == null -> {
                    GPTradeAvailability.NotSet
                }

                pooler.canTrade -> {
                    GPTradeAvailability.Available(currentPeriod)
                }

                else -> {
                    GPTradeAvailability.Unavailable(currentPeriod)
                }
            }
        }.flowOn(GPDispatchers.default)
    }
}
