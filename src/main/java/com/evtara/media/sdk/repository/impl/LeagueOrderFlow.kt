/*
 * Exposes a String flow as a ScoreboardLeagueOrder flow: each collect call builds a new
 * LeagueOrderCollector around the caller's collector and collects the source through it.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardLeagueOrder
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class LeagueOrderFlow(
    private val source: Flow<String>,
    private val repository: UserPreferencesRepositoryImpl,
) : Flow<ScoreboardLeagueOrder>
{
    override suspend fun collect(collector: FlowCollector<ScoreboardLeagueOrder>) {
        // Nothing runs until collect is called, and each call collects the source again.
        source.collect(LeagueOrderCollector(collector, repository))
    }
}
