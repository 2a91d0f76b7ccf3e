/*
 * Declares the scoreboard and schedule operations: a scoreboard keyed by string to lists of game
 * event statuses, the schedule of one league, and a plain event list for the given leagues. The
 * first two emit Publishers of DataState. getEventsFromLeagues returns a coroutine Flow of bare
 * lists, so its values carry no error or loading state.
 */
package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEvent
import com.evtara.media.sdk.model.configuration.scoreboard.schedule.ScoreboardSchedule
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.ScoreboardTimeFilter
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.reactivestreams.Publisher

@Instrumented
interface ScoreboardRepositoryMapper {

    /**
     * url is nullable here, unlike in every other url parameter of these mapper interfaces.
     */
    fun getScoreboard(
        url: String?,
        leagues: ConfigurationUseCase.ScoreboardLeagues,
        timeFilter: ScoreboardTimeFilter,
        nbPlayersToDisplay: Int
    ): Publisher<DataState<Map<String, List<SealedGameEventStatus>>, Throwable>>

    fun getSchedule(
        url: String,
        league: TeamEntity.League
    ): Publisher<DataState<ScoreboardSchedule, Throwable>>

    /**
     * Takes the same leagues, time filter and player count as getScoreboard but no url.
     */
    fun getEventsFromLeagues(
        leagues: ConfigurationUseCase.ScoreboardLeagues,
        timeFilter: ScoreboardTimeFilter,
        nbPlayersToDisplay: Int
    ): Flow<List<ScoreboardEvent>>
}
