/*
 * Presents a boolean flow inverted, so a source emitting true, false yields false, true.
 */
package com.zenvazo.grandpool.viewmodel.draft

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GPDraftNegatedFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        flow.collect(GPDraftNegatedCollector(collector))
    }
}
