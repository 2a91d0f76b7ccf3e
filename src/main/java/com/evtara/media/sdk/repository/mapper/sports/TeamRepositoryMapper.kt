/*
 * Declares how team injuries, details and transactions are fetched, each as a Publisher of
 * DataState carrying a response or a Throwable. Injuries and details are always delivered in
 * next-gen response types, whichever source the flag selects.
 */
package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamDetailsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamInjuriesResponse
import com.evtara.media.sdk.viewmodel.teamdetails.TransactionsResponse
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface TeamRepositoryMapper{
    fun getInjuries(
        useNextGenSportsApi: Boolean,
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int
    ): Publisher<DataState<NextGenTeamInjuriesResponse, Throwable>>

    /**
     * Unlike the other two calls, this one takes no url, only the sport, league and competitor.
     */
    fun getTeamDetails(
        useNextGenSportsApi: Boolean,
        sport: Sport,
        leagueDatacrunchId: String,
        competitorId: Int
    ): Publisher<DataState<NextGenTeamDetailsResponse, Throwable>>

    fun getTransactions(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        competitorId: Int
    ): Publisher<DataState<TransactionsResponse, Throwable>>
}
