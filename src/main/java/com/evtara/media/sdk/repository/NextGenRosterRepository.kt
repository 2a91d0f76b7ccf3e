/*
 * Declares a roster fetch for one competitor as a Flow of DataState, where each roster row is a
 * string-keyed map whose values may be null.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface NextGenRosterRepository {
    fun fetchRoster(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int
    ): Flow<DataState<List<Map<String, String?>>, Throwable>>
}
