/*
 * Maps each boolean from an upstream flow to one of the group view model's two search view models
 * and forwards it downstream.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.viewmodel.search.GPSearchViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class SearchModeCollector(
    private val collector: FlowCollector<GPSearchViewModel>,
    private val viewModel: GPGroupViewModelImpl
) : FlowCollector<Boolean> {
    /**
     * True sends localSearch and false sends remoteSearch, reading the property again at every
     * emission.
     */
    override suspend fun emit(value: Boolean) {
        collector.emit(
            if (value) viewModel.localSearch else viewModel.remoteSearch
        )
    }
}
