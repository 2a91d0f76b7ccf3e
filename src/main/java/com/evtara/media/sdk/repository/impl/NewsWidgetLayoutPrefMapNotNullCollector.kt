package com.evtara.media.sdk.repository.impl

import com.evtara.media.widgets.model.NWNewsConfigurationLayoutType
import kotlinx.coroutines.flow.FlowCollector

// Collector that maps the layout pref to its layout type and skips unknown names
class NewsWidgetLayoutPrefMapNotNullCollector(
    private val collector: FlowCollector<NWNewsConfigurationLayoutType>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A null from fromLayoutName drops the value rather than emitting a default.
        NWNewsConfigurationLayoutType.fromLayoutName(value)?.let {
            collector.emit(it)
        }
    }
}
