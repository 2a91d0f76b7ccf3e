/*
 * Forwards true downstream when a data state has no value, a null invitation list or an empty one,
 * and false otherwise.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupInvitationsViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.FlowCollector

internal class InvitationsEmptyCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<DataState<GPGroupInvitationsViewData, Throwable>> {
    override suspend fun emit(value: DataState<GPGroupInvitationsViewData, Throwable>) {
        // For example, a state holding two invitations emits false.
        downstream.emit(value.value()?.invitations.isNullOrEmpty())
    }
}
