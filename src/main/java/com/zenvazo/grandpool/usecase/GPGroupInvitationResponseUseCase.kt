/*
 * Contract for accepting or rejecting a group invitation, returning the resulting invitation as
 * one data state instead of a flow.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.GPGroupInvitation
import com.zenvazo.grandpool.usecase.viewdata.GPGroupInviteViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPGroupInvitationResponseUseCase {
    suspend fun respondToGroupInvitation(
        invitation: GPGroupInviteViewData,
        accept: Boolean
    ): DataState<GPGroupInvitation, Throwable>
}
