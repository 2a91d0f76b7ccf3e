/*
 * Exposes a groups-data flow as a flow of section view models. Every collect subscribes to the
 * source and maps each value through GroupsSectionCollector, using the same impl and scope.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.usecase.viewdata.GPUserGroupsViewData
import com.zenvazo.grandpool.viewmodel.home.groups.GPHomeGroupsViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupsSectionFlow(
    private val source: Flow<GPUserGroupsViewData>,
    private val impl: GPHomeTabViewModelImpl,
    private val scope: CoroutineScope,
) : Flow<GPHomeGroupsViewModel> {
    override suspend fun collect(collector: FlowCollector<GPHomeGroupsViewModel>) {
        source.collect(GroupsSectionCollector(collector, impl, scope))
    }
}
