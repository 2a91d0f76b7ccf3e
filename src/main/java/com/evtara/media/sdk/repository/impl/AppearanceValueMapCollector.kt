package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.domain.AppearanceSetting
import kotlinx.coroutines.flow.FlowCollector

// Collector that maps the stored setting value to AppearanceSetting
class AppearanceValueMapCollector(
    private val collector: FlowCollector<AppearanceSetting>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Every stored Int is forwarded one-to-one; nothing is filtered or deduplicated here.
        collector.emit(AppearanceSetting.valueOf(value))
    }
}
