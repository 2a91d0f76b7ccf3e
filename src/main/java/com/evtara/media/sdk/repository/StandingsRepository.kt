/*
 * Declares two standings fetches by url, one for Standings and one for StandingsWildCard, each a
 * Publisher of DataState holding a list or a Throwable.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.datacrunch.stats.standings.Standings
import com.evtara.media.sdk.model.datacrunch.stats.standings.StandingsWildCard
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface StandingsRepository {
    fun getStandings(url: String): Publisher<DataState<List<Standings>, Throwable>>
    fun getStandingsWildCard(url: String): Publisher<DataState<List<StandingsWildCard>, Throwable>>
}
