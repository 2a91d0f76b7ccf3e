package com.evtara.media.sdk.repository.mapper.sports

import com.evtara.media.sdk.bootstrap.SeasonMatchUpsDataSourceImpl
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl
import com.evtara.media.sdk.helper.serverEnvironment
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.SeasonMatchUpsWidget
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.repository.impl.WidgetsRepositoryImpl
import com.evtara.media.sdk.usecase.ConfigurationUseCase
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A league still on DataCrunch: its season match-ups over HTTP, read as Next Gen games with the away team first. */
@RunWith(RobolectricTestRunner::class)
class WidgetsRepositoryMapperImplTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private inline fun <reified T> notUsed(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("${T::class.simpleName}.${method.name} is not part of this test")
        } as T

    @Test
    fun theSeasonMatchUpsOfADataCrunchLeagueListTheAwayTeamFirstWithTheirScoresAndStatus() {
        server.enqueue(
            MockResponse().setBody(
                """[{"eventId":"41","statusID":4,"sportId":1,"gameStatus":"Final","gameStatusFr":"Finale",
                     "homeEventResult":{"score":3,"competitor":{"competitorId":9,"abbreviation":"TOR"}},
                     "awayEventResult":{"score":2,"competitor":{"competitorId":7,"abbreviation":"MTL"}}}]"""
            )
        )
        val api = GameStatusApi(SportsHttpRequestFactoryImpl(), Json { ignoreUnknownKeys = true }, serverEnvironment(server, "match-ups"), Brands.TSN)
        val nhl = TeamEntity.League(id = "nhl", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl"), rawSportType = "hockey")
        val mapper = WidgetsRepositoryMapperImpl(
            WidgetsRepositoryImpl(
                api, notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), SeasonMatchUpsDataSourceImpl(), notUsed(), notUsed(), notUsed(),
                notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(),
                notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(),
            ),
            notUsed(),
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigurationUseCase::class.java)) { _, method, _ ->
                if (method.name == "getCurrentConfiguration") Configuration(leagues = listOf(nhl)) else error("ConfigurationUseCase.${method.name}")
            } as ConfigurationUseCase,
            Brands.TSN,
        )

        val games = runBlocking {
            mapper.getMatchUps(SeasonMatchUpsWidget.WidgetResponseDataType.SEASON, "{model.sportType}/{model.cmsId.datacrunch}/events/{eventId}/matchups", Sport.HOCKEY, "nhl", "42", null)
                .asFlow().first { it !is DataState.Pending }
        }.let { (it as DataState.Data).value }

        assertEquals("/dc/hockey/nhl/events/42/matchups", server.takeRequest().path)
        val game = games.single()
        assertEquals(listOf(7 to 2, 9 to 3), listOf(game.event.firstResult, game.event.secondResult).map { it?.competitorId to it?.score })
        assertEquals(EventStatus.FINAL, game.status)
        assertEquals("Final", game.localizedGameStatus.get(Brands.TSN))
    }
}
