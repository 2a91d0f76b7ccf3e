/*
 * Rebuilds a list header model each time an Int arrives, by passing that value, the stored scope
 * and the view model's i18nFacade to GPPerformersTableConfiguration.buildColumns.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.viewmodel.common.GPListHeaderViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPPerformersTableConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PerformersHeaderCollector(
    private val collector: FlowCollector<GPListHeaderViewModel?>,
    private val scope: CoroutineScope,
    private val viewModel: GPHomeTabViewModelImpl,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val model: GPListHeaderViewModel = GPPerformersTableConfiguration.buildColumns(
            scope,
            viewModel.i18nFacade,
            value,
        )
        // Every Int yields exactly one emitted header, with none skipped or deduplicated here.
        collector.emit(model)
    }
}
