package com.evtara.media.sdk.repository.impl

import com.evtara.media.widgets.service.NWGamesWidgetTeam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow that deserializes the widget team and rewrites values that fail to parse
class GamesWidgetTeamMapFlow(
    private val upstream: Flow<String>,
    private val impl: UserPreferencesRepositoryImpl,
    private val index: Int
) : Flow<NWGamesWidgetTeam?> {
    override suspend fun collect(collector: FlowCollector<NWGamesWidgetTeam?>) {
        // The index travels with the collector so a legacy value is rewritten into the same slot
        // it was read from.
        upstream.collect(GamesWidgetTeamMapCollector(collector, impl, index))
    }
}
