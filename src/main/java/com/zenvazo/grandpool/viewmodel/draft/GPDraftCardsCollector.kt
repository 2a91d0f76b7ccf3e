/*
 * Turns each emitted list of draft card data into an item view model list of the same length and
 * order, and forwards it downstream.
 */
package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.usecase.viewdata.GPDraftCardViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class GPDraftCardsCollector(
    private val collector: FlowCollector<List<GPDraftCardItemViewModel>>,
    private val viewModel: GPDraftViewModelImpl,
    private val scope: CoroutineScope
) : FlowCollector<List<GPDraftCardViewData>> {
    override suspend fun emit(value: List<GPDraftCardViewData>) {
        // One item view model per card, resolved through Koin
        collector.emit(
            value.map {
                viewModel.get<GPDraftCardItemViewModel> {
                    // Each card's data and the shared scope are passed to the Koin definition as
                    // parameters, in that order.
                    parametersOf(it, scope)
                }
            }
        )
    }
}
