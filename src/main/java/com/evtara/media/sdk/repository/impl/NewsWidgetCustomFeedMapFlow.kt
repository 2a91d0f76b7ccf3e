/*
 * Collecting this flow re-collects the upstream strings and passes each one, with this flow's
 * index, to the repository's custom feed parser.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.widgets.service.NWNewsCustomFeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow that maps the stored custom feed value to NWNewsCustomFeed
class NewsWidgetCustomFeedMapFlow(
    private val upstream: Flow<String>,
    private val impl: UserPreferencesRepositoryImpl,
    private val index: Int
) : Flow<NWNewsCustomFeed?> {
    override suspend fun collect(collector: FlowCollector<NWNewsCustomFeed?>) {
        // Each collect call builds a new wrapping collector, so every subscriber triggers its own
        // upstream collection and parsing.
        upstream.collect(NewsWidgetCustomFeedMapCollector(collector, impl, index))
    }
}
