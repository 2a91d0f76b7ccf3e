/*
 * Turns an event's scoring-chances response into chart, tab and list view data for one competitor
 * at a time. Tab order comes from teamGameStatusUseCase.isHomeTeamSecond, and
 * selectCompetitorChances reads tab keys "0" and "1" back with that same order, so getTabs and
 * getScoringChances must agree on it. Chart points are placed on x by minute divided by
 * max(totalTime, minutes), matching the axis built by getAxisDataWithTime. For the same chance,
 * chart points and notable plays get the same playId: competitorId followed by the chance's index.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.response.CompetitorScoringChances
import com.evtara.media.sdk.model.datacrunch.response.EventScoringChances
import com.evtara.media.sdk.model.datacrunch.response.EventScoringChancesResponse
import com.evtara.media.sdk.model.datacrunch.response.PlayDataType
import com.evtara.media.sdk.model.datacrunch.response.ScoringChances
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.ChartAxisViewData
import com.evtara.media.sdk.usecase.widgets.ChartMarkerViewData
import com.evtara.media.sdk.usecase.widgets.GameFlowChartData
import com.evtara.media.sdk.usecase.widgets.GameFlowChartWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.ShotsChartCurveData
import com.evtara.media.sdk.usecase.widgets.ShotsData
import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import java.util.Locale
import kotlin.math.max

@Single
@Instrumented
internal class GameFlowChartWidgetUseCaseImpl(
    private val i18n: I18N,
    private val teamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val brand: Brand
) : GameFlowChartWidgetUseCase {

    companion object {
        /**
         * Line colour for the competitor that is not selected, drawn thinner and dotted in
         * scoringChancesToChartData.
         */
        private val unselectedCurveColor = Color(50, 50, 50)
    }

    /**
     * An Error state is invalid, and so is a loaded response where neither side has any chance; a
     * state with no value yet counts as valid.
     */
    override fun isValid(dataState: DataState<EventScoringChancesResponse, Throwable>): Boolean {
        return when (dataState) {
            is DataState.Error -> false
            else -> {
                dataState.value()?.let { eventScoringChancesResponse ->
                    eventScoringChancesResponse.hasScoringChances()
                } ?: true
            }
        }
    }

    /**
     * The x axis spans the larger of elapsed and total minutes; with current 95 and total 90,
     * maxValue is 95, the axis maxValue is 570 and the markers are 15' to 90'. The y axis has
     * maxValue 160, but its markers 20 to 100 are placed as fractions of 100.
     */
    override fun getAxisDataWithTime(currentMinutes: Int?, totalTime: Int?, isAxisX: Boolean): ChartAxisViewData =
        if (isAxisX) {
            val maxValue = max(currentMinutes ?: 0, totalTime ?: 0)
            ChartAxisViewData(
                maxValue = maxValue * 6,
                markers = createAxisMarkers(maxValue, 15, isAxisX)
            )
        } else ChartAxisViewData(
            maxValue = 160,
            markers = createAxisMarkers(100, 20, isAxisX)
        )

    /**
     * The marker count comes from integer division, so the last marker never passes maxAxisValue
     * (95 / 15 gives 6 markers). Each position is value / maxAxisValue. A maxAxisValue of 0 yields
     * no markers and so never divides. Only x labels get a minute mark.
     */
    private fun createAxisMarkers(maxAxisValue: Int, markersInterval: Int, axisX: Boolean): List<ChartMarkerViewData> =
        (0 until (maxAxisValue / markersInterval))
            .map { markerIndex -> (markerIndex + 1) * markersInterval }
            .map { value ->
                ChartMarkerViewData(
                    value.toFloat() / maxAxisValue,
                    if (axisX) "$value'" else "$value"
                )
            }

    override fun getTabs(
        leagueDataCrunchId: String,
        data: EventScoringChancesResponse?,
        brand: Brand,
        logoType: LogoType
    ): List<WidgetTabsViewModel.Tab> =
        data?.let {
            // When the home team is listed second, away comes first, so tab 0 is away; otherwise
            // tab 0 is home.
            val (awayCompetitor, homeCompetitor) = if (teamGameStatusUseCase.isHomeTeamSecond(leagueDataCrunchId)) {
                Pair(it.eventScoringChances.away.competitor, it.eventScoringChances.home.competitor)
            } else {
                Pair(it.eventScoringChances.home.competitor, it.eventScoringChances.away.competitor)
            }
            // The key is the list index as a string, which selectCompetitorChances parses back.
            listOf(awayCompetitor, homeCompetitor).mapIndexed { index, competitor ->
                WidgetTabsViewModel.Tab(
                    key = index.toString(),
                    title = competitor.localizedClub[brand],
                    imageUrl = imageProviderUseCase.getRemoteImageTeamUrl(
                        competitor = competitor,
                        size = 150,
                        logoType = logoType
                    )
                )
            }
        } ?: listOf()

    /**
     * A null response gives null; otherwise the tab key is resolved with the same ordering used by
     * getTabs.
     */
    override fun getScoringChances(
        leagueDataCrunchId: String,
        data: EventScoringChancesResponse?,
        selectedTab: String?
    ): CompetitorScoringChances? =
        data?.let { it.eventScoringChances.selectCompetitorChances(selectedTab, leagueDataCrunchId) }

    override fun getUnselectedChartData(
        data: EventScoringChancesResponse?,
        selectedData: CompetitorScoringChances?
    ): GameFlowChartData = data?.let {
        // The side whose id differs from the selected competitor is chosen: a selected away team
        // gives home, and any other id gives away. A null response or selection gives an empty
        // chart.
        selectedData?.let { tabScoringChances ->
            scoringChancesToChartData(
                competitorData = if (tabScoringChances.competitor.competitorId ==
                    it.eventScoringChances.away.competitor.competitorId
                ) {
                    it.eventScoringChances.home
                } else {
                    it.eventScoringChances.away
                },
                isSelected = false,
                totalTime = it.totalTime,
                minutes = it.minutes
            )
        }
    } ?: GameFlowChartData()

    override fun scoringChancesToChartData(
        competitorData: CompetitorScoringChances?,
        totalTime: Int?,
        minutes: Int?,
        isSelected: Boolean
    ): GameFlowChartData {
        // Without both total time and elapsed minutes there is no x scale, so an empty chart is
        // returned.
        val finalTotalTime = totalTime ?: return GameFlowChartData()
        val finalMinutes = minutes ?: return GameFlowChartData()

        return competitorData
            ?.let { data ->
                val points = data.scoringChances
                    .mapIndexed { index, scoringChances ->
                        val dataType = scoringChances.let {
                            // A goal overrides the chance's own type, so goals get the goal image
                            // and play type.
                            if (it.isGoal) ScoringChances.ScoringChanceDataType.GOAL else it.chanceTypeData
                        }
                        // With totalTime 90 and minutes 60, a chance at minute 45 sits at x = 45 /
                        // 90 = 0.5. Expected goals is used as y unscaled. For competitor 12,
                        // chance index 3 gets playId "123".
                        return@mapIndexed ShotsData.Point(
                            x = scoringChances.minute.toFloat() / max(finalTotalTime, finalMinutes),
                            y = scoringChances.expectedGoals.toFloat(),
                            playId = data.competitor.competitorId.toString() + index,
                            isGoal = scoringChances.isGoal,
                            imageType = dataType.toImageResource(),
                            playType = dataType.toPlayDataType()
                        )
                    }
                // The selected competitor is drawn solid at thickness 2 in its primary colour, or
                // Color.none if it has none; the other is drawn dotted at thickness 1 in gray.
                val curveData = if (isSelected) {
                    ShotsChartCurveData(
                        lineColor = data.competitor.primaryColor?.toColor() ?: Color.none,
                        thickness = 2,
                        isDotted = false
                    )
                } else {
                    ShotsChartCurveData(
                        lineColor = unselectedCurveColor,
                        thickness = 1,
                        isDotted = true
                    )
                }
                GameFlowChartData(
                    points = points,
                    curveData = curveData
                )
            } ?: GameFlowChartData()
    }

    /**
     * Builds one row per chance, in the same order and with the same playId as the chart points,
     * so each row lines up with its point. Expected goals is shown as a truncated percentage, so
     * 0.376 shows as 37%.
     */
    override fun scoringChancesToNotablePlays(
        competitorScoringChances: CompetitorScoringChances?,
        logoType: LogoType
    ): List<NotablePlayViewData> =
        competitorScoringChances?.let { scoringChances ->
            scoringChances.scoringChances
                .mapIndexed { index, data ->
                    NotablePlayViewData(
                        teamImageUrl = imageProviderUseCase.getRemoteImageTeamUrl(
                            competitorScoringChances.competitor.seoIdentifier,
                            competitorScoringChances.competitor.competitorId,
                            150,
                            logoType
                        ),
                        topRichText = with(data) {
                            // Only goals get a prefix, the translated goal word plus " - ",
                            // uppercased with Locale.ROOT; for other chances it is empty.
                            val goalQualifier = (if (isGoal) {
                                i18n.get(KWordTranslation.WIDGET_SHOTS_CHART_SHOT_GOAL) + " - "
                            } else "").uppercase(Locale.ROOT)
                            // For a goal the text reads like "GOAL - 67' " followed by the brand's
                            // localized details.
                            val txt = goalQualifier + "$minute' ${localizedDetails[brand]}"

                            // The bold range covers just the goal prefix inside the composed text.
                            RichText(
                                text = txt,
                                ranges = listOf(
                                    RichTextRange(txt.rangeOf(goalQualifier), StyleTransform(StyleTransform.Style.BOLD))
                                )
                            )
                        },
                        middleText = with(data) {
                            // The assisting player, when present, is appended in parentheses after
                            // the shooter's formatted name.
                            teamGameStatusUseCase.formatPlayerName(player) +
                                (assistingPlayer?.let { " (${teamGameStatusUseCase.formatPlayerName(it)})" } ?: "")
                        },
                        bottomText = "${i18n.get(KWordTranslation.EXPECTED_GOALS_ABBREVIATION)} = ${
                            (data.expectedGoals.toFloat() * 100).toInt()
                        }%",
                        playId = competitorScoringChances.competitor.competitorId.toString() + index,
                        competitorPrimaryColor = competitorScoringChances.competitor.primaryColor,
                        highlight = null
                    )
                }
        } ?: listOf()

    /**
     * True when at least one side has a chance; false only when both lists are empty.
     */
    private fun EventScoringChancesResponse.hasScoringChances(): Boolean =
        !(this.eventScoringChances.home.scoringChances.isEmpty() &&
            this.eventScoringChances.away.scoringChances.isEmpty())

    // A missing or unparsable tab id selects the first tab; an unknown index selects nothing.
    private fun EventScoringChances.selectCompetitorChances(
        selectedTab: String?,
        leagueDataCrunchId: String
    ): CompetitorScoringChances? =
        if (teamGameStatusUseCase.isHomeTeamSecond(leagueDataCrunchId)) {
            // Home listed second: key 0, or a missing or non-numeric key, selects away, and key 1
            // selects home.
            when (selectedTab?.toIntOrNull()) {
                null, 0 -> this.away
                1 -> this.home
                else -> null
            }
        } else {
            // Home listed first: key 0, or a missing or non-numeric key, selects home, and key 1
            // selects away.
            when (selectedTab?.toIntOrNull()) {
                null, 0 -> this.home
                1 -> this.away
                else -> null
            }
        }

    /**
     * Picks the chart marker image for each chance type; UNKNOWN gets no image.
     */
    private fun ScoringChances.ScoringChanceDataType.toImageResource(): TrikotImageResource {
        return when (this) {
            ScoringChances.ScoringChanceDataType.GOAL -> ZenvaZoImageResources.SHOTS_CHART_SOCCER_GOAL
            ScoringChances.ScoringChanceDataType.SHOT_ON_GOAL -> ZenvaZoImageResources.GAME_FLOW_SHOT_ON_GOAL_INDICATOR
            ScoringChances.ScoringChanceDataType.SHOT -> ZenvaZoImageResources.GAME_FLOW_SHOT_INDICATOR
            ScoringChances.ScoringChanceDataType.UNKNOWN -> TrikotImageResource.none
        }
    }

    /**
     * Maps each chance type to the play type of the same name.
     */
    private fun ScoringChances.ScoringChanceDataType.toPlayDataType(): PlayDataType {
        return when (this) {
            ScoringChances.ScoringChanceDataType.GOAL -> PlayDataType.GOAL
            ScoringChances.ScoringChanceDataType.SHOT_ON_GOAL -> PlayDataType.SHOT_ON_GOAL
            ScoringChances.ScoringChanceDataType.SHOT -> PlayDataType.SHOT
            ScoringChances.ScoringChanceDataType.UNKNOWN -> PlayDataType.UNKNOWN
        }
    }
}
