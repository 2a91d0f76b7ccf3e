/*
 * Turns each groups value into an optional action button. Empty groups data yields null. Any other
 * value yields a text-and-chevron button labelled with the uppercased create-group title and bound
 * to CreateGroupHandler.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.viewdata.GPUserGroupsViewData
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class GroupsButtonCollector(
    private val collector: FlowCollector<VMDButtonViewModelImpl<VMDTextImagePairContent>?>,
    private val impl: GPHomeTabViewModelImpl,
    private val scope: CoroutineScope,
) : FlowCollector<GPUserGroupsViewData> {
    override suspend fun emit(value: GPUserGroupsViewData) {
        // Emitting null instead of skipping the value means downstream observers also see when the
        // groups become empty.
        val actionButton: VMDButtonViewModelImpl<VMDTextImagePairContent>? = if (value.isEmpty()) {
            null
        } else {
            // A new button is built for every non-empty emission and tied to the supplied scope.
            VMDComponents.Button.withTextImage(
                VMDTextImagePairContent(
                    impl.createGroupTitle.uppercase(),
                    GPImageResource.CHEVRON,
                ),
                scope,
                CreateGroupHandler(impl)
            )
        }

        collector.emit(actionButton)
    }
}
