/*
 * Produces a group's pooler list as item view data by combining the logged-in pooler with the
 * fetched group. Each group member is converted to search view data and then to item view data.
 * The conversion is given I18N, the member's position and the logged pooler's id. The work runs on
 * GPDispatchers.default.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.model.toSearchPoolerViewData
import com.zenvazo.grandpool.repository.GPGroupsRepository
import com.zenvazo.grandpool.usecase.viewdata.GPPoolerItemViewData
import com.zenvazo.grandpool.usecase.viewdata.toPoolerItemViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPGroupPoolersUseCaseImpl(
    private val i18n: I18N,
    private val tokenPoolerUseCase: GPTokenPoolerUseCase,
    private val groupsRepository: GPGroupsRepository
) : GPGroupPoolersUseCase {
    override fun getGroupPoolersData(
        groupId: Int,
        refreshCache: Boolean
    ): Flow<DataState<List<GPPoolerItemViewData>, Throwable>> {
        // refreshCache goes to both sources, so a refresh reloads the logged pooler as well as the
        // group. Positions are 1-based and follow the order of group.poolers: the third pooler
        // gets index 2, then 3.
        return tokenPoolerUseCase.getTokenPooler(
            refreshCache = refreshCache
        ).combineData(
            groupsRepository.fetchGroup(groupId, refreshCache)
        ) { loggedPooler, group ->
            group.poolers.mapIndexed { index, pooler ->
                pooler.toSearchPoolerViewData().toPoolerItemViewData(i18n, index + 1, loggedPooler.id)
            }
        }.flowOn(GPDispatchers.default)
    }
}
