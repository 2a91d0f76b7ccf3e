/*
 * Builds a cached request for one player's bio and reads it through the player bio data source.
 * The data source then decides when the wrapped API fetch runs.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.PlayerBioDataSource
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.PlayerBioResponse
import com.evtara.media.sdk.repository.PlayerRepository
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class PlayerRepositoryImpl(private val gameStatusApi: GameStatusApi,
                           private val playerBioDataSourceType: PlayerBioDataSource) : PlayerRepository {

    override fun fetchBio(sportType: Sport, leagueDatacrunchId: String, playerId: Int): Publisher<DataState<PlayerBioResponse, Throwable>> {
        // The key joins sport, league and player. For example, league "123" and player 45 give
        // "playerBio-<customKey>-123-45", so each player gets its own cache entry per league and
        // sport.
        val request = ExecutableDataSourceRequest("playerBio-${sportType.customKey}-$leagueDatacrunchId-$playerId", DataSourceRequest.Type.REFRESH_CACHE) {
            // This method only wraps the call and never invokes it itself.
            gameStatusApi.fetchPlayerBio(sportType, leagueDatacrunchId, playerId)
        }
        return playerBioDataSourceType.read(request)
    }
}
