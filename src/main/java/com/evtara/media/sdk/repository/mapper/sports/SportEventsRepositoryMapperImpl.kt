package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.datacrunch.response.CompetitorStatsResponse
import com.evtara.media.sdk.model.datacrunch.response.TeamLeadersResponse
import com.evtara.media.sdk.model.nextgensports.NextGenRacingTournamentCompetitor
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTimelineResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenScheduleV2Response
import com.evtara.media.sdk.model.nextgensports.response.NextGenTournamentStatus
import com.evtara.media.sdk.repository.GameStatusRepository
import com.evtara.media.sdk.repository.nextgenstats.NextGenGameStatusRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.asPublisher
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Reads a league's events from the backend its configuration names: Next Gen Stats for a league with
 * `useNextGenSportsApi`, DataCrunch otherwise. Calls that name the league by its DataCrunch id find it
 * in the current configuration; a league it does not list gives an error state.
 */
@Single
@Instrumented
internal class SportEventsRepositoryMapperImpl(
    private val gameStatusRepository: GameStatusRepository,
    private val nextGenGameStatusRepository: NextGenGameStatusRepository,
    private val configurationUseCase: ConfigurationUseCase,
    private val environmentUseCase: EnvironmentUseCase,
) : SportEventsRepositoryMapper {

    private fun findLeague(leagueDatacrunchId: String): TeamEntity.League? =
        configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(leagueDatacrunchId)

    private fun <T> unknownLeague(leagueDatacrunchId: String): DataState<T, Throwable> =
        DataState.error(IllegalArgumentException("No league $leagueDatacrunchId in the configuration"))

    override fun getEvents(
        leagueDatacrunchId: String,
        eventIds: String,
        maxNumberOfEvents: Int
    ): Publisher<DataState<List<SealedGameEventStatus>, Throwable>> {
        val league = findLeague(leagueDatacrunchId) ?: return just(unknownLeague(leagueDatacrunchId))
        return if (league.useNextGenSportsApi) {
            getNextGenEvents(leagueDatacrunchId, eventIds, maxNumberOfEvents)
        } else {
            gameStatusRepository.getEvents(league.sportType, leagueDatacrunchId, eventIds, maxNumberOfEvents)
                .mapData { events -> events.map { it as SealedGameEventStatus } }
        }
    }

    override fun getNextGenEvents(
        leagueDatacrunchId: String,
        eventIds: String,
        maxNumberOfEvents: Int
    ): Publisher<DataState<List<SealedGameEventStatus>, Throwable>> =
        nextGenGameStatusRepository.getEvents(sportOf(leagueDatacrunchId), leagueDatacrunchId, eventIds, maxNumberOfEvents)
            .mapValue { events -> events.map { it as SealedGameEventStatus } }
            .asPublisher()

    override fun getEvent(
        league: TeamEntity.League,
        eventId: String,
        nbPlayersToDisplay: Int?
    ): Publisher<DataState<SealedGameEventStatus, Throwable>> =
        if (league.useNextGenSportsApi) {
            getNextGenEvent(league.datacrunchId, eventId, nbPlayersToDisplay)
        } else {
            gameStatusRepository.getEvent(league.sportType, league.datacrunchId, eventId, nbPlayersToDisplay)
                .mapData { it as SealedGameEventStatus }
        }

    override fun getNextGenEvent(
        leagueDatacrunchId: String,
        eventId: String,
        maximumNumberOfPlayers: Int?
    ): Publisher<DataState<SealedGameEventStatus, Throwable>> =
        nextGenGameStatusRepository.getEvent(sportOf(leagueDatacrunchId), leagueDatacrunchId, eventId, maximumNumberOfPlayers)
            .mapValue { it as SealedGameEventStatus }
            .asPublisher()

    override fun getEvent(
        leagueId: String,
        eventId: String,
        maximumNumberOfPlayers: Int?,
        nextGenEventId: String?
    ): Publisher<DataState<SealedGameEventStatus, Throwable>> {
        val league = findLeague(leagueId) ?: return just(unknownLeague(leagueId))
        // A league on Next Gen Stats may know the event under its own id.
        return getEvent(league, if (league.useNextGenSportsApi) nextGenEventId ?: eventId else eventId, maximumNumberOfPlayers)
    }

    override fun getTournamentStatus(
        leagueId: String,
        eventId: String,
        playerIds: String?,
        maximumNumberOfPlayers: Int?
    ): Flow<DataState<NextGenTournamentStatus, Throwable>> =
        nextGenGameStatusRepository.getTournamentStatus(sportOf(leagueId), leagueId, eventId)

    override fun getScheduleLeagueSeason(
        sport: Sport,
        leagueDatacrunchId: String,
        association: String
    ): Flow<DataState<List<NextGenScheduleV2Response>, Throwable>> {
        val league = findLeague(leagueDatacrunchId) ?: return flowOf(unknownLeague(leagueDatacrunchId))
        return if (league.useNextGenSportsApi) {
            nextGenGameStatusRepository.getScheduleLeagueSeason(sport, leagueDatacrunchId)
        } else {
            gameStatusRepository.getScheduleLeagueSeason(sport, leagueDatacrunchId, association).asFlow()
                .mapValue { schedule -> schedule.map { it.toNextGen() } }
        }
    }

    override fun getTournament(
        leagueId: String,
        eventId: String,
        playerIds: String?,
        maximumNumberOfPlayers: Int?,
        nextGenEventId: String?
    ): Publisher<DataState<SealedGameEventStatus.SealedPlayerEventStatus, Throwable>> {
        val league = findLeague(leagueId) ?: return just(unknownLeague(leagueId))
        return if (league.useNextGenSportsApi) {
            nextGenGameStatusRepository.getTournament(league.sportType, leagueId, nextGenEventId ?: eventId, playerIds, maximumNumberOfPlayers)
                .mapValue { it as SealedGameEventStatus.SealedPlayerEventStatus }
                .asPublisher()
        } else {
            getTournament(league.sportType, leagueId, league.cmsIdentifiers?.association.orEmpty(), eventId, playerIds, maximumNumberOfPlayers)
        }
    }

    override fun getTournament(
        sport: Sport,
        leagueDatacrunchId: String,
        association: String,
        eventId: String,
        playerIds: String?,
        nbPlayersToDisplay: Int?
    ): Publisher<DataState<SealedGameEventStatus.SealedPlayerEventStatus, Throwable>> =
        gameStatusRepository.getTournament(sport, leagueDatacrunchId, association, eventId, playerIds, nbPlayersToDisplay)
            .mapData { it as SealedGameEventStatus.SealedPlayerEventStatus }

    override fun getRacingTournament(
        leagueId: String,
        eventId: String,
        statType: String,
        playerIds: String?,
        maximumNumberOfPlayers: Int?
    ): Publisher<DataState<List<NextGenRacingTournamentCompetitor>, Throwable>> =
        nextGenGameStatusRepository.getRacingTournament(leagueId, eventId, statType, playerIds, maximumNumberOfPlayers).asPublisher()

    override fun getEventVideoHighlights(
        url: String?,
        sport: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        requestType: DataSourceRequest.Type
    ): Publisher<DataState<List<EventVideoInfo.Value>, Throwable>> =
        gameStatusRepository.getEventVideoHighlights(url, sport, leagueDatacrunchId, eventId, requestType)

    override fun fetchEventTimeline(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Flow<DataState<NextGenEventTimelineResponse, Throwable>> =
        // The timeline is read from Next Gen Stats only, whichever backend the league's scores use.
        nextGenGameStatusRepository.fetchEventTimeline(url, sportType, leagueDatacrunchId, eventId)

    override fun getEventPlayerStats(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<TeamLeadersResponse, Throwable>> =
        gameStatusRepository.getEventPlayerStats(url, sportType, leagueDatacrunchId, eventId)

    override fun getEventTeamStats(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<CompetitorStatsResponse, Throwable>> =
        gameStatusRepository.getEventTeamStats(url, sportType, leagueDatacrunchId, eventId)

    /** The sport of the league the configuration lists under [leagueDatacrunchId]. */
    private fun sportOf(leagueDatacrunchId: String): Sport = findLeague(leagueDatacrunchId)?.sportType ?: Sport.EMPTY
}
