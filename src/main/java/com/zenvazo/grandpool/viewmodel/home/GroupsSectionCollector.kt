/*
 * Picks the groups section view model for each groups value and resolves it from Koin through
 * impl. An empty value resolves GPNoGroupsViewModel, and any other value resolves
 * GPGroupListViewModel. Both are resolved with impl and the scope as parameters.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.usecase.viewdata.GPUserGroupsViewData
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPHomeGroupsViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPNoGroupsViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import org.koin.core.component.get

class GroupsSectionCollector(
    private val collector: FlowCollector<GPHomeGroupsViewModel>,
    private val impl: GPHomeTabViewModelImpl,
    private val scope: CoroutineScope,
) : FlowCollector<GPUserGroupsViewData> {
    override suspend fun emit(value: GPUserGroupsViewData) {
        val groupsVM: GPHomeGroupsViewModel = if (value.isEmpty()) {
            impl.get<GPNoGroupsViewModel>(parameters = NoGroupsParameters(impl, scope))
        } else {
            // Only the list variant receives the groups value, so the no-groups model is built
            // without any group data.
            impl.get<GPGroupListViewModel>(parameters = GroupListParameters(impl, scope, value))
        }
        collector.emit(groupsVM)
    }
}
