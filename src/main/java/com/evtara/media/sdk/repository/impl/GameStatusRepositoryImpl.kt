package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.datasource.EventHighlightsDataSource
import com.evtara.media.sdk.datasource.EventPlayerStatsDataSource
import com.evtara.media.sdk.datasource.EventTeamStatsDataSource
import com.evtara.media.sdk.datasource.EventTimelineDataSource
import com.evtara.media.sdk.datasource.ExpiringExecutableDataSourceRequest
import com.evtara.media.sdk.datasource.GameStatusDataSource
import com.evtara.media.sdk.datasource.GameStatusListDataSource
import com.evtara.media.sdk.datasource.ScheduleLeagueSeasonDataSource
import com.evtara.media.sdk.datasource.mapToValue
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.datacrunch.response.CompetitorStatsResponse
import com.evtara.media.sdk.model.datacrunch.response.EventTimelineResponse
import com.evtara.media.sdk.model.datacrunch.response.TeamLeadersResponse
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.widgets.ScheduleV2Response
import com.evtara.media.sdk.repository.GameStatusRepository
import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * The game statuses and event widgets of the leagues still on DataCrunch. Koin keeps one instance,
 * so the data sources' caches are shared; each read is keyed by every argument of its request and
 * stays fresh for [TIME_TO_LIVE].
 */
@Single
@Instrumented
internal class GameStatusRepositoryImpl(
    private val gameStatusApi: GameStatusApi,
    private val gameStatusDataSource: GameStatusDataSource,
    private val gameStatusesDataSource: GameStatusListDataSource,
    private val eventHighlightsDataSource: EventHighlightsDataSource,
    private val eventPlayerStatsDataSource: EventPlayerStatsDataSource,
    private val eventTeamStatsDataSource: EventTeamStatsDataSource,
    private val scheduleLeagueSeasonDataSource: ScheduleLeagueSeasonDataSource,
    private val eventTimelineDataSource: EventTimelineDataSource,
) : GameStatusRepository {

    override fun getEvent(
        sport: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        nbPlayersToDisplay: Int?
    ): Publisher<DataState<SealedGameEventStatus.GameStatusEvent, Throwable>> =
        gameStatusDataSource.read(
            ExpiringExecutableDataSourceRequest(
                "${sport.customKey}-$leagueDatacrunchId-$eventId-$nbPlayersToDisplay",
                TIME_TO_LIVE,
                DataSourceRequest.Type.USE_CACHE
            ) { gameStatusApi.fetchEvent(sport, leagueDatacrunchId, eventId, nbPlayersToDisplay) }
        ).mapToValue()

    override fun getEvents(
        sport: Sport,
        leagueDatacrunchId: String,
        eventIds: String,
        maxNumberOfEvents: Int
    ): Publisher<DataState<List<SealedGameEventStatus.GameStatusEvent>, Throwable>> =
        gameStatusesDataSource.read(
            ExpiringExecutableDataSourceRequest(
                "${sport.customKey}-$leagueDatacrunchId-$eventIds-$maxNumberOfEvents",
                TIME_TO_LIVE,
                DataSourceRequest.Type.USE_CACHE
            ) { gameStatusApi.fetchEvents(sport, leagueDatacrunchId, eventIds, maxNumberOfEvents) }
        ).mapToValue()

    override fun getTournament(
        sport: Sport,
        leagueDatacrunchId: String,
        association: String,
        eventId: String,
        playerIds: String?,
        nbPlayersToDisplay: Int?
    ): Publisher<DataState<SealedGameEventStatus.GameStatusEvent, Throwable>> =
        gameStatusDataSource.read(
            ExpiringExecutableDataSourceRequest(
                "${sport.customKey}-$leagueDatacrunchId-$association-$eventId-$playerIds-$nbPlayersToDisplay",
                TIME_TO_LIVE,
                DataSourceRequest.Type.USE_CACHE
            ) { gameStatusApi.fetchTournament(sport, leagueDatacrunchId, association, eventId, playerIds, nbPlayersToDisplay) }
        ).mapToValue()

    override fun getScheduleLeagueSeason(
        sport: Sport,
        leagueDatacrunchId: String,
        association: String
    ): Publisher<DataState<List<ScheduleV2Response>, Throwable>> =
        scheduleLeagueSeasonDataSource.read(
            ExpiringExecutableDataSourceRequest(
                "${sport.customKey}-$leagueDatacrunchId-$association",
                TIME_TO_LIVE,
                DataSourceRequest.Type.USE_CACHE
            ) { gameStatusApi.fetchScheduleLeagueSeason(sport, leagueDatacrunchId, association) }
        ).mapToValue()

    override fun fetchEventTimeline(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<EventTimelineResponse, Throwable>> =
        eventTimelineDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId),
                TIME_TO_LIVE,
                DataSourceRequest.Type.USE_CACHE
            ) { gameStatusApi.fetchEventTimeline(url, sportType, leagueDatacrunchId, eventId) }
        ).mapToValue()

    override fun getEventVideoHighlights(
        url: String?,
        sport: Sport,
        leagueDatacrunchId: String,
        eventId: String,
        requestType: DataSourceRequest.Type
    ): Publisher<DataState<List<EventVideoInfo.Value>, Throwable>> {
        // A league whose configuration gives no highlights URL has none to show.
        if (url == null) return just(DataState.data(emptyList()))
        return eventHighlightsDataSource.read(
            ExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(url, sport, leagueDatacrunchId, eventId),
                requestType
            ) { gameStatusApi.fetchEventVideoHighlights(url, sport, leagueDatacrunchId, eventId) }
        )
    }

    override fun getEventTeamStats(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<CompetitorStatsResponse, Throwable>> =
        eventTeamStatsDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId),
                TIME_TO_LIVE,
                DataSourceRequest.Type.USE_CACHE
            ) { gameStatusApi.fetchComparativeStats(url, sportType, leagueDatacrunchId, eventId) }
        ).mapToValue()

    override fun getEventPlayerStats(
        url: String,
        sportType: Sport,
        leagueDatacrunchId: String,
        eventId: String
    ): Publisher<DataState<TeamLeadersResponse, Throwable>> =
        eventPlayerStatsDataSource.read(
            ExpiringExecutableDataSourceRequest(
                gameStatusApi.resolveDatacrunchUrl(url, sportType, leagueDatacrunchId, eventId),
                TIME_TO_LIVE,
                DataSourceRequest.Type.USE_CACHE
            ) { gameStatusApi.fetchTeamLeaders(url, sportType, leagueDatacrunchId, eventId) }
        ).mapToValue()

    companion object {
        /** In milliseconds: a game status read again within 5 seconds comes from the cache. */
        private const val TIME_TO_LIVE = 5000L
    }
}
