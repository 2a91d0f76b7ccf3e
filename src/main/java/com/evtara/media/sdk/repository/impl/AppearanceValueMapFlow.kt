package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.domain.AppearanceSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow that maps the stored setting value to AppearanceSetting
class AppearanceValueMapFlow(
    private val upstream: Flow<Int>
) : Flow<AppearanceSetting> {
    override suspend fun collect(collector: FlowCollector<AppearanceSetting>) {
        // Each collect wraps the downstream collector anew, so upstream is collected once per
        // collector.
        upstream.collect(AppearanceValueMapCollector(collector))
    }
}
