package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.declarativeviewmodel.components.Code
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of value (text) to show it
 * on code panel.
 */
class OnReadyTextFlowAlt(
    private val source: Flow<String>,
) : Flow<Code> {
    /**
     * Each collection re-collects source, and every string maps to exactly one text Code.
     */
    override suspend fun collect(collector: FlowCollector<Code>) {
        source.collect(
            OnReadyTextFlowAltCollector(collector = collector)
        )
    }
}
