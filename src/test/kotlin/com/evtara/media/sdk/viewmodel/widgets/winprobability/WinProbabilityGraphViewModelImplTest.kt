package com.evtara.media.sdk.viewmodel.widgets.winprobability

import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.TeamsWinProbabilityData
import com.evtara.media.sdk.usecase.widgets.WinProbabilityGraphData
import com.evtara.media.sdk.usecase.widgets.WinProbabilityWidgetUseCase
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.reactivestreams.Publisher
import java.lang.reflect.Proxy

/** The win probability graph as its factory builds it: the first play is selected at the start, the cursor picks the play near it. */
class WinProbabilityGraphViewModelImplTest {
    private val cancellableManager = CancellableManager()

    private val response = WinProbabilityResponse(
        home = Competitor(competitorId = 2, abbreviation = "TOR"),
        away = Competitor(competitorId = 1, abbreviation = "MTL"),
    )

    private val points = listOf(
        WinProbabilityGraphData.Point(0f, 500f, playId = null),
        WinProbabilityGraphData.Point(0.3f, 560f, playId = 11),
        WinProbabilityGraphData.Point(0.6f, 620f, playId = 12),
        WinProbabilityGraphData.Point(0.9f, 700f, playId = null),
    )

    private val winProbabilityWidgetUseCase = object : WinProbabilityWidgetUseCase {
        override fun crunchGraphData(winProbabilityResponse: WinProbabilityResponse, leagueDataCrunchId: String) =
            WinProbabilityGraphData(points)

        override fun crunchTeamProbabilityDetailsData(winProbabilityResponse: WinProbabilityResponse, leagueDataCrunchId: String) =
            TeamsWinProbabilityData(
                winProbabilitiesData = listOf(TeamsWinProbabilityData.PointWinProbabilityData(0f, 500f, competitorId = 2)),
                clockData = listOf(TeamsWinProbabilityData.PointClockData(0f, 0f, period = 1)),
            )

        override fun getClockDetails(
            pointClockData: TeamsWinProbabilityData.PointClockData,
            winProbabilityResponse: WinProbabilityResponse,
            leagueDataCrunchId: String
        ) = ""

        override fun getPeriodAsString(period: Int, winProbabilityResponse: WinProbabilityResponse, leagueDataCrunchId: String) = ""
    }

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val factory = WinProbabilityViewModelFactoryImpl(
        winProbabilityWidgetUseCase = winProbabilityWidgetUseCase,
        configurationUseCase = fake { error("not used: $it") },
        genericTeamGameStatusUseCase = fake { if (it == "isHomeTeamSecond") true else error("not used: $it") },
        imageProviderUseCase = fake { if (it == "getRemoteImageTeamUrl") "https://img.example/team.png" else error("not used: $it") },
        brand = Brands.TSN,
        highlightsUseCase = fake { error("not used: $it") },
        autoPlayActionFactory = fake { error("not used: $it") },
    )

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
    fun `the first play is selected at the start and the cursor selects the play near it`() {
        val selectedPlay = Publishers.behaviorSubject<WinProbabilityGraphData.Point?>()
        val cursorPosition = Publishers.behaviorSubject<Float?>()
        val graph = factory.createGraphViewModel(
            winProbabilityResponseDataState = DataState.data(response),
            shouldHideContent = false,
            leagueDataCrunchId = "nhl",
            selectedPlay = selectedPlay,
            cursorPosition = cursorPosition,
            isDraggingCursor = Publishers.behaviorSubject(),
            logoType = LogoType.REGULAR,
        )

        assertEquals("MTL", graph.firstTeamName.text.current())
        assertEquals("TOR", graph.secondTeamName.text.current())
        assertEquals(11, selectedPlay.value?.playId)
        assertEquals(0.3f, cursorPosition.value)

        // Within the free zone of the second play
        graph.setCursorPosition(0.61f)
        assertEquals(12, selectedPlay.value?.playId)
        // Far from any play: the selection stays, the cursor moves; past the last point it stops there
        graph.setCursorPosition(0.95f)
        assertEquals(12, selectedPlay.value?.playId)
        assertEquals(0.9f, cursorPosition.value)
    }
}
