package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.bootstrap.BettingInfoDataSourceImpl
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.factories.SportsHttpRequestFactoryImpl
import com.evtara.media.sdk.helper.serverEnvironment
import com.evtara.media.sdk.http.datacrunch.GameStatusApi
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.repository.impl.WidgetsRepositoryImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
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

/** The betting widget's header: an event's DataCrunch lines over HTTP, then the favourite and underdog of the selected tab. */
@RunWith(RobolectricTestRunner::class)
class BettingWidgetHeaderUseCaseImplTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private inline fun <reified T> notUsed(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("${T::class.simpleName}.${method.name} is not part of this test")
        } as T

    @Test
    fun theSpreadsFavouriteIsTheTeamItNamesWithItsPointsRoundedAwayAndTowardZero() {
        server.enqueue(
            MockResponse().setBody(
                """{"homeCompetitor":{"competitorId":9,"abbreviation":"TOR"},"awayCompetitor":{"competitorId":7,"abbreviation":"MTL"},
                   "bettingSpread":{"spread":{"CURRENT":{"favoriteCompetitorId":7,"favoritePoints":-1.5,"favoriteMoney":-110.4,"underdogMoney":120}}}}"""
            )
        )
        val api = GameStatusApi(SportsHttpRequestFactoryImpl(), Json { ignoreUnknownKeys = true }, serverEnvironment(server, "betting-header"), Brands.TSN)
        val repository = WidgetsRepositoryImpl(
            api, notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(),
            notUsed(), notUsed(), notUsed(), BettingInfoDataSourceImpl(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(),
            notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(), notUsed(),
        )
        val response = runBlocking {
            repository.fetchBettingInfo("{model.sportType}/{model.cmsId.datacrunch}/events/{eventId}/betting", Sport.HOCKEY, "nhl", "42")
                .asFlow().first { it !is DataState.Pending }
        }.let { (it as DataState.Data).value }
        val i18n = DefaultI18N().apply { changeLocaleStrings(mapOf("points" to "{count} pts")) }

        val header = BettingWidgetHeaderUseCaseImpl(Brands.TSN, i18n).getParameters(response, "spread")

        assertEquals("/dc/hockey/nhl/events/42/betting", server.takeRequest().path)
        assertEquals(
            mapOf(
                "favoriteTeamShortName" to "MTL", "underdogTeamShortName" to "TOR",
                "favoriteBetValue" to "110", "underdogBetValue" to "120",
                "favoritePoints" to "2 pts", "underdogPoints" to "1 pts",
            ),
            header,
        )
        assertEquals(null, BettingWidgetHeaderUseCaseImpl(Brands.TSN, i18n).getParameters(response, "money"))
    }
}
