/*
 * Derives a flow of header models from an Int flow; each collection hands the scope and view model
 * to a new PerformersHeaderCollector, which builds one header per value.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.viewmodel.common.GPListHeaderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PerformersHeaderFlow(
    private val flow: Flow<Int>,
    private val scope: CoroutineScope,
    private val viewModel: GPHomeTabViewModelImpl,
) : Flow<GPListHeaderViewModel?> {
    override suspend fun collect(collector: FlowCollector<GPListHeaderViewModel?>) =
        flow.collect(PerformersHeaderCollector(collector, scope, viewModel))
}
