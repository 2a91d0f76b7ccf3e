package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.viewmodel.common.GPListHeaderViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPPerformersTableConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class HotSectionCollector(
    private val collector: FlowCollector<GPListHeaderViewModel>,
    private val scope: CoroutineScope,
    private val impl: GPHomeTabViewModelImpl
) : FlowCollector<Int> {

    // Builds the table header columns for each emitted value, leaving the last parameter at its default.
    override suspend fun emit(value: Int) {
        // Equal values in a row are not filtered out, so each one rebuilds the columns and
        // triggers a downstream emit.
        collector.emit(GPPerformersTableConfiguration.buildColumns(scope, impl.i18n, value))
    }
}
