/*
 * Adapts a groups-data flow into a flow of optional create-group buttons.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.usecase.viewdata.GPUserGroupsViewData
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupsButtonFlow(
    private val source: Flow<GPUserGroupsViewData>,
    private val impl: GPHomeTabViewModelImpl,
    private val scope: CoroutineScope,
) : Flow<VMDButtonViewModelImpl<VMDTextImagePairContent>?> {
    /**
     * Each collect subscribes to the source again and routes every value through
     * GroupsButtonCollector, so one button or null is emitted per upstream value.
     */
    override suspend fun collect(collector: FlowCollector<VMDButtonViewModelImpl<VMDTextImagePairContent>?>) {
        source.collect(GroupsButtonCollector(collector, impl, scope))
    }
}
