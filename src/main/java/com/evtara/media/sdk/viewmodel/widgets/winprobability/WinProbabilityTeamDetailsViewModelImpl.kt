package com.evtara.media.sdk.viewmodel.widgets.winprobability

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.formatRatioAsPercentage
import com.evtara.media.sdk.model.datacrunch.response.WinProbabilityResponse
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.TeamsWinProbabilityData
import com.evtara.media.sdk.usecase.widgets.WinProbabilityWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.calculatePointProjection
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * What the win probability graph shows at its cursor: the clock and period of that moment, and each team's chance to
 * win then, the team shown first on the left. Nothing shows until the cursor is set; a game without data stays blank.
 */
@Instrumented
internal class WinProbabilityTeamDetailsViewModelImpl(
    dataState: DataState<WinProbabilityResponse, Throwable>,
    private val winProbabilityWidgetUseCase: WinProbabilityWidgetUseCase,
    genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    brand: Brand,
    private val leagueDataCrunchId: String,
) : MutableViewModel(), WinProbabilityTeamDetailsViewModel {

    private val winProbabilityResponse = dataState.value()?.takeIf { dataState.hasData(true, false) }

    /**
     * The team shown first is the away team when the league shows the home team second, else the home team (as the
     * graph orders them).
     */
    private val firstTeamCompetitorId: Int? = if (genericTeamGameStatusUseCase.isHomeTeamSecond(leagueDataCrunchId)) {
        winProbabilityResponse?.away?.competitorId
    } else {
        winProbabilityResponse?.home?.competitorId
    }

    private val teamsData: TeamsWinProbabilityData = winProbabilityResponse?.let {
        winProbabilityWidgetUseCase.crunchTeamProbabilityDetailsData(it, leagueDataCrunchId)
    } ?: TeamsWinProbabilityData()

    private val clockText: BehaviorSubject<String> = Publishers.behaviorSubject("")
    private val periodText: BehaviorSubject<String> = Publishers.behaviorSubject("")
    private val firstTeamText: BehaviorSubject<String> = Publishers.behaviorSubject("")
    private val secondTeamText: BehaviorSubject<String> = Publishers.behaviorSubject("")

    override val clock = MutableLabelViewModel().apply {
        text = clockText
        hidden = clockText.map { it.isEmpty() }
    }

    override val period = MutableLabelViewModel().apply {
        text = periodText
        hidden = periodText.map { it.isEmpty() }
    }

    override val firstTeamProbability = MutableLabelViewModel().apply {
        text = firstTeamText
    }

    /**
     * The dash stands between the clock and the period, so it shows only when both do (a shootout has no clock).
     */
    override val dash = MutableLabelViewModel().apply {
        text = just("-")
        hidden = clockText.map { it.isEmpty() }
    }

    override val secondTeamProbability = MutableLabelViewModel().apply {
        text = secondTeamText
    }

    override fun setCursorPosition(x: Float) {
        val response = winProbabilityResponse ?: return
        if (teamsData.isEmpty()) return

        val (clockIndex, clockPoint) = teamsData.clockData.calculatePointProjection(x)
        val clockData = teamsData.clockData[clockIndex].copy(x = clockPoint.x, y = clockPoint.y)
        clockText.value = winProbabilityWidgetUseCase.getClockDetails(clockData, response, leagueDataCrunchId)
        periodText.value = winProbabilityWidgetUseCase.getPeriodAsString(clockData.period, response, leagueDataCrunchId)

        // A point's probability (in thousandths) is the chance of the competitor it names; the other team has the rest.
        val (probabilityIndex, probabilityPoint) = teamsData.winProbabilitiesData.calculatePointProjection(x)
        val pointCompetitorId = teamsData.winProbabilitiesData[probabilityIndex].competitorId
        val pointProbability = probabilityPoint.y
        val firstTeamProbability = if (pointCompetitorId == firstTeamCompetitorId) pointProbability else 1000f - pointProbability
        firstTeamText.value = (firstTeamProbability / 1000f).formatRatioAsPercentage()
        secondTeamText.value = ((1000f - firstTeamProbability) / 1000f).formatRatioAsPercentage()
    }
}
