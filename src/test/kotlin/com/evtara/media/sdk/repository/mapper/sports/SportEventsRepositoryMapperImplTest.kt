package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.bootstrap.EventHighlightsDataSourceImpl
import com.evtara.media.sdk.bootstrap.EventPlayerStatsDataSourceImpl
import com.evtara.media.sdk.bootstrap.EventTeamStatsDataSourceImpl
import com.evtara.media.sdk.bootstrap.EventTimelineDataSourceImpl
import com.evtara.media.sdk.bootstrap.GameStatusDataSourceImpl
import com.evtara.media.sdk.bootstrap.GameStatusListDataSourceImpl
import com.evtara.media.sdk.bootstrap.GameStatusMultiEventsNextGenEntityDataSourceImpl
import com.evtara.media.sdk.bootstrap.GameStatusNextGenEntityDataSourceImpl
import com.evtara.media.sdk.bootstrap.GameStatusNextGenTournamentEntityDataSourceImpl
import com.evtara.media.sdk.bootstrap.NextGenEventPlayerStatsDataSourceImpl
import com.evtara.media.sdk.bootstrap.NextGenEventTimelineDataSourceImpl
import com.evtara.media.sdk.bootstrap.NextGenRacingTournamentDataSourceImpl
import com.evtara.media.sdk.bootstrap.NextGenScheduleLeagueSeasonDataSourceImpl
import com.evtara.media.sdk.bootstrap.NextGenTournamentStatusDataSourceImpl
import com.evtara.media.sdk.bootstrap.ScheduleLeagueSeasonDataSourceImpl
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl
import com.evtara.media.sdk.helper.serverEnvironment
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.repository.impl.GameStatusRepositoryImpl
import com.evtara.media.sdk.repository.nextgenstats.NextGenGameStatusRepositoryImpl
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.dralanor.trikot.datasources.DataState
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A league's game status is read from the backend its configuration names, over HTTP. */
@RunWith(RobolectricTestRunner::class)
class SportEventsRepositoryMapperImplTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private val datacrunchLeague = TeamEntity.League(id = "nhl", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl"), rawSportType = "hockey")
    private val nextGenLeague =
        TeamEntity.League(id = "nfl", cmsIdentifiers = CmsIdentifiers(datacrunch = "nfl"), rawSportType = "football", useNextGenSportsApi = true)

    private val mapper: SportEventsRepositoryMapperImpl by lazy {
        val environment = serverEnvironment(server, "sport-events")
        val json = Json { ignoreUnknownKeys = true }
        val configuration = Configuration(leagues = listOf(datacrunchLeague, nextGenLeague))
        SportEventsRepositoryMapperImpl(
            GameStatusRepositoryImpl(
                GameStatusApi(SportsHttpRequestFactoryImpl(), json, environment, Brands.TSN),
                GameStatusDataSourceImpl(), GameStatusListDataSourceImpl(), EventHighlightsDataSourceImpl(),
                EventPlayerStatsDataSourceImpl(), EventTeamStatsDataSourceImpl(), ScheduleLeagueSeasonDataSourceImpl(),
                EventTimelineDataSourceImpl(),
            ),
            NextGenGameStatusRepositoryImpl(
                NextGenStatsApi(json, environment, Brands.TSN),
                GameStatusNextGenEntityDataSourceImpl(), GameStatusMultiEventsNextGenEntityDataSourceImpl(),
                GameStatusNextGenTournamentEntityDataSourceImpl(), NextGenRacingTournamentDataSourceImpl(),
                NextGenEventPlayerStatsDataSourceImpl(), NextGenScheduleLeagueSeasonDataSourceImpl(),
                NextGenTournamentStatusDataSourceImpl(), NextGenEventTimelineDataSourceImpl(),
            ),
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigurationUseCase::class.java)) { _, method, _ ->
                if (method.name == "getCurrentConfiguration") configuration else error("ConfigurationUseCase.${method.name} is not part of this test")
            } as ConfigurationUseCase,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentUseCase::class.java)) { _, method, _ ->
                error("EnvironmentUseCase.${method.name} is not part of this test")
            } as EnvironmentUseCase,
        )
    }

    private fun read(leagueId: String, eventId: String, nextGenEventId: String? = null) = runBlocking {
        mapper.getEvent(leagueId, eventId, nextGenEventId = nextGenEventId).asFlow().first { !it.isPending() }
    }

    private fun value(state: DataState<SealedGameEventStatus, Throwable>) = when (state) {
        is DataState.Data -> state.value
        is DataState.Error -> throw AssertionError("read failed", state.error)
        is DataState.Pending -> throw AssertionError("still pending")
    }

    @Test
    fun aDataCrunchLeaguesGameStatusComesFromDataCrunch() {
        server.enqueue(MockResponse().setBody("""{"eventId":"42","statusID":2,"sportId":3,"venue":"Bell Centre"}"""))

        val state = read("nhl", "42")

        assertEquals("/dc/hockey/nhl/events/42", server.takeRequest().path)
        val event = value(state) as SealedGameEventStatus.GameStatusEvent
        assertEquals("Bell Centre", event.venue)
    }

    @Test
    fun aNextGenLeagueIsReadFromNextGenStatsUnderItsOwnEventId() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"eventId":"ng-7","statusId":1}"""))

        val state = read("nfl", "42", nextGenEventId = "ng-7")

        val path = server.takeRequest().path.orEmpty()
        assertTrue(path, path.startsWith("/ng/") && path.endsWith("/football/nfl/events/ng-7"))
        assertEquals("ng-7", (value(state) as SealedGameEventStatus.NextGenGameStatus).eventId)
    }

    @Test
    fun aLeagueTheConfigurationDoesNotListGivesAnErrorWithoutARequest() {
        val state = read("mls", "42")

        assertTrue(state is DataState.Error)
        assertNull(server.takeRequest(100, TimeUnit.MILLISECONDS))
    }
}
