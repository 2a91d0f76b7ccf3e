package com.evtara.media.sdk.repository.impl

import com.evtara.media.widgets.model.NWNewsConfigurationLayoutType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow that maps the layout pref to its layout type and skips unknown names
class NewsWidgetLayoutPrefMapNotNullFlow(
    private val upstream: Flow<String>
) : Flow<NWNewsConfigurationLayoutType> {
    override suspend fun collect(collector: FlowCollector<NWNewsConfigurationLayoutType>) {
        // Unknown names emit nothing, so downstream may see fewer values than upstream sends.
        upstream.collect(NewsWidgetLayoutPrefMapNotNullCollector(collector))
    }
}
