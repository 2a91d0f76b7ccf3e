/*
 * Turns each emitted invitations view data into a list of invitation view models, one per
 * invitation, resolved through Koin, and forwards that list downstream.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupInvitationsViewData
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListInvitationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

internal class AdminInvitationsCollector(
    private val downstream: FlowCollector<List<GPGroupListInvitationViewModel>>,
    private val viewModel: GPGroupViewModelImpl,
    private val scope: CoroutineScope
) : FlowCollector<GPGroupInvitationsViewData> {
    override suspend fun emit(value: GPGroupInvitationsViewData) {
        val invitations = value.invitations.map {
            // Each view model receives its invitation and the shared scope as parameters, and a
            // new list is built on every emission.
            viewModel.get<GPGroupListInvitationViewModel> { parametersOf(it, scope) }
        }
        downstream.emit(invitations)
    }
}
