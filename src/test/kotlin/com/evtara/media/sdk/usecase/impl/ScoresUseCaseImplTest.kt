package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.bootstrap.ScoreboardEntityDataSourceImpl
import com.evtara.media.sdk.bootstrap.ScoreboardNextGenEntityDataSourceImpl
import com.evtara.media.sdk.bootstrap.ScoreboardScheduleDataSourceImpl
import com.evtara.media.sdk.bootstrap.ScoreboardScheduleNextGenDataSourceImpl
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.date.DateParserFactoryImpl
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl
import com.evtara.media.sdk.helper.serverEnvironment
import com.evtara.media.sdk.http.datacrunch.ScoreboardApi
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.ScoreboardConfiguration
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.repository.impl.ScoreboardRepositoryImpl
import com.evtara.media.sdk.repository.mapper.sports.ScoreboardRepositoryMapperImpl
import com.evtara.media.sdk.repository.nextgenstats.ScoreboardNextGenRepositoryImpl
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.just
import java.lang.reflect.Proxy
import korlibs.time.DateTime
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

/** A league's scoreboard days and weeks come from its DataCrunch schedule, with today and the roll-over day always among the days. */
@RunWith(RobolectricTestRunner::class)
class ScoresUseCaseImplTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    /** Answers the calls named in [answers] (null included); any other call is not part of this test. */
    private inline fun <reified T> answering(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name in answers) answers[method.name] else error("${T::class.simpleName}.${method.name} is not part of this test")
        } as T

    private val nhl = TeamEntity.League(id = "nhl", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl"), displayOnScoreboard = true)

    private val useCase: ScoresUseCaseImpl by lazy {
        val environment = serverEnvironment(server, "scores")
        val json = Json { ignoreUnknownKeys = true }
        val configuration = Configuration(
            leagues = listOf(nhl),
            scoreboard = ScoreboardConfiguration(scheduleUrl = "https://stats.example/schedule/{model.cmsId.datacrunch}"),
        )
        val configurationUseCase = answering<ConfigurationUseCase>(mapOf("getCurrentConfiguration" to configuration))
        ScoresUseCaseImpl(
            configurationUseCase = configurationUseCase,
            scoreboardViewModelFactory = answering(),
            analyticsUseCase = answering(),
            timezoneOffsetProvider = answering<TimezoneOffsetProvider>(mapOf("getLocalOffsetMillis" to 0.0)),
            scoreboardRepositoryMapper = ScoreboardRepositoryMapperImpl(
                configurationUseCase,
                ScoreboardRepositoryImpl(
                    ScoreboardApi(SportsHttpRequestFactoryImpl(), json, environment, Brands.TSN),
                    ScoreboardEntityDataSourceImpl(), ScoreboardScheduleDataSourceImpl(),
                ),
                ScoreboardNextGenRepositoryImpl(
                    NextGenStatsApi(json, environment, Brands.TSN),
                    ScoreboardNextGenEntityDataSourceImpl(), ScoreboardScheduleNextGenDataSourceImpl(),
                ),
            ),
            dateParserFactory = DateParserFactoryImpl(Brands.TSN),
            viewModelFactory = answering(),
            immersiveARHeaderUseCase = answering(),
            autoPlayActionFactory = answering(),
            brand = Brands.TSN,
            i18N = DefaultI18N(),
        )
    }

    private fun week(id: Int, start: String, end: String) =
        """{"weekId":$id,"startDate":"$start","endDate":"$end","label":"Week $id","labelFr":"Semaine $id"}"""

    @Test
    fun scheduleDaysAreSortedWithTodayAndWeeksFollowTheirNumber() {
        server.enqueue(
            MockResponse().setBody(
                """{"monthlyCalendar":{"2024-03":{"calendarDates":[{"date":"2024-03-07T12:00:00Z"},{"date":"2024-03-05T12:00:00Z"}]}},
                   "weeklyCalendar":{"10":${week(10, "2024-03-04T00:00:00Z", "2024-03-10T00:00:00Z")},
                                     "9":${week(9, "2024-02-26T00:00:00Z", "2024-03-03T00:00:00Z")},
                                     "x":${week(11, "soon", "later")}}}"""
            )
        )
        val today = DateTime(2024, 3, 6, 12, 0).utc
        val rollOver = DateTime(2024, 3, 5, 3, 0).utc

        val dates = runBlocking { useCase.getEventDates(just(today), rollOver, nhl).asFlow().first() }

        assertTrue(server.takeRequest().path!!.endsWith("/schedule/nhl"))
        assertEquals("nhl", dates.leagueDatacrunchId)
        // One day each: the roll-over day is the schedule's 5th, which comes first.
        assertEquals(listOf(5, 6, 7), dates.eventDays.map { it.dayOfMonth })
        assertEquals(12, dates.eventDays[0].hours)
        // Weeks by number ("9" before "10"); a week whose dates do not parse is left out.
        assertEquals(listOf(9, 10), dates.eventWeeks.map { it.weekId })
        assertEquals("Week 9", dates.eventWeeks[0].label)
    }
}
