/*
 * Declares two scoreboard fetches, each as a Publisher of DataState: a scoreboard built from a url
 * and a set of leagues, and a schedule read from a url.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEntity
import com.evtara.media.sdk.model.configuration.scoreboard.schedule.ScoreboardSchedule
import com.evtara.media.sdk.model.domain.ScoreboardTimeFilter
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface ScoreboardRepository {
    /**
     * leagues is a list, so one call can cover several leagues, together with a time filter and an
     * Int player count.
     */
    fun getScoreboard(
        url: String,
        leagues: List<String>,
        timeFilter: ScoreboardTimeFilter,
        nbPlayersToDisplay: Int
    ): Publisher<DataState<ScoreboardEntity, Throwable>>

    fun getSchedule(url: String): Publisher<DataState<ScoreboardSchedule, Throwable>>
}
