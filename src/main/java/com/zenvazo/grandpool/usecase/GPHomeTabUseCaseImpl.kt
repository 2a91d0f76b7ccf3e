/*
 * Turns pooler models into GPPoolerViewData with I18N. The source is either the logged-in pooler
 * from GPTokenPoolerUseCase or a pooler fetched by id from GPPoolerRepository. Both paths use
 * mapValue, which transforms the value inside each DataState, and both run on
 * GPDispatchers.default.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.repository.GPPoolerRepository
import com.zenvazo.grandpool.usecase.viewdata.GPPoolerViewData
import com.zenvazo.grandpool.usecase.viewdata.toPoolerViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPHomeTabUseCaseImpl(
    private val tokenPoolerUseCase: GPTokenPoolerUseCase,
    private val poolerRepository: GPPoolerRepository,
    private val i18n: I18N
) : GPHomeTabUseCase {

    /**
     * The pooler comes from the token pooler use case, so no id is needed.
     */
    override fun getPoolerViewData(): Flow<DataState<GPPoolerViewData, Throwable>> =
        tokenPoolerUseCase.getTokenPooler().mapValue { pooler ->
            pooler.toPoolerViewData(i18n)
        }.flowOn(GPDispatchers.default)

    /**
     * Fetches any pooler by id, not only the logged-in one.
     */
    override fun getPoolerViewData(poolerId: Int): Flow<DataState<GPPoolerViewData, Throwable>> =
        poolerRepository.fetchPoolerById(poolerId).mapValue { pooler ->
            pooler.toPoolerViewData(i18n)
        }.flowOn(GPDispatchers.default)
}
