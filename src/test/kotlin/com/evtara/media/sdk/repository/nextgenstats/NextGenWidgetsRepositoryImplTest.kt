package com.evtara.media.sdk.repository.nextgenstats

import com.evtara.media.sdk.bootstrap.NextGenLeagueScheduleDataSourceImpl
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.helper.serverEnvironment
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.dralanor.trikot.datasources.DataState
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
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

/** A Next Gen game's season match-ups: the league schedule's games between the same two teams, whichever side each played. */
@RunWith(RobolectricTestRunner::class)
class NextGenWidgetsRepositoryImplTest {

    private val server = MockWebServer().apply { start() }
    private val json = Json { ignoreUnknownKeys = true }

    @After
    fun tearDown() = server.shutdown()

    private fun game(id: String, first: Int, second: Int) =
        """{"eventId":"$id","event":{"firstResult":{"competitor":{"competitorId":$first}},"secondResult":{"competitor":{"competitorId":$second}}}}"""

    private inline fun <reified T> notUsed(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("${T::class.simpleName}.${method.name} is not part of this test")
        } as T

    @Test
    fun theMatchUpsAreTheScheduledGamesOfTheEventsTwoTeams() {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"2026-10-01":[${game("1", 7, 9)},${game("2", 7, 5)}],"2026-11-03":[${game("3", 9, 7)}]}"""
            )
        )
        val event = json.decodeFromString(SealedGameEventStatus.NextGenGameStatus.serializer(), game("3", 9, 7))
        val gameStatus = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NextGenGameStatusRepository::class.java)) { _, method, _ ->
            if (method.name == "getEvent") flowOf(DataState.data<SealedGameEventStatus.NextGenGameStatus, Throwable>(event)) else error(method.name)
        } as NextGenGameStatusRepository
        val repository = NextGenWidgetsRepositoryImpl(
            notUsed(), NextGenStatsApi(json, serverEnvironment(server, "match-ups-ng"), Brands.TSN), gameStatus,
            notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(),
            notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(),
            NextGenLeagueScheduleDataSourceImpl(), notUsed(), notUsed(), notUsed(),
        )

        val matchUps = runBlocking {
            repository.fetchEventCompetitorMatchUps("3", "{lang}/{model.sportType}/{model.cmsId.datacrunch}/schedule", Sport.HOCKEY, "nhl")
                .first { it is DataState.Data }
        }.let { (it as DataState.Data).value }

        val path = server.takeRequest().path.orEmpty()
        assertTrue(path, path.startsWith("/ng/") && path.endsWith("/hockey/nhl/schedule"))
        assertEquals(listOf("1", "3"), matchUps.map { it.eventId })
    }
}
