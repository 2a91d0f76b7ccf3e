package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.repository.GPGroupsRepository
import com.zenvazo.grandpool.usecase.viewdata.GPUserGroupsViewData
import com.zenvazo.grandpool.usecase.viewdata.mapGroupToViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.flatMapLatestDataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

internal class GPHomeGroupsUseCaseImpl(
    private val tokenPoolerUseCase: GPTokenPoolerUseCase,
    private val groupsRepository: GPGroupsRepository,
) : GPHomeGroupsUseCase {

    override fun getUserGroupsData(
        refreshCache: Boolean
    ): Flow<DataState<GPUserGroupsViewData, Throwable>> {
        // flatMapLatestDataState drops the groups request for a previous pooler when a new pooler
        // value arrives, so the emitted groups match the latest pooler; refreshCache applies to
        // both steps.
        return tokenPoolerUseCase.getTokenPooler(refreshCache).flatMapLatestDataState { pooler ->
            groupsRepository.fetchPoolerGroups(pooler.id, refreshCache).mapValue { groups ->
                GPUserGroupsViewData(groups.mapGroupToViewData(pooler.id))
            }
        }.flowOn(GPDispatchers.default)
    }
}
