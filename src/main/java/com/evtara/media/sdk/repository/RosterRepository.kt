/*
 * Declares a roster fetch for one competitor as a Publisher of DataState, each row a string map
 * with non-null values, unlike NextGenRosterRepository's nullable ones.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface RosterRepository {
    fun getRoster(
        url: String,
        sportsType: Sport,
        leagueDataCrunchId: String,
        competitorId: Int
    ): Publisher<DataState<List<Map<String, String>>, Throwable>>
}
