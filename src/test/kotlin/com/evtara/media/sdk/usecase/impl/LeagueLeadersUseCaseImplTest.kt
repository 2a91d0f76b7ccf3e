package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.bootstrap.LeagueInjuriesDataSourceImpl
import com.evtara.media.sdk.bootstrap.LeagueLeadersDataSourceImpl
import com.evtara.media.sdk.bootstrap.NextGenLeagueLeadersDataSourceImpl
import com.evtara.media.sdk.bootstrap.NextGenLeaguePlayerBiosDataSourceImpl
import com.evtara.media.sdk.bootstrap.PlayerBiosDataSourceImpl
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl
import com.evtara.media.sdk.helper.serverEnvironment
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.response.NextGenLeagueLeadersResponse
import com.evtara.media.sdk.model.datacrunch.response.SealedSeasonStatsResponse
import com.evtara.media.sdk.model.datacrunch.response.SeasonStatsResponseWrapper
import com.evtara.media.sdk.repository.impl.LeagueRepositoryImpl
import com.evtara.media.sdk.repository.mapper.sports.LeagueRepositoryMapperImpl
import com.evtara.media.sdk.repository.nextgenstats.NextGenLeagueRepositoryImpl
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.widgets.leaders.LeadersViewModelFactory
import com.dralanor.trikot.datasources.DataState
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A league's leaders are read from the backend its configuration names and kept only when they hold stats. */
@RunWith(RobolectricTestRunner::class)
class LeagueLeadersUseCaseImplTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("${T::class.simpleName}.${method.name} is not part of this test")
        } as T

    private val configuration = Configuration(
        leagues = listOf(
            TeamEntity.League(id = "nhl", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl"), rawSportType = "hockey"),
            TeamEntity.League(
                id = "nfl", cmsIdentifiers = CmsIdentifiers(datacrunch = "nfl"), rawSportType = "football", useNextGenSportsApi = true
            ),
        )
    )

    private val useCase: LeagueLeadersUseCaseImpl by lazy {
        val environment = serverEnvironment(server, "league-leaders")
        val json = Json { ignoreUnknownKeys = true }
        LeagueLeadersUseCaseImpl(
            LeagueRepositoryMapperImpl(
                LeagueRepositoryImpl(
                    GameStatusApi(SportsHttpRequestFactoryImpl(), json, environment, Brands.TSN),
                    PlayerBiosDataSourceImpl(), LeagueInjuriesDataSourceImpl(), LeagueLeadersDataSourceImpl(),
                ),
                NextGenLeagueRepositoryImpl(
                    NextGenStatsApi(json, environment, Brands.TSN),
                    NextGenLeaguePlayerBiosDataSourceImpl(), NextGenLeagueLeadersDataSourceImpl(),
                ),
            ),
            unused<LeadersViewModelFactory>(),
            unused<ImageProviderUseCase>(),
            unused<GenericTeamGameStatusUseCase>(),
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigurationUseCase::class.java)) { _, method, _ ->
                if (method.name == "getCurrentConfiguration") configuration else error("ConfigurationUseCase.${method.name} is not part of this test")
            } as ConfigurationUseCase,
            Brands.TSN,
        )
    }

    private fun read(url: String, sport: Sport, league: String): DataState<SealedSeasonStatsResponse, Throwable> = runBlocking {
        useCase.getLeadersData(url, sport, league).asFlow().first { !it.isPending() }
    }

    @Test
    fun aDataCrunchLeaguesLeadersAreItsOwnEntryOfTheResponse() {
        server.enqueue(
            MockResponse().setBody(
                """{"NHL":{"regularSeason":[{"statsType":"offense","stats":{"goals":[
                   {"player":{"firstName":"Nick","lastName":"Suzuki","seoIdentifier":"nick-suzuki"},"value":"30","rank":1}]}}]},
                   "NFL":{"regularSeason":[]}}"""
            )
        )

        val state = read("hockey/nhl/leaders", Sport.HOCKEY, "nhl")

        assertEquals("/dc/hockey/nhl/leaders", server.takeRequest().path)
        val leaders = ((state as DataState.Data).value as SeasonStatsResponseWrapper).response.getValue("regularSeason")
        assertEquals("offense", leaders.single().statsType)
        val goals = leaders.single().stats.getValue("goals").single()
        assertEquals("Suzuki", goals.player?.lastName)
        assertEquals("30", goals.value)
    }

    @Test
    fun aResponseWithoutTheLeagueIsAnErrorNamingIt() {
        server.enqueue(MockResponse().setBody("""{"NFL":{"regularSeason":[]}}"""))

        val state = read("hockey/nhl/leaders", Sport.HOCKEY, "nhl")

        val message = (state as DataState.Error).error.message.orEmpty()
        assertTrue(message, message.endsWith("nhl"))
    }

    @Test
    fun aNextGenLeaguesLeadersAreReadByStatsGroupPastTheResponsesOwnFields() {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"id":"leaders-1","leagueId":3,"season":2025,
                   "regularSeason":{"offense":{"passingYards":[{"value":"4000","rank":1}]}}}"""
            )
        )

        val state = read("football/nfl/leaders", Sport.FOOTBALL, "nfl")

        val groups = ((state as DataState.Data).value as NextGenLeagueLeadersResponse).seasonTypeToStatsGroupMap
        assertEquals(setOf("regularSeason"), groups.keys)
        assertEquals("4000", groups.getValue("regularSeason").getValue("offense").getValue("passingYards").single().value)
    }
}
