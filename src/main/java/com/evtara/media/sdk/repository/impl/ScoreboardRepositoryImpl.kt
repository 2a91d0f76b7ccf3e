/*
 * Serves scoreboard and schedule data through two data sources, each request carrying a
 * five-second expiry and a cache key taken from its URL. The scoreboard call first turns the time
 * filter into either a date string or a week id. It then builds the URL key and the fetch from
 * those same values, and both results pass through mapToValue before being returned.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.ExpiringExecutableDataSourceRequest
import com.evtara.media.sdk.datasource.ScoreboardEntityDataSource
import com.evtara.media.sdk.datasource.ScoreboardScheduleDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.datacrunch.ScoreboardApi
import com.evtara.media.sdk.model.configuration.scoreboard.ScoreboardEntity
import com.evtara.media.sdk.model.configuration.scoreboard.schedule.ScoreboardSchedule
import com.evtara.media.sdk.model.domain.ScoreboardTimeFilter
import com.evtara.media.sdk.repository.ScoreboardRepository
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class ScoreboardRepositoryImpl(private val scoreboardApi: ScoreboardApi,
                               private val scoreboardEntityDataSourceType: ScoreboardEntityDataSource,
                               private val scoreboardScheduleDataSourceType: ScoreboardScheduleDataSource
): ScoreboardRepository {

    override fun getScoreboard(url: String,
                               leagues: List<String>,
                               timeFilter: ScoreboardTimeFilter,
                               nbPlayersToDisplay: Int
    ): Publisher<DataState<ScoreboardEntity, Throwable>> {
        // For a Day or Week filter, exactly one of date and weekId is set and the other stays
        // null, so the key and the fetch see the same pair. A None filter returns a single pending
        // state without building any request.
        val date: String?
        val weekId: Int?
        when (timeFilter) {
            is ScoreboardTimeFilter.Day -> {
                date = timeFilter.date.format(FORMAT_YYYY_MM_DD)
                weekId = null
            }
            is ScoreboardTimeFilter.Week -> {
                date = null
                weekId = timeFilter.weekId
            }
            is ScoreboardTimeFilter.None -> return just(DataState.pending())
        }

        // The key comes from resolveScoreboardUrl with the same arguments as fetchScoreboard.
        // Changing leagues, player count, date or week therefore selects another cache entry
        // whenever the resolved URL reflects the change.
        val request = ExpiringExecutableDataSourceRequest(
            cacheableId = scoreboardApi.resolveScoreboardUrl(url = url, leagues = leagues, nbPlayersToDisplay = nbPlayersToDisplay, date = date, weekId = weekId),
            expiredInMilliseconds = SCOREBOARD_CACHE_DURATION,
            requestType = DataSourceRequest.Type.REFRESH_CACHE,
        ) {
            scoreboardApi.fetchScoreboard(url = url, leagues = leagues, nbPlayersToDisplay = nbPlayersToDisplay, date = date, weekId = weekId)
        }
        return scoreboardEntityDataSourceType.read(request).mapToValue()
    }

    override fun getSchedule(url: String): Publisher<DataState<ScoreboardSchedule, Throwable>> {
        // The schedule is keyed by its URL alone and shares the scoreboard's expiry.
        val request = ExpiringExecutableDataSourceRequest(
            cacheableId = url,
            expiredInMilliseconds = SCOREBOARD_CACHE_DURATION,
            requestType = DataSourceRequest.Type.REFRESH_CACHE,
        ) {
            scoreboardApi.fetchSchedule(url = url)
        }
        return scoreboardScheduleDataSourceType.read(request).mapToValue()
    }

    companion object {
        private const val MILLIS_IN_SECOND = 1000L
        private const val SCOREBOARD_REFRESH_RATE = 5L
        private const val FORMAT_YYYY_MM_DD = "yyyy-MM-dd"

        /**
         * 5 × 1000 gives 5000 ms, the expiry passed to both requests.
         */
        private const val SCOREBOARD_CACHE_DURATION = SCOREBOARD_REFRESH_RATE * MILLIS_IN_SECOND
    }

}
