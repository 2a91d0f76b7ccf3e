/*
 * Turns one expert draft option into a selectable tile. All tiles built with the same
 * selectedExpertId flow share it: invoking actionBlock writes this expert's id, and every tile
 * maps the new value to whether it is the selected one, which drives its check mark.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.viewdata.GPDraftOptionViewData
import com.zenvazo.grandpool.utils.reverse
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

@Instrumented
class GPExpertViewModelImpl(
    data: GPDraftOptionViewData.GPExpertDraftOptionViewData,
    selectedExpertId: MutableStateFlow<Int>,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), GPExpertViewModel {

    override val actionBlock: () -> Unit = {
        selectedExpertId.value = data.id
    }

    /**
     * Compares by id, so with selectedExpertId at 7 only a tile whose data.id is 7 emits true; two
     * tiles with the same id would both match.
     */
    private val isSelectedFlow = selectedExpertId.map { it == data.id }

    override val profileImage: VMDImageViewModel = VMDComponents.Image.remote(
        data.imageUrl,
        GPImageResource.PERFORMER_PLACEHOLDER,
        coroutineScope
    )

    override val isSelectedImage: VMDImageViewModel = VMDComponents.Image.local(
        GPImageResource.CHECK_MARK,
        coroutineScope
    ) {
        // Check mark is hidden unless this expert is the selected one
        bindHidden(isSelectedFlow.reverse())
    }
}
