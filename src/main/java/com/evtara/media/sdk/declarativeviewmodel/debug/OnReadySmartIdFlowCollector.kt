package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.declarativeviewmodel.components.Code
import com.evtara.media.sdk.declarativeviewmodel.components.CodeFormat
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each value as text on the code panel; a missing value shows the localized no-token message.
 */
class OnReadySmartIdFlowCollector<T>(
    private val collector: FlowCollector<Code>,
    private val viewModel: DebugViewModelImpl
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            Code(
                value = value?.toString() ?: viewModel.i18n[KWordTranslation.DEBUG_PANEL_NO_TOKEN],
                format = CodeFormat.TEXT
            )
        )
    }
}
