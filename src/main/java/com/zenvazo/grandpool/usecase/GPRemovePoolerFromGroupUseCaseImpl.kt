/*
 * Removes a pooler from a group by delegating to the groups repository and returning its DataState
 * unchanged.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.repository.GPGroupsRepository
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPRemovePoolerFromGroupUseCaseImpl(
    private val groupsRepository: GPGroupsRepository
) : GPRemovePoolerFromGroupUseCase {

    override suspend fun removePoolerFromGroup(
        poolerId: Int,
        groupId: Int
    ): DataState<Unit, Throwable> =
        groupsRepository.removePoolerFromGroup(groupId, poolerId)
}
