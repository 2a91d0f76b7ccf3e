/*
 * Routes each league request to one of two repositories and adapts the results so that both paths
 * emit the same Publisher of DataState type. The next-gen repository returns a coroutine Flow,
 * which is bridged with asPublisher before any mapping. The other repository already returns
 * Publishers, which are mapped in place or passed through.
 */
package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.extensions.mapDataStateValue
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.LeagueLeadersStatsResponseWrapper
import com.evtara.media.sdk.model.datacrunch.response.SealedLeagueLeadersResponse
import com.evtara.media.sdk.model.datacrunch.response.toNextGen
import com.evtara.media.sdk.model.nextgensports.response.NextGenLeaguePlayerBiosResponse
import com.evtara.media.sdk.repository.LeagueRepository
import com.evtara.media.sdk.repository.nextgenstats.NextGenLeagueRepository
import com.evtara.media.sdk.viewmodel.injuries.InjuriesResponse
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class LeagueRepositoryMapperImpl(
    private val leagueRepository: LeagueRepository,
    private val leagueNextGenRepository: NextGenLeagueRepository
) : LeagueRepositoryMapper {

    override fun getLeagueLeaders(
        isNextGen: Boolean,
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Publisher<DataState<SealedLeagueLeadersResponse, Throwable>> {
        // The identity mapDataStateValue keeps the next-gen value as it is but lets it be typed as
        // SealedLeagueLeadersResponse. The other value only fits that type once it is wrapped in
        // LeagueLeadersStatsResponseWrapper.
        return if (isNextGen) leagueNextGenRepository
            .fetchLeagueLeaders(url, sportType, leagueDatacrunchId)
            .asPublisher()
            .mapDataStateValue { it }
        else leagueRepository
            .fetchLeagueLeaders(url, sportType, leagueDatacrunchId)
            .mapDataStateValue { LeagueLeadersStatsResponseWrapper(it) }
    }

    override fun getInjuries(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Publisher<DataState<List<InjuriesResponse>, Throwable>> {
        // There is no next-gen branch, so injuries always come from leagueRepository and are
        // passed through unchanged.
        return leagueRepository.getInjuries(url, sportType, leagueDatacrunchId)
    }

    override fun getPlayerBios(
        isNextGen: Boolean,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Publisher<DataState<List<NextGenLeaguePlayerBiosResponse>, Throwable>> {
        // Both branches yield lists of next-gen bios. The next-gen path only needs its Flow
        // converted, while the other path maps its data value through toNextGen.
        return if (isNextGen) {
            leagueNextGenRepository
                .fetchPlayerBios(sportType, leagueDatacrunchId)
                .asPublisher()
        } else {
            leagueRepository
                .fetchPlayerBios(sportType, leagueDatacrunchId)
                .mapData { it.toNextGen() }
        }
    }
}
