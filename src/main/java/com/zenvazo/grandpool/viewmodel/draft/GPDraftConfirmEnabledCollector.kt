/*
 * Maps each progress value to a flag and passes it straight to the downstream collector.
 */
package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.usecase.viewdata.GPProgressViewData
import kotlinx.coroutines.flow.FlowCollector

class GPDraftConfirmEnabledCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<GPProgressViewData?> {
    override suspend fun emit(value: GPProgressViewData?) {
        // True unless the progress is complete and non-empty
        with (value) {
            collector.emit(
                if (this == null) true
                else if (total != progress || total == 0) true
                else false
            )
        }
    }
}
