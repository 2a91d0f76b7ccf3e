/*
 * Declares fetches of a team's details, injuries and transactions, each returned as a Publisher of
 * DataState holding a response or a Throwable. All three take a sport and a league id plus a
 * nullable competitor id; injuries and transactions also take a url.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamDetailsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamInjuriesResponse
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsResponse
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface TeamUseCase {
    /**
     * Like getInjuries, this takes a useNextGenSportsApi flag.
     */
    fun getTeamDetails(
        useNextGenSportsApi: Boolean,
        sport: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?
    ): Publisher<DataState<NextGenTeamDetailsResponse, Throwable>>

    fun getInjuries(
        useNextGenSportsApi: Boolean,
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?
    ): Publisher<DataState<NextGenTeamInjuriesResponse, Throwable>>

    /**
     * Unlike the other two, this has no useNextGenSportsApi flag, and it yields a
     * TransactionsResponse from the viewmodel package.
     */
    fun getTransactions(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int?
    ): Publisher<DataState<TransactionsResponse, Throwable>>
}
