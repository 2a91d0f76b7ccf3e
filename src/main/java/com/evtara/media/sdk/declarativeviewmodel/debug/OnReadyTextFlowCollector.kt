/*
 * Forwards every incoming string downstream as plain-text Code without changing it, so empty and
 * blank strings pass through as they are.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.declarativeviewmodel.components.Code
import com.evtara.media.sdk.declarativeviewmodel.components.CodeFormat
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of value (text) to show it
 * on code panel.
 */
class OnReadyTextFlowCollector(
    private val collector: FlowCollector<Code>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val code = Code(
            value = value,
            format = CodeFormat.TEXT,
        )
        // Each emit waits for the downstream collector, so outputs keep the order of the inputs.
        collector.emit(value = code)
    }
}
