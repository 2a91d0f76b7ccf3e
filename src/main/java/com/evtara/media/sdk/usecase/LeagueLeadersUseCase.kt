/*
 * Declares the league leaders flow. getLeadersData fetches a SealedSeasonStatsResponse as a
 * DataState stream. getLeaders turns such a response into section view models for the selected
 * section and season type keys, guided by configured stats groups. playersDataFromResponse
 * converts the player entries for one stat into LeaderData. The nullable league entity and logo
 * type are passed into both conversion methods.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.IKeyedLabel
import com.evtara.media.sdk.model.configuration.navigation.page.LeadersPage
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.response.LeadersPlayerResponse
import com.evtara.media.sdk.model.datacrunch.response.SealedSeasonStatsResponse
import com.evtara.media.sdk.usecase.widgets.LeaderData
import com.evtara.media.sdk.viewmodel.leagues.LeadersListener
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersSectionViewModel
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface LeagueLeadersUseCase {
    /**
     * Returns a plain list synchronously rather than a stream, so a caller first obtains a
     * response from getLeadersData and then converts each emitted value.
     */
    fun getLeaders(
        statsResponse: SealedSeasonStatsResponse,
        selectedSectionKey: String,
        selectedSeasonTypeKey: String,
        sectionsFromConfig: List<LeadersPage.StatsGroup>,
        listener: LeadersListener,
        leagueEntity: TeamEntity.League?,
        logoType: LogoType
    ): List<LeagueLeadersSectionViewModel>

    fun playersDataFromResponse(
        playersResponse: List<LeadersPlayerResponse>,
        stat: IKeyedLabel,
        leagueEntity: TeamEntity.League?,
        logoType: LogoType
    ): List<LeaderData>

    fun getLeadersData(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String
    ): Publisher<DataState<SealedSeasonStatsResponse, Throwable>>
}
