package com.evtara.media.sdk.repository.impl

import com.evtara.media.widgets.service.NWNewsCustomFeed
import kotlinx.coroutines.flow.FlowCollector

// Collector that maps the stored custom feed value to NWNewsCustomFeed
class NewsWidgetCustomFeedMapCollector(
    private val collector: FlowCollector<NWNewsCustomFeed?>,
    private val impl: UserPreferencesRepositoryImpl,
    private val index: Int
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The result of parseNewsWidgetCustomFeed, possibly null, is emitted as is with no extra
        // handling.
        collector.emit(impl.parseNewsWidgetCustomFeed(value, index))
    }
}
