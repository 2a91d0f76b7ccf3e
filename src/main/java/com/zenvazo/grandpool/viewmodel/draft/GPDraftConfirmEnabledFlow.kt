/*
 * Turns a flow of optional progress values into a flow of flags by running every emission through
 * the conversion collector.
 */
package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.usecase.viewdata.GPProgressViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GPDraftConfirmEnabledFlow(
    private val flow: Flow<GPProgressViewData?>
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        flow.collect(GPDraftConfirmEnabledCollector(collector))
    }
}
