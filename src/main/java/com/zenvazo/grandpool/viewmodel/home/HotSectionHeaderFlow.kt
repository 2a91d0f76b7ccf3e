/*
 * Adapts an Int flow into a flow of list header view models. Each collect call collects the source
 * anew, and HotSectionCollector turns every Int into header columns using the scope and impl's
 * i18n.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.viewmodel.common.GPListHeaderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HotSectionFlow(
    private val source: Flow<Int>,
    private val scope: CoroutineScope,
    private val impl: GPHomeTabViewModelImpl
) : Flow<GPListHeaderViewModel> {

    override suspend fun collect(collector: FlowCollector<GPListHeaderViewModel>) {
        source.collect(
            HotSectionCollector(collector, scope, impl)
        )
    }
}
