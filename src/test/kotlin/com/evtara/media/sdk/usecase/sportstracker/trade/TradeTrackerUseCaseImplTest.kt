package com.evtara.media.sdk.usecase.sportstracker.trade

import com.evtara.media.sdk.bootstrap.NextGenTradeResponseDataSourceImpl
import com.evtara.media.sdk.bootstrap.TradeResponseDataSourceImpl
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.date.DateFormatterFactoryImpl
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl
import com.evtara.media.sdk.helper.serverEnvironment
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.repository.impl.TradeTrackerRepositoryImpl
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.just
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The trade tracker: a DataCrunch league's trades over HTTP, one section a trade day, newest first. */
@RunWith(RobolectricTestRunner::class)
class TradeTrackerUseCaseImplTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private inline fun <reified T> answering(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name in answers) answers[method.name] else error("${T::class.simpleName}.${method.name} is not part of this test")
        } as T

    private val nhl = TeamEntity.League(id = "nhl", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl"), rawSportType = "hockey")

    private val useCase: TradeTrackerUseCaseImpl by lazy {
        val environment = serverEnvironment(server, "trades")
        val json = Json { ignoreUnknownKeys = true }
        val configuration = Configuration(leagues = listOf(nhl))
        TradeTrackerUseCaseImpl(
            TradeTrackerRepositoryImpl(
                GameStatusApi(SportsHttpRequestFactoryImpl(), json, environment, Brands.TSN),
                NextGenStatsApi(json, environment, Brands.TSN),
                TradeResponseDataSourceImpl(),
                NextGenTradeResponseDataSourceImpl(),
            ),
            answering<ConfigurationUseCase>(mapOf("getConfiguration" to configuration.just(), "getCurrentConfiguration" to configuration)),
            DefaultI18N(),
            Brands.TSN,
            DateFormatterFactoryImpl(answering<TimezoneOffsetProvider>(mapOf("getLocalOffsetMillis" to 0.0)), Brands.TSN),
            answering<TimezoneOffsetProvider>(mapOf("getLocalOffsetMillis" to 0.0)),
        )
    }

    private fun trade(id: Int, date: String, url: String = "") =
        """{"id":"t$id","tradeId":$id,"tradeDate":"$date","competitorOne":{},"competitorTwo":{},
           "tradeAcquisitions":{"competitorOne":[{"playerName":"Player $id"}]},
           "brandsExtraInfo":{"TSN":{"isMajorTrade":false,"url":"$url"}}}"""

    @Test
    fun aLeaguesTradesByTradeDayNewestFirstWithALinkOnlyWhenTheBrandHasOne() {
        server.enqueue(
            MockResponse().setBody(
                "[" + listOf(
                    trade(1, "2026-02-01T12:00:00.000Z"),
                    trade(2, "2026-02-03T12:00:00.000Z", url = "https://example.com/trade"),
                    trade(3, "2026-02-01T15:00:00.000Z"),
                ).joinToString(",") + "]"
            )
        )

        val sections = runBlocking { useCase.getViewData("nhl").first { !it.isPending() }.value()!!.sections }

        assertEquals("/dc/hockey/nhl/trades", server.takeRequest().path)
        assertEquals(listOf(listOf(2), listOf(3, 1)), sections.map { section -> section.trades.map { it.tradeId } })
        assertEquals(listOf("https://example.com/trade", null, null), sections.flatMap { it.trades }.map { it.callToAction?.url })
    }
}
