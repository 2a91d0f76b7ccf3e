/*
 * Responds to any group invitation, accepted or rejected, with a pending DataState; the invitation
 * view data is not read and no GPGroupInvitation is produced.
 */
package com.zenvazo.grandpool.preview

import com.zenvazo.grandpool.model.GPGroupInvitation
import com.zenvazo.grandpool.usecase.GPGroupInvitationResponseUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPGroupInviteViewData
import com.dralanor.trikot.datasources.DataState

class GPGroupInvitationResponseUseCasePreview : GPGroupInvitationResponseUseCase {
    override suspend fun respondToGroupInvitation(invitation: GPGroupInviteViewData, accept: Boolean): DataState<GPGroupInvitation, Throwable> {
        return DataState.pending()
    }
}
