package com.evtara.media.sdk.viewmodel.widgets.winprobability

import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.TeamsWinProbabilityData
import com.evtara.media.sdk.usecase.widgets.WinProbabilityGraphData
import com.evtara.media.sdk.usecase.widgets.WinProbabilityWidgetUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.reactivestreams.Publisher
import java.lang.reflect.Proxy

/** The win probability graph's details at its cursor: clock, period and each team's chance, the away team first. */
class WinProbabilityTeamDetailsViewModelImplTest {
    private val cancellableManager = CancellableManager()

    private val response = WinProbabilityResponse(
        home = Competitor(competitorId = 2),
        away = Competitor(competitorId = 1),
    )

    // Two points of the home team's chance (in thousandths), from 600 at the start to 700 at the end of the third period.
    private val winProbabilityWidgetUseCase = object : WinProbabilityWidgetUseCase {
        override fun crunchGraphData(winProbabilityResponse: WinProbabilityResponse, leagueDataCrunchId: String) = WinProbabilityGraphData()

        override fun crunchTeamProbabilityDetailsData(winProbabilityResponse: WinProbabilityResponse, leagueDataCrunchId: String) =
            TeamsWinProbabilityData(
                winProbabilitiesData = listOf(
                    TeamsWinProbabilityData.PointWinProbabilityData(0f, 600f, competitorId = 2),
                    TeamsWinProbabilityData.PointWinProbabilityData(1f, 700f, competitorId = 2),
                ),
                clockData = listOf(
                    TeamsWinProbabilityData.PointClockData(0f, 0f, period = 2),
                    TeamsWinProbabilityData.PointClockData(1f, 3600f, period = 3),
                ),
            )

        override fun getClockDetails(
            pointClockData: TeamsWinProbabilityData.PointClockData,
            winProbabilityResponse: WinProbabilityResponse,
            leagueDataCrunchId: String
        ) = "${pointClockData.gameElapsedSeconds.toInt()}s"

        override fun getPeriodAsString(period: Int, winProbabilityResponse: WinProbabilityResponse, leagueDataCrunchId: String) = "P$period"
    }

    private val genericTeamGameStatusUseCase = Proxy.newProxyInstance(
        GenericTeamGameStatusUseCase::class.java.classLoader,
        arrayOf(GenericTeamGameStatusUseCase::class.java)
    ) { _, method, _ -> if (method.name == "isHomeTeamSecond") true else error("not used: ${method.name}") } as GenericTeamGameStatusUseCase

    private fun <T> Publisher<T>.current(): T? {
        var value: T? = null
        subscribe(cancellableManager) { value = it }
        return value
    }

    @After
    fun tearDown() {
        cancellableManager.cancel()
    }

    @Test
    fun `the cursor shows the clock, the period and the away team's chance first`() {
        val details = WinProbabilityTeamDetailsViewModelImpl(
            dataState = DataState.data(response),
            winProbabilityWidgetUseCase = winProbabilityWidgetUseCase,
            genericTeamGameStatusUseCase = genericTeamGameStatusUseCase,
            brand = Brands.TSN,
            leagueDataCrunchId = "nhl",
        )

        details.setCursorPosition(0.5f)

        assertEquals("1800s", details.clock.text.current())
        assertEquals("P2", details.period.text.current())
        assertEquals(false, details.dash.hidden.current())
        // The point names the home team at 65%, so the away team, shown first, has 35%.
        assertEquals("35%", details.firstTeamProbability.text.current())
        assertEquals("65%", details.secondTeamProbability.text.current())
    }
}
