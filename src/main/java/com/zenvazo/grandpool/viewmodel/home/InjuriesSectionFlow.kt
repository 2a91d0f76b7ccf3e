/*
 * On each collect, collects the source lists and emits one emptiness flag per list through
 * InjuriesSectionCollector.
 */
package com.zenvazo.grandpool.viewmodel.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InjuriesSectionFlow(
    private val source: Flow<List<*>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            InjuriesSectionCollector(collector)
        )
    }
}
