/*
 * Wraps each string unchanged in a Code marked as plain text and forwards it downstream, one
 * output per input, with no blank check or localization.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.declarativeviewmodel.components.Code
import com.evtara.media.sdk.declarativeviewmodel.components.CodeFormat
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of value (text) to show it
 * on code panel.
 */
class OnReadyTextFlowAltCollector(
    private val collector: FlowCollector<Code>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val code = Code(
            value = value,
            format = CodeFormat.TEXT,
        )
        collector.emit(value = code)
    }
}
