/*
 * Declares how the next-gen scoreboard schedule and scoreboard events are loaded, each as a flow
 * of DataState that wraps the value or a Throwable error.
 */
package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.model.configuration.scoreboard.schedule.nextgen.NextGenScoreboardSchedule
import com.evtara.media.sdk.model.domain.ScoreboardTimeFilter
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface ScoreboardNextGenRepository {
    fun getSchedule(url: String): Flow<DataState<NextGenScoreboardSchedule, Throwable>>
    /**
     * Events come back grouped under string keys, and the time filter selects a day or a week.
     */
    fun getScoreboard(
        url: String,
        leagues: List<String>,
        timeFilter: ScoreboardTimeFilter,
        nbPlayersToDisplay: Int
    ): Flow<DataState<Map<String, List<SealedGameEventStatus.NextGenEvent>>, Throwable>>
}
