package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.bootstrap.ScheduleDataSourceImpl
import com.evtara.media.sdk.bootstrap.VideosDataSourceImpl
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.date.DateFormatterFactoryImpl
import com.evtara.media.sdk.date.DateParserFactoryImpl
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl
import com.evtara.media.sdk.helper.serverEnvironment
import com.evtara.media.sdk.http.ContentApi
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.model.configuration.tvschedule.TvScheduleChannel
import com.evtara.media.sdk.model.configuration.tvschedule.TvScheduleConfiguration
import com.evtara.media.sdk.repository.impl.LiveScheduleRepositoryImpl
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper
import com.evtara.media.sdk.usecase.watchhub.ScheduleLiveChannel.ScheduleItem
import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.just
import java.lang.reflect.Proxy
import korlibs.time.Date
import korlibs.time.DateFormat
import korlibs.time.DateTimeTz
import korlibs.time.format
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The watch hub's live grid: the live collection's channel streams in the page's order, each with its TV schedule of
 * the day over HTTP laid out in minutes from local midnight.
 */
@RunWith(RobolectricTestRunner::class)
class WatchHubScheduleLiveGridUseCaseImplTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private inline fun <reified T> answering(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name in answers) answers[method.name] else error("${T::class.simpleName}.${method.name} is not part of this test")
        } as T

    private val day = Date(2026, 3, 14)
    private val midnight: DateTimeTz = day.dateTimeDayStart.localUnadjusted
    private val scheduleTimeFormat = DateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")

    /** A schedule entry running [from] to [to] minutes after the day's local midnight. */
    private fun program(name: String, from: Int, to: Int) =
        """{"Name":"$name","StartTime":"${(midnight + from.minutes).format(scheduleTimeFormat)}","EndTime":"${(midnight + to.minutes).format(scheduleTimeFormat)}"}"""

    private fun channel(apiName: String) = LiveSchedulePage.ChannelConfiguration(apiName = apiName, displayName = apiName, logoUrl = "$apiName.png")

    private val useCase: WatchHubScheduleLiveGridUseCaseImpl by lazy {
        val configuration = Configuration(
            tvSchedule = TvScheduleConfiguration(
                liveCollectionUrl = server.url("/live").toString(),
                channels = listOf(
                    TvScheduleChannel(name = "TSN1", scheduleUrl = server.url("/schedule/tsn1").toString()),
                    TvScheduleChannel(name = "TSN2", scheduleUrl = server.url("/schedule/tsn2").toString()),
                ),
            ),
        )
        WatchHubScheduleLiveGridUseCaseImpl(
            configurationUseCase = answering<ConfigurationUseCase>(mapOf("getCurrentConfiguration" to configuration)),
            liveScheduleRepository = LiveScheduleRepositoryImpl(
                ContentApi(SportsHttpRequestFactoryImpl(), Json { ignoreUnknownKeys = true; coerceInputValues = true }, serverEnvironment(server, "livegrid")),
                VideosDataSourceImpl(),
                ScheduleDataSourceImpl(),
            ),
            tokenUseCase = answering<TokenUseCase>(mapOf("token" to Token.NotSet.just())),
            videoAuthorizationUseCase = VideoAuthorizationUseCaseImpl(),
            videoViewDataMapper = VideoViewDataMapper(DateParserFactoryImpl(Brands.TSN)),
            dateFormatterFactory = DateFormatterFactoryImpl(answering<TimezoneOffsetProvider>(mapOf("getLocalOffsetMillis" to 0.0)), Brands.TSN),
            dateParserFactory = DateParserFactoryImpl(Brands.TSN),
            brand = Brands.TSN,
        )
    }

    @Test
    fun eachStreamedChannelGetsItsDayOfProgramsAndAFailedScheduleIsAnErrorForTheDay() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/live" -> MockResponse().setBody(
                    """{"Items":[
                         {"Id":1,"Name":"TSN1","Type":"stream","Authentication":{"Required":true,"Resources":[{"ResourceCode":"TSNP"}]}},
                         {"Id":2,"Name":"TSN2","Type":"stream"}]}"""
                )
                "/schedule/tsn1" -> MockResponse().setBody(
                    """{"Items":[${program("Late show", 23 * 60, 25 * 60)},${program("Morning news", 8 * 60, 10 * 60)},${program("Highlights", 10 * 60 + 30, 11 * 60)}]}"""
                )
                else -> MockResponse().setResponseCode(500)
            }
        }

        val rows = runBlocking {
            useCase.getLiveScheduleForDate(null, listOf(channel("TSN2"), channel("TSN1"), channel("TSN3")), day, midnight + (9 * 60 + 15).minutes)
                .first { state -> state.value()?.none { row -> row.schedule.any { it is ScheduleItem.Pending } } == true }
                .value()!!
        }

        // The page's order; a channel with no stream in the live collection has no row.
        assertEquals(listOf("TSN2.png", "TSN1.png"), rows.map { it.imageUrl })
        assertEquals(listOf(ScheduleItem.Error(24 * 60)), rows[0].schedule)
        val tsn1 = rows[1].schedule
        // Programs in start order between blanks, the last one cut at midnight.
        assertEquals(
            listOf(ScheduleItem.Blank::class, ScheduleItem.Content::class, ScheduleItem.Blank::class, ScheduleItem.Content::class, ScheduleItem.Blank::class, ScheduleItem.Content::class),
            tsn1.map { it::class },
        )
        assertEquals(listOf(8 * 60, 120, 30, 30, 12 * 60, 60), tsn1.map { it.span })
        val programs = tsn1.filterIsInstance<ScheduleItem.Content>()
        assertEquals(listOf("Morning news", "Highlights", "Late show"), programs.map { it.title })
        assertEquals(listOf(true, false, false), programs.map { it.isLive })
        // The stream needs a subscription that a signed-out viewer doesn't have.
        assertTrue(programs.all { it.isLocked })
        // The schedule is asked for the day.
        val scheduleRequest = generateSequence { server.takeRequest() }.first { it.path!!.startsWith("/schedule/tsn1") }
        assertEquals("2026-03-14", scheduleRequest.requestUrl!!.queryParameter("startDate"))
    }

    @Test
    fun aFailedLiveCollectionIsAnError() {
        server.enqueue(MockResponse().setResponseCode(500))

        val state = runBlocking {
            useCase.getLiveScheduleForDate(server.url("/live").toString(), listOf(channel("TSN1")), day, midnight).first { !it.isPending() }
        }

        assertTrue(state.isError())
    }

    @Test
    fun theDaysHalfHoursAreLabelledInTheLocalTimeFormat() {
        val times = useCase.getTimes(day)

        assertEquals(48, times.size)
        assertEquals(listOf("12:00 am", "12:30 am", "1:00 am"), times.take(3))
        assertEquals("11:30 pm", times.last())
    }
}
