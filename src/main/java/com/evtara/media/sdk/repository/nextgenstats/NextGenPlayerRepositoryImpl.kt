/*
 * Serves a single player's bio through NextGenPlayerBioInfoDataSource. It wraps a NextGenStatsApi
 * call in an expiring USE_CACHE request keyed per sport, league and player. The data source's flow
 * is then passed through mapToValue.
 */
package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.datasource.NextGenPlayerBioInfoDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerBioResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single
import kotlin.time.Duration.Companion.minutes

@Single
@Instrumented
class NextGenPlayerRepositoryImpl(
    private val nextGenStatsApi: NextGenStatsApi,
    private val nextGenPlayerBioInfoDataSource: NextGenPlayerBioInfoDataSource
) : NextGenPlayerRepository {
    override fun fetchBio(sportType: Sport, leagueDatacrunchId: String, playerId: Int): Flow<DataState<NextGenPlayerBioResponse, Throwable>> {
        // The key includes the player id, so each player gets a separate entry: customKey "x",
        // league "123" and player 7 give "playerBio-x-123-7".
        val key = "playerBio-${sportType.customKey}-$leagueDatacrunchId-$playerId"
        // The expiry is 5 minutes, which is 300000 milliseconds, far longer than the 5000 the
        // league repository passes in the same position.
        return nextGenPlayerBioInfoDataSource.read(
            ExpiringExecutableFlowDataSourceRequest(
                key,
                5.minutes.inWholeMilliseconds,
                FlowDataSourceRequest.Type.USE_CACHE
            ) {
                // This block runs only when the data source executes the request.
                nextGenStatsApi.fetchPlayerBio(sportType, leagueDatacrunchId, playerId)
            }
        ).mapToValue()
    }
}
