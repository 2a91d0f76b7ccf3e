/*
 * Declares roster retrieval for one competitor, emitting each player as a map of string fields.
 */
package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface RosterRepositoryMapper {

    fun getRoster(
        url: String,
        sportsType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int
    ): Publisher<DataState<List<Map<String, String>>, Throwable>>
}
