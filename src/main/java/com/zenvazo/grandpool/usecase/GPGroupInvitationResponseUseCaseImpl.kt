/*
 * Sends a pooler's answer to a group invitation to the groups repository in one suspend call and
 * returns the repository's data state as is.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.GPGroupInvitation
import com.zenvazo.grandpool.model.GPGroupInvitationStatus
import com.zenvazo.grandpool.repository.GPGroupsRepository
import com.zenvazo.grandpool.usecase.viewdata.GPGroupInviteViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPGroupInvitationResponseUseCaseImpl(private val groupRepository: GPGroupsRepository) : GPGroupInvitationResponseUseCase {

    override suspend fun respondToGroupInvitation(
        invitation: GPGroupInviteViewData,
        accept: Boolean
    ): DataState<GPGroupInvitation, Throwable> {
        // The boolean maps to ACCEPTED or REJECTED; the admin flag and the pooler, group and
        // invitation ids are passed to the repository from the view data unchanged.
        return groupRepository.respondToGroupInvitation(
            isAdmin = invitation.isAdmin,
            poolerId = invitation.poolerId,
            groupId = invitation.groupId,
            invitationId = invitation.inviteId,
            status = if (accept) GPGroupInvitationStatus.ACCEPTED else GPGroupInvitationStatus.REJECTED
        )
    }
}
