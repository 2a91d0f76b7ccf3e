/*
 * Presents a flow of draft card data lists as a flow of item view model lists, converting each
 * emission as it arrives.
 */
package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.usecase.viewdata.GPDraftCardViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GPDraftCardsFlow(
    private val flow: Flow<List<GPDraftCardViewData>>,
    private val viewModel: GPDraftViewModelImpl,
    private val scope: CoroutineScope
) : Flow<List<GPDraftCardItemViewModel>> {
    override suspend fun collect(
        collector: FlowCollector<List<GPDraftCardItemViewModel>>
    ) {
        // Each call to collect subscribes to the source again, with a new converter.
        flow.collect(GPDraftCardsCollector(collector, viewModel, scope))
    }
}
