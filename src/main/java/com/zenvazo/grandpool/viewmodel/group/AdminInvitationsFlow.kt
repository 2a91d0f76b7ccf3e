package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.usecase.viewdata.GPGroupInvitationsViewData
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListInvitationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow transformer, which converts an input flow outputting
 * [GPGroupInvitationsViewData] instances into a new flow, which outputs lists of view models,
 * each representing a group invitation. These view models are resolved through Koin,
 * with the provided coroutine scope passed to them as a parameter, and the list is
 * recreated each time an item is emitted.
 */
internal class AdminInvitationsFlow(
    private val upstream: Flow<GPGroupInvitationsViewData>,
    private val viewModel: GPGroupViewModelImpl,
    private val scope: CoroutineScope
) : Flow<List<GPGroupListInvitationViewModel>> {
    /**
     * Each collection builds a fresh collector and collects upstream again, so upstream runs once
     * per collector. Nothing is shared or cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<List<GPGroupListInvitationViewModel>>) {
        upstream.collect(
            AdminInvitationsCollector(
                downstream = collector,
                viewModel = viewModel,
                scope = scope
            )
        )
    }
}
