/*
 * Serves draft picks for a league and season as a Flow of DataState. The league's
 * useNextGenSportsApi flag chooses between the NextGen stats API and the game-status API. Each
 * path caches through its own data source, using the same key format and expiration. Both unwrap
 * the request result with mapToValue. The publisher-based path is converted with asFlow, so
 * callers see one return type.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.DraftPickResponseDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableDataSourceRequest
import com.evtara.media.sdk.datasource.NextGenDraftPickTrackerDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.response.NextGenDraftPick
import com.evtara.media.sdk.repository.DraftTrackerRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class DraftTrackerRepositoryImpl(
    private val gameStatusApi: GameStatusApi,
    private val nextGenStatsApi: NextGenStatsApi,
    private val draftPickResponseDataSource: DraftPickResponseDataSource,
    private val nextGenDraftPickTrackerDataSource: NextGenDraftPickTrackerDataSource,
) : DraftTrackerRepository {

    /**
     * The cache key joins the sport's custom key, the datacrunch id and the season: "x", 12 and
     * 2024 give "x-12-2024". Both branches build this same string, but they pass it to different
     * data sources.
     */
    override fun getDraftPicks(
        league: TeamEntity.League,
        season: Int,
    ): Flow<DataState<List<NextGenDraftPick>, Throwable>> {
        // The NextGen branch uses a flow-native request, so its result needs no conversion. The
        // other branch builds a Publisher request and converts it to a Flow at the end.
        return if (league.useNextGenSportsApi) {
            nextGenDraftPickTrackerDataSource.read(
                ExpiringExecutableFlowDataSourceRequest(
                    "${league.sportType.customKey}-${league.datacrunchId}-$season",
                    DraftPickExpirationTime,
                    executeBlock = { nextGenStatsApi.fetchDraftPicks(league.sportType, league.datacrunchId, season) },
                ),
            ).mapToValue()
        } else {
            draftPickResponseDataSource.read(
                ExpiringExecutableDataSourceRequest(
                    "${league.sportType.customKey}-${league.datacrunchId}-$season",
                    DraftPickExpirationTime,
                    block = { fetchDraftPicksPublisher(league, season) },
                ),
            ).mapToValue().asFlow()
        }
    }

    private fun fetchDraftPicksPublisher(
        league: TeamEntity.League,
        season: Int,
    ): Publisher<List<NextGenDraftPick>> {
        // The older API serves the NextGen model too, so callers get one type whichever API serves
        // the league.
        return gameStatusApi.fetchDraftPicks(league.sportType, league.datacrunchId, season)
    }

    companion object {
        /**
         * Passed as the expiration to both request types, so either branch keeps cached picks for
         * the same period.
         */
        private const val DraftPickExpirationTime = 5000L
    }
}
