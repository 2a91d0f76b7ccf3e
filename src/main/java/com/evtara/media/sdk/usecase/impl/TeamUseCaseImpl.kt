/*
 * Passes team injury, team detail and transaction requests straight to TeamRepositoryMapper and
 * returns its publishers as they are. The only change it makes is turning a null competitor id
 * into -1.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamDetailsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamInjuriesResponse
import com.evtara.media.sdk.repository.mapper.sports.TeamRepositoryMapper
import com.evtara.media.sdk.usecase.TeamUseCase
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class TeamUseCaseImpl(
    private val teamRepositoryMapper: TeamRepositoryMapper
) : TeamUseCase {
    /**
     * A null competitorId is sent as -1, because the mapper takes a non-null Int. The other two
     * methods do the same.
     */
    override fun getInjuries(
        useNextGenSportsApi: Boolean,
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?
    ): Publisher<DataState<NextGenTeamInjuriesResponse, Throwable>> =
        teamRepositoryMapper.getInjuries(
            useNextGenSportsApi, url, sportType, leagueDatacrunchId, competitorId ?: -1
        )

    /**
     * Unlike injuries and transactions, the details request takes no url. The API choice comes
     * only from the flag and the sport.
     */
    override fun getTeamDetails(
        useNextGenSportsApi: Boolean,
        sport: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?
    ): Publisher<DataState<NextGenTeamDetailsResponse, Throwable>> =
        teamRepositoryMapper.getTeamDetails(
            useNextGenSportsApi, sport, leagueDatacrunchId, competitorId ?: -1
        )

    /**
     * This request has no next-gen API flag, so the mapper decides which source to use from the
     * url, sport, league and competitor alone.
     */
    override fun getTransactions(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?
    ): Publisher<DataState<TransactionsResponse, Throwable>> = teamRepositoryMapper.getTransactions(
        url, sportType, leagueDatacrunchId, competitorId ?: -1
    )
}
