/*
 * Serves a player's bio from one of two repositories chosen by the isNextGen flag. It converts the
 * result so that both paths emit a Publisher of DataState holding a NextGenPlayerBioResponse.
 */
package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerBioResponse
import com.evtara.media.sdk.repository.PlayerRepository
import com.evtara.media.sdk.repository.nextgenstats.NextGenPlayerRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class PlayerRepositoryMapperImpl(
    private val playerRepository: PlayerRepository,
    private val nextGenPlayerRepository: NextGenPlayerRepository
) : PlayerRepositoryMapper {

    override fun getBio(
        isNextGen: Boolean,
        sportType: Sport,
        leagueDatacrunchId: String,
        playerId: Int
    ): Publisher<DataState<NextGenPlayerBioResponse, Throwable>> {
        // The next-gen repository returns a Flow that only needs asPublisher. The other repository
        // already returns a Publisher, whose data is converted with toNextGen so that downstream
        // code handles a single bio shape.
        return if (isNextGen) {
            nextGenPlayerRepository
                .fetchBio(sportType, leagueDatacrunchId, playerId)
                .asPublisher()
        } else {
            playerRepository
                .fetchBio(sportType, leagueDatacrunchId, playerId)
                .mapData { it.toNextGen() }
        }
    }
}
