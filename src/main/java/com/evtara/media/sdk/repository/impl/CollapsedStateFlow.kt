/*
 * Maps a String flow to a ScoreboardLeagueCollapsedState flow, lazily, by wrapping each caller's
 * collector in a new CollapsedStateCollector and collecting the source once per collect call.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardLeagueCollapsedState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class CollapsedStateFlow(
    private val source: Flow<String>,
    private val repository: UserPreferencesRepositoryImpl,
) : Flow<ScoreboardLeagueCollapsedState>
{
    override suspend fun collect(collector: FlowCollector<ScoreboardLeagueCollapsedState>) {
        // Only the repository is shared between collections, and each call gets its own wrapper.
        source.collect(CollapsedStateCollector(collector, repository))
    }
}
