/*
 * Loads team details, injuries and transactions through three data sources, reading each with a
 * cache-keyed request whose fetch block calls GameStatusApi. Every request uses USE_CACHE and the
 * same 5000L value. Each key is built from all the parameters, so identical arguments share a
 * cache entry and different ones are kept apart. mapToValue turns each data source result into a
 * DataState publisher. The fetch work lives in companion helpers that receive the repository
 * explicitly to reach its API field.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.ExpiringExecutableDataSourceRequest
import com.evtara.media.sdk.datasource.InjuriesDataSource
import com.evtara.media.sdk.datasource.TeamDetailsDataSource
import com.evtara.media.sdk.datasource.TransactionsDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.repository.TeamRepository
import com.evtara.media.sdk.viewmodel.injuries.InjuriesResponse
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsResponse
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsResponse
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class TeamRepositoryImpl(
    private val gameStatusApi: GameStatusApi,
    private val teamDetailsResponseSourceType: TeamDetailsDataSource,
    private val injuriesResponseSourceType: InjuriesDataSource,
    private val transactionsResponseSourceType: TransactionsDataSource
) : TeamRepository {

    /**
     * As an example, customKey "x", league "abc" and competitor 12 give the key
     * "teamDetails-x-abc-12". No url is part of this key.
     */
    override fun getTeamDetails(
        sport: Sport,
        leagueDatacrunchId: String,
        competitorId: Int
    ): Publisher<DataState<TeamDetailsResponse, Throwable>> = teamDetailsResponseSourceType.read(
        ExpiringExecutableDataSourceRequest(
            "teamDetails-${sport.customKey}-$leagueDatacrunchId-$competitorId",
            5000L,
            DataSourceRequest.Type.USE_CACHE
        ) {
            // Here this resolves to the repository instance, which the companion helper needs in
            // order to reach the private gameStatusApi.
            fetchTeamInfoPublisher(this, sport, leagueDatacrunchId, competitorId)
        }
    ).mapToValue()

    /**
     * Unlike the team details key, this key includes the url, so the same team fetched from two
     * urls is cached separately.
     */
    override fun getInjuries(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int
    ): Publisher<DataState<InjuriesResponse, Throwable>> = injuriesResponseSourceType.read(
        ExpiringExecutableDataSourceRequest(
            "injuries-$url-${sportType.customKey}-$leagueDatacrunchId-$competitorId",
            5000L,
            DataSourceRequest.Type.USE_CACHE
        ) {
            fetchInjuriesPublisher(this, url, sportType, leagueDatacrunchId, competitorId)
        }
    ).mapToValue()

    /**
     * The key scheme matches the injuries one but uses a transactions prefix, so the two keys
     * differ even for identical arguments.
     */
    override fun getTransactions(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int
    ): Publisher<DataState<TransactionsResponse, Throwable>> = transactionsResponseSourceType.read(
        ExpiringExecutableDataSourceRequest(
            "transactions-$url-${sportType.customKey}-$leagueDatacrunchId-$competitorId",
            5000L,
            DataSourceRequest.Type.USE_CACHE
        ) {
            fetchTransactionsPublisher(this, url, sportType, leagueDatacrunchId, competitorId)
        }
    ).mapToValue()

    companion object {

        // Helpers in the companion object have no instance of their own, so each takes the
        // repository as an argument and forwards its parameters unchanged to the matching API
        // call.
        private fun fetchTeamInfoPublisher(
            repository: TeamRepositoryImpl,
            sport: Sport,
            leagueDatacrunchId: String,
            competitorId: Int
        ) = repository.gameStatusApi.fetchTeamInfo(sport, leagueDatacrunchId, competitorId)

        private fun fetchInjuriesPublisher(
            repository: TeamRepositoryImpl,
            url: String,
            sport: Sport,
            leagueDatacrunchId: String,
            competitorId: Int
        ) = repository.gameStatusApi.fetchTeamInjuries(url, sport, leagueDatacrunchId, competitorId)

        private fun fetchTransactionsPublisher(
            repository: TeamRepositoryImpl,
            url: String,
            sport: Sport,
            leagueDatacrunchId: String,
            competitorId: Int
        ) = repository.gameStatusApi.fetchTransactions(url, sport, leagueDatacrunchId, competitorId)
    }
}
