package com.evtara.media.sdk.usecase.betting

import com.evtara.media.sdk.bootstrap.BetSlipDataSourceImpl
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.helper.serverEnvironment
import com.evtara.media.sdk.http.nextgenstats.NextGenStatsApi
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.widgets.UserBettingData
import com.evtara.media.sdk.repository.impl.BetSlipInfoRepositoryImpl
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipOddType
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageBetEntryViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageValueContentViewData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.reactive.asPublisher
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

/** The bet slip page: the selected bets described over HTTP; bets the service no longer knows are dropped, with a warning. */
@RunWith(RobolectricTestRunner::class)
class BetSlipContentUseCaseImplTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    @Test
    fun theKnownBetsAreListedWithTheirOddsAndTheOthersAreRemovedFromTheSelection() {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """[{"betId":"3","marketId":"m1","title":"Moneyline","betName":"Toronto","isEventLive":true,
                     "topCompetitor":{"competitorId":1,"seoIdentifier":"tor"},"bottomCompetitor":{"competitorId":2,"seoIdentifier":"mtl"},
                     "odds":"+150","decimalOdds":"2.50"},
                    {"betId":"4","marketId":"m2"}]"""
            )
        )
        val selection = UserBettingData(mapOf("game" to UserBettingData.GameBettingSlip(setOf(BetData("m1", 3), BetData("m2", 4)), 0L)))
        val updated = mutableListOf<UserBettingData>()
        val json = Json { ignoreUnknownKeys = true; isLenient = true }
        val useCase = BetSlipContentUseCaseImpl(
            fake<UserPreferencesUseCase> { name, args ->
                when (name) {
                    "getUserBettingDataFlow" -> flowOf(selection)
                    "updateBettingSelection" -> updated.add(args!![0] as UserBettingData).let { }
                    else -> error("UserPreferencesUseCase.$name")
                }
            },
            fake<ConfigurationUseCase> { name, _ -> if (name == "getConfiguration") flowOf(Configuration()).asPublisher() else error("ConfigurationUseCase.$name") },
            BetSlipInfoUseCaseImpl(BetSlipInfoRepositoryImpl(BetSlipDataSourceImpl(), NextGenStatsApi(json, serverEnvironment(server, "bet-slip"), Brands.TSN))),
            fake<ImageProviderUseCase> { name, _ -> error("ImageProviderUseCase.$name") },
            fake<TimezoneOffsetProvider> { name, _ -> if (name == "getLocalOffsetMillis") 0.0 else error("TimezoneOffsetProvider.$name") },
            Brands.TSN,
            DefaultI18N(),
        )
        val theme = fake<ThemeProvider> { name, _ -> if (name == "defaultLogoType") flowOf(LogoType.REGULAR) else error("ThemeProvider.$name") }

        val content = runBlocking {
            useCase.getContent(theme, flowOf(true)).first { it !is DataState.Pending }
        }.let { (it as DataState.Data).value as BetSlipPageValueContentViewData }

        assertEquals("/ng/en/betting/betslip?betIds=m1:3,m2:4", server.takeRequest().path)
        val entry = content.betEntries.single() as BetSlipPageBetEntryViewData.MatchupEntryViewData
        assertEquals(BetData("m1", 3), entry.betEntryId)
        assertEquals(listOf("+150" to BetSlipOddType.AMERICAN, "2.50" to BetSlipOddType.DECIMAL), entry.odds.map { it.value to it.type })
        assertEquals("", entry.date)
        assertTrue(content.removedWarning.shouldDisplay)
        assertEquals(listOf(listOf(BetData("m1", 3))), updated.map { it.betIds })
    }
}
