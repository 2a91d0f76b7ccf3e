package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.ExpiringExecutableDataSourceRequest
import com.evtara.media.sdk.datasource.FreeAgencyResponseDataSource
import com.evtara.media.sdk.datasource.NextGenFreeAgencyResponseDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.response.NextGenSigning
import com.evtara.media.sdk.repository.FreeAgencyTrackerRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

/**
 * A league's free agency signings, from Next Gen Stats when the league uses it, else from DataCrunch, cached a short
 * while as the trade and draft trackers cache theirs.
 */
@Single
@Instrumented
class FreeAgencyTrackerRepositoryImpl(
    private val gameStatusApi: GameStatusApi,
    private val nextGenStatsApi: NextGenStatsApi,
    private val freeAgencyResponseDataSource: FreeAgencyResponseDataSource,
    private val nextGenFreeAgencyResponseDataSource: NextGenFreeAgencyResponseDataSource,
) : FreeAgencyTrackerRepository {

    override fun getFreeAgency(
        league: TeamEntity.League,
        leagueDatacrunchId: String
    ): Flow<DataState<List<NextGenSigning>, Throwable>> {
        // Both branches key by sport and league, so leagues of different sports never share an entry.
        return if (league.useNextGenSportsApi) {
            nextGenFreeAgencyResponseDataSource.read(
                ExpiringExecutableFlowDataSourceRequest(
                    league.sportType.customKey + "-" + leagueDatacrunchId,
                    FREE_AGENCY_TRACKER_TTL
                ) { nextGenStatsApi.fetchSignings(league.sportType, leagueDatacrunchId) }
            ).mapToValue()
        } else {
            freeAgencyResponseDataSource.read(
                ExpiringExecutableDataSourceRequest(
                    league.sportType.customKey + "-" + leagueDatacrunchId,
                    FREE_AGENCY_TRACKER_TTL
                ) { gameStatusApi.fetchSignings(league.sportType, leagueDatacrunchId) }
            ).mapToValue().asFlow()
        }
    }

    companion object {
        /** Milliseconds a league's signings stay cached. */
        private const val FREE_AGENCY_TRACKER_TTL = 5000L
    }
}
