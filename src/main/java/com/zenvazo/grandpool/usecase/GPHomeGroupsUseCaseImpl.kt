package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.repository.GPGroupsRepository
import com.zenvazo.grandpool.usecase.viewdata.GPUserGroupsViewData
import com.zenvazo.grandpool.usecase.viewdata.mapGroupToViewData
import com.zenvazo.grandpool.usecase.viewdata.mapInvitationToViewData
import com.zenvazo.grandpool.model.GPGroupInvitation
import com.zenvazo.grandpool.model.GPGroupInvitationOrigin
import com.zenvazo.grandpool.model.GPGroupInvitationStatus
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.flatMapLatestDataState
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
            combineData(
                groupsRepository.fetchPoolerGroups(pooler.id, refreshCache),
                groupsRepository.fetchPoolerGroupInvitations(pooler.id, refreshCache),
            ) { groups, invitations ->
                GPUserGroupsViewData(
                    groups.mapGroupToViewData(pooler.id),
                    invitations.filter { it.isToAnswerBy(pooler.id) }.mapInvitationToViewData(pooler.id),
                )
            }
        }.flowOn(GPDispatchers.default)
    }

    /**
     * A pending invitation waits on this pooler when he is the group's admin and a pooler asked to
     * join, or when the group's admin invited him.
     */
    private fun GPGroupInvitation.isToAnswerBy(poolerId: Int): Boolean {
        val isAdmin = group.admin.id == poolerId
        return status == GPGroupInvitationStatus.PENDING &&
            origin == (if (isAdmin) GPGroupInvitationOrigin.POOLER else GPGroupInvitationOrigin.ADMIN)
    }
}
