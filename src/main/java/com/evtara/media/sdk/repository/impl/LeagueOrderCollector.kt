/*
 * Converts each String it receives into a ScoreboardLeagueOrder through the repository's json
 * instance and the type's serializer, then passes the decoded order to the wrapped downstream
 * collector.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardLeagueOrder
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class LeagueOrderCollector(
    private val downstream: FlowCollector<ScoreboardLeagueOrder>,
    private val repository: UserPreferencesRepositoryImpl,
) : FlowCollector<String>
{
    override suspend fun emit(value: String) {
        // Malformed text makes decodeFromString throw here, which propagates out of emit and stops
        // the surrounding collection.
        val decoded = repository.json.decodeFromString(ScoreboardLeagueOrder.serializer(), value)
        downstream.emit(decoded)
    }
}
