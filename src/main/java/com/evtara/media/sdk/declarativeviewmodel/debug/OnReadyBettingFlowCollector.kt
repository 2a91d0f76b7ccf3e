/*
 * Serializes each UserBettingData value to a JSON string with the view model's json instance and
 * forwards it downstream as JSON-formatted Code.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.declarativeviewmodel.components.Code
import com.evtara.media.sdk.declarativeviewmodel.components.CodeFormat
import com.evtara.media.sdk.model.widgets.UserBettingData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Value converter that converts value to [Code] and shows it
 * on code panel.
 */
class OnReadyBettingFlowCollector(
    private val collector: FlowCollector<Code>,
    private val viewModel: DebugViewModelImpl,
) : FlowCollector<UserBettingData> {
    override suspend fun emit(value: UserBettingData) {
        // A serialization exception thrown here escapes emit, so nothing is emitted for that value
        // and the collection fails.
        val code = Code(
            value = viewModel.json.encodeToString(UserBettingData.serializer(), value),
            format = CodeFormat.JSON,
        )
        collector.emit(value = code)
    }
}
