/*
 * Routes team injuries and details to the next-gen or the legacy repository according to a flag.
 * Legacy results are converted into next-gen response types, so callers receive one shape.
 * Next-gen results arrive as flows, are turned into Publishers and pass through identity
 * functions, so that both branches end with the same mapDataStateValue step. Transactions always
 * come straight from the legacy teamRepository, without conversion.
 */
package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.extensions.mapDataStateValue
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamDetailsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamInjuriesResponse
import com.evtara.media.sdk.repository.TeamRepository
import com.evtara.media.sdk.repository.nextgenstats.NextGenTeamRepository
import com.evtara.media.sdk.viewmodel.injuries.InjuriesResponse
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsResponse
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsResponse
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class TeamRepositoryMapperImpl(
    private val teamRepository: TeamRepository,
    private val nextGenTeamRepository: NextGenTeamRepository,
) : TeamRepositoryMapper {

    /**
     * Wraps the toNextGen conversion in a function reference that mapDataStateValue can take.
     */
    private fun toNextGenInjuries(it: InjuriesResponse): NextGenTeamInjuriesResponse {
        return it.toNextGen()
    }

    /**
     * Identity mapping that gives the next-gen branch the same mapDataStateValue shape as the
     * legacy one.
     */
    private fun passInjuries(it: NextGenTeamInjuriesResponse): NextGenTeamInjuriesResponse {
        return it
    }

    override fun getInjuries(
        useNextGenSportsApi: Boolean,
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int
    ): Publisher<DataState<NextGenTeamInjuriesResponse, Throwable>> {
        return if (useNextGenSportsApi)
            // Both branches receive the same url, sport, league and competitor arguments; only the
            // source and the conversion differ.
            nextGenTeamRepository.fetchTeamInjuries(
                url,
                sportType,
                leagueDatacrunchId,
                competitorId
            ).asPublisher().mapDataStateValue(::passInjuries)
        else
            teamRepository.getInjuries(url, sportType, leagueDatacrunchId, competitorId)
                .mapDataStateValue(::toNextGenInjuries)
    }

    private fun passTeamDetails(it: NextGenTeamDetailsResponse): NextGenTeamDetailsResponse {
        return it
    }

    // Converts the legacy team details into the next-gen shape, indexing each stat entry.
    private fun toNextGenTeamDetails(teamDetailsResponse: TeamDetailsResponse): NextGenTeamDetailsResponse {
        val id = teamDetailsResponse.id
        val competitor = teamDetailsResponse.competitor
        // Ids follow the map's iteration order; for example, entries keyed "GP" then "PTS" get ids
        // 0 and 1. The stat name is used both as awayValue and as the full header. Each
        // LocalizeText gets the same text in both arguments.
        val stats = teamDetailsResponse.stats.entries.mapIndexed { index, t ->
            NextGenTeamDetailsResponse.Stat(
                id = index,
                awayValue = t.value.name,
                value = t.value.statData.value,
                ranking = t.value.statData.ranking,
                headerKeyValue = LocalizeText(t.key, t.key),
                headerFullKeyValue = LocalizeText(t.value.name, t.value.name),
            )
        }
        // The second and third constructor arguments are left null; only id, competitor and the
        // converted stats are carried over.
        return NextGenTeamDetailsResponse(
            id,
            null,
            null,
            competitor,
            stats
        )
    }

    override fun getTeamDetails(
        useNextGenSportsApi: Boolean,
        sport: Sport,
        leagueDatacrunchId: String,
        competitorId: Int
    ): Publisher<DataState<NextGenTeamDetailsResponse, Throwable>> {
        return if (useNextGenSportsApi)
            // The next-gen call takes the sport's customKey rather than the Sport object itself.
            nextGenTeamRepository.fetchTeamDetails(
                sport.customKey,
                leagueDatacrunchId,
                competitorId
            ).asPublisher().mapDataStateValue(::passTeamDetails)
        else
            teamRepository.getTeamDetails(
                sport,
                leagueDatacrunchId,
                competitorId
            ).mapDataStateValue(::toNextGenTeamDetails)
    }

    override fun getTransactions(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int
    ): Publisher<DataState<TransactionsResponse, Throwable>> {
        // There is no next-gen branch here; the legacy Publisher is returned unchanged.
        return teamRepository.getTransactions(
            url,
            sportType,
            leagueDatacrunchId,
            competitorId
        )
    }
}
