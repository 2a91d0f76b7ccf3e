/*
 * Implements StandingsRepositoryMapper as a Koin singleton by delegating to two repositories.
 * StandingsRepository already returns Publishers, while NextGenStandingsRepository results are
 * converted with asPublisher. Wild-card standings come only from the first repository, cup-group
 * and player-list only from the second. Only getStandings chooses between them at run time.
 */
package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.stats.standings.PlayerListResponse
import com.evtara.media.sdk.model.datacrunch.stats.standings.Standings
import com.evtara.media.sdk.model.datacrunch.stats.standings.StandingsWildCard
import com.evtara.media.sdk.model.nextgensports.standing.NextGenCupGroupStandingResponse
import com.evtara.media.sdk.repository.StandingsRepository
import com.evtara.media.sdk.repository.nextgenstats.NextGenStandingsRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class StandingsRepositoryMapperImpl(
    private val standingsRepository: StandingsRepository,
    private val nextGenStandingsRepository: NextGenStandingsRepository,
    private val brand: Brand
) : StandingsRepositoryMapper {

    /**
     * With isNextGen true, the next-gen repository serves the url and its values are reshaped.
     * With false, the older repository's stream is returned as is.
     */
    override fun getStandings(url: String, isNextGen: Boolean): Publisher<DataState<List<Standings>, Throwable>> =
        if (isNextGen) {
            // mapValue runs toStandings, with the injected brand, on the value each DataState
            // carries. asPublisher then adapts the Flow to the Publisher the interface requires.
            nextGenStandingsRepository
                .getStandings(url)
                .mapValue { standing ->
                    standing.toStandings(brand)
                }
                .asPublisher()
        } else {
            // No brand mapping or conversion on this branch.
            standingsRepository.getStandings(url)
        }

    override fun getStandingsWildCard(url: String): Publisher<DataState<List<StandingsWildCard>, Throwable>> =
        standingsRepository.getStandingsWildCard(url)

    /**
     * asPublisher yields a cold Publisher, so the Flow starts only when a subscriber requests
     * data.
     */
    override fun getStandingsCupGroup(url: String): Publisher<DataState<NextGenCupGroupStandingResponse, Throwable>> =
        nextGenStandingsRepository.getStandingsCupGroup(url).asPublisher()

    override fun getStandingsPlayerList(
        url: String,
        leagueDatacrunchId: String,
        sportType: Sport
    ): Publisher<DataState<PlayerListResponse, Throwable>> =
        nextGenStandingsRepository.getStandingsPlayerList(url, leagueDatacrunchId, sportType).asPublisher()
}
