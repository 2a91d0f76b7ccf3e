/*
 * Turns each incoming string into a Code. A blank string becomes a localized no-token message
 * shown as plain text, and any other string is passed on unchanged and labeled as JSON.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.declarativeviewmodel.components.Code
import com.evtara.media.sdk.declarativeviewmodel.components.CodeFormat
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of value to show it
 * on code panel.
 */
class DebugViewModelImplOnReadyTokenFlowCollector(
    private val collector: FlowCollector<Code>,
    private val viewModel: DebugViewModelImpl,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val code: Code
        // isBlank treats empty and whitespace-only strings alike, so "  " also takes this branch.
        if (value.isBlank()) {
            code = Code(
                value = viewModel.i18n.get(KWordTranslation.DEBUG_PANEL_NO_TOKEN),
                format = CodeFormat.TEXT,
            )
        } else {
            code = Code(
                value = value,
                format = CodeFormat.JSON,
            )
        }
        // Each emit suspends until the downstream collector has handled the value.
        collector.emit(value = code)
    }
}
