/*
 * Combines the logged-in pooler from GPTokenPoolerUseCase with a group's invitations from
 * GPGroupsRepository into one GPGroupInvitationsViewData flow. The combine lambda splits the
 * pending invitations by origin: admin ones become a list of invited pooler ids, and pooler ones
 * become actionable view data. The mapping runs on GPDispatchers.default.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.model.GPGroupInvitation
import com.zenvazo.grandpool.model.GPGroupInvitationOrigin
import com.zenvazo.grandpool.model.GPGroupInvitationStatus
import com.zenvazo.grandpool.repository.GPGroupsRepository
import com.zenvazo.grandpool.usecase.viewdata.GPGroupInvitationsViewData
import com.zenvazo.grandpool.usecase.viewdata.mapInvitationToViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPGroupInvitationsUseCaseImpl(
    private val repository: GPGroupsRepository,
    private val gpTokenPoolerUseCase: GPTokenPoolerUseCase
) : GPGroupInvitationsUseCase {
    /**
     * Requires both conditions, so an accepted or declined admin invitation is dropped.
     */
    private fun List<GPGroupInvitation>.filterAdminInvitations() = filter {
        it.status == GPGroupInvitationStatus.PENDING &&
            it.origin == GPGroupInvitationOrigin.ADMIN
    }

    /**
     * Same pending check, limited to invitations whose origin is POOLER.
     */
    private fun List<GPGroupInvitation>.filterPoolerInvitations() = filter {
        it.status == GPGroupInvitationStatus.PENDING &&
            it.origin == GPGroupInvitationOrigin.POOLER
    }

    override fun getPoolerInvitations(groupId: Int): Flow<DataState<GPGroupInvitationsViewData, Throwable>> =
        gpTokenPoolerUseCase.getTokenPooler().combineData(
            repository.fetchGroupInvitations(groupId)
        ) { tokenPooler, invitations ->
            val invitationsSent =
                invitations.filterAdminInvitations().map { it.pooler.id }
            // The logged pooler's id is passed so that the view data mapping can relate each
            // invitation to the current user.
            val actionableInvitations = invitations.filterPoolerInvitations()
                .mapInvitationToViewData(tokenPooler.id)
            GPGroupInvitationsViewData(
                invitationsSent = invitationsSent,
                invitations = actionableInvitations
            )
        }.flowOn(GPDispatchers.default)
}
