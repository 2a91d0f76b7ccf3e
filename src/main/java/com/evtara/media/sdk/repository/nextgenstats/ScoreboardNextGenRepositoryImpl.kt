/*
 * Serves schedule and scoreboard data through caching data sources, using expiring requests that
 * last five seconds and that run the matching API fetch. getSchedule uses the raw URL as its cache
 * key. getScoreboard first turns the time filter into a date or a week id, then uses the resolved
 * scoreboard URL as the key and passes the same parameters to the fetch. Both methods unwrap the
 * data-source result with mapToValue.
 */
package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.datasource.ScoreboardNextGenEntityDataSource
import com.evtara.media.sdk.datasource.ScoreboardScheduleNextGenDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.scoreboard.schedule.nextgen.NextGenScoreboardSchedule
import com.evtara.media.sdk.model.domain.ScoreboardTimeFilter
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.koin.core.annotation.Single

@Single
@Instrumented
class ScoreboardNextGenRepositoryImpl(
    private val nextGenStatsApi: NextGenStatsApi,
    private val scoreboardNextGenEntityDataSource: ScoreboardNextGenEntityDataSource,
    private val scoreboardScheduleNextGenDataSource: ScoreboardScheduleNextGenDataSource
) : ScoreboardNextGenRepository {
    override fun getSchedule(url: String): Flow<DataState<NextGenScoreboardSchedule, Throwable>> =
        scoreboardScheduleNextGenDataSource
            .read(
                request = ExpiringExecutableFlowDataSourceRequest(
                    key = url,
                    duration = refreshIntervalSeconds * 1000
                ) {
                    nextGenStatsApi.fetchSchedule(url)
                }
            )
            .mapToValue()

    override fun getScoreboard(
        url: String,
        leagues: List<String>,
        timeFilter: ScoreboardTimeFilter,
        nbPlayersToDisplay: Int
    ): Flow<DataState<Map<String, List<SealedGameEventStatus.NextGenEvent>>, Throwable>> {
        val dateParam: String?
        val weekIdParam: Int?

        when (timeFilter) {
            is ScoreboardTimeFilter.Day -> {
                // A day filter sends only the date, formatted year-month-day, and no week id.
                dateParam = timeFilter.date.format("yyyy-MM-dd")
                weekIdParam = null
            }

            is ScoreboardTimeFilter.Week -> {
                dateParam = null
                // A week filter sends only the week id and no date.
                weekIdParam = timeFilter.weekId
            }

            is ScoreboardTimeFilter.None -> {
                // With no filter nothing is fetched: the flow emits a single pending state and
                // then completes.
                return flowOf(DataState.pending())
            }
        }

        return scoreboardNextGenEntityDataSource
            .read(
                request = ExpiringExecutableFlowDataSourceRequest(
                    key = nextGenStatsApi.resolveScoreboardUrl(url, leagues, nbPlayersToDisplay, dateParam, weekIdParam),
                    duration = refreshIntervalSeconds * 1000,
                    type = FlowDataSourceRequest.Type.USE_CACHE
                ) {
                    nextGenStatsApi.fetchScoreboard(url, leagues, nbPlayersToDisplay, dateParam, weekIdParam)
                }
            )
            .mapToValue()
    }

    companion object {
        /**
         * Both methods use this expiry window, given in seconds.
         */
        private const val refreshIntervalSeconds = 5L
    }
}
