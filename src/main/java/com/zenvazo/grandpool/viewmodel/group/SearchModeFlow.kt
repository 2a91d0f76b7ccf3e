/*
 * Turns a boolean flow into a flow of search view models by running the source through a
 * SearchModeCollector.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.viewmodel.search.GPSearchViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchModeFlow(
    private val flow: Flow<Boolean>,
    private val viewModel: GPGroupViewModelImpl
) : Flow<GPSearchViewModel> {
    /**
     * Each collect starts a fresh collection of the source flow, and repeated values are passed on
     * without buffering or deduplication.
     */
    override suspend fun collect(collector: FlowCollector<GPSearchViewModel>) {
        flow.collect(SearchModeCollector(collector, viewModel))
    }
}
