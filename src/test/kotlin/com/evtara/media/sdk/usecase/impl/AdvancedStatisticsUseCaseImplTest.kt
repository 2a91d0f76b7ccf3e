package com.evtara.media.sdk.usecase.impl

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
import com.evtara.media.sdk.model.configuration.navigation.statistics.AdvancedStatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.datacrunch.stats.ParsedEventTotalStats
import com.evtara.media.sdk.repository.impl.GameStatusRepositoryImpl
import com.evtara.media.sdk.repository.mapper.sports.SportEventsRepositoryMapperImpl
import com.evtara.media.sdk.repository.nextgenstats.NextGenGameStatusRepositoryImpl
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.StatsUseCase
import com.dralanor.trikot.datasources.extensions.value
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An event's advanced statistics: the team totals row over HTTP, when the configuration names where to read it. */
@RunWith(RobolectricTestRunner::class)
class AdvancedStatisticsUseCaseImplTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private inline fun <reified T> notUsed(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("${T::class.simpleName}.${method.name} is not part of this test")
        } as T

    private val useCase: AdvancedStatisticsUseCaseImpl by lazy {
        val environment = serverEnvironment(server, "advanced-statistics")
        val json = Json { ignoreUnknownKeys = true }
        val nhl = TeamEntity.League(id = "nhl", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl"), rawSportType = "hockey")
        AdvancedStatisticsUseCaseImpl(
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
                    if (method.name == "getCurrentConfiguration") Configuration(leagues = listOf(nhl)) else error("ConfigurationUseCase.${method.name}")
                } as ConfigurationUseCase,
                notUsed<EnvironmentUseCase>(),
            ),
            notUsed<StatsUseCase>(),
        )
    }

    private fun totals(totalsRowUrl: String?) = runBlocking {
        useCase.getEventTeamStats(
            AdvancedStatisticsTableConfiguration(url = "unused", tables = emptyList(), totalsRowUrl = totalsRowUrl),
            Sport.HOCKEY,
            "nhl",
            "42"
        ).asFlow().first { !it.isPending() }.value()
    }

    @Test
    fun theTotalsRowHoldsEachTeamsStatsUnderItsCompetitorIdAndIsNotAvailableWithoutItsUrl() {
        server.enqueue(
            MockResponse().setBody(
                """{"away":{"competitor":{"competitorId":7},"stats":{"shots":"30"}},
                   "home":{"competitor":{"competitorId":9},"stats":{"shots":"25"}}}"""
            )
        )

        val value = totals("{model.sportType}/{model.cmsId.datacrunch}/events/{eventId}/teamstats") as ParsedEventTotalStats.Value

        assertEquals("/dc/hockey/nhl/events/42/teamstats", server.takeRequest().path)
        assertEquals(listOf("7" to "30", "9" to "25"), listOf(value.awayCompetitorStats, value.homeCompetitorStats).map { it.id to it.stats["shots"] })
        assertEquals(ParsedEventTotalStats.NotAvailable, totals(null))
        assertNull(server.takeRequest(100, TimeUnit.MILLISECONDS))
    }
}
