/*
 * A GPGroupInvitationResponseUseCase that ignores both the invitation and the accept flag.
 * respondToGroupInvitation always returns a pending DataState, so no GPGroupInvitation result is
 * delivered.
 */
package com.zenvazo.grandpool.usecase.mock

import com.zenvazo.grandpool.model.GPGroupInvitation
import com.zenvazo.grandpool.usecase.GPGroupInvitationResponseUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPGroupInviteViewData
import com.dralanor.trikot.datasources.DataState

class GPGroupInvitationResponseUseCaseMock : GPGroupInvitationResponseUseCase {
    override suspend fun respondToGroupInvitation(
        invitation: GPGroupInviteViewData,
        accept: Boolean
    ): DataState<GPGroupInvitation, Throwable> {
        return DataState.pending()
    }
}
