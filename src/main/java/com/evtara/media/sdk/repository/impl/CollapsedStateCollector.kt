/*
 * Decodes each incoming String into a ScoreboardLeagueCollapsedState with the repository's shared
 * json instance, using the type's generated serializer, and emits the result downstream.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardLeagueCollapsedState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.FlowCollector

@Instrumented
class CollapsedStateCollector(
    private val downstream: FlowCollector<ScoreboardLeagueCollapsedState>,
    private val repository: UserPreferencesRepositoryImpl,
) : FlowCollector<String>
{
    override suspend fun emit(value: String) {
        // If the text is not valid for this serializer, decodeFromString throws before
        // downstream.emit runs, so the exception ends the collection instead of skipping the
        // value.
        val decoded = repository.json.decodeFromString(ScoreboardLeagueCollapsedState.serializer(), value)
        downstream.emit(decoded)
    }
}
