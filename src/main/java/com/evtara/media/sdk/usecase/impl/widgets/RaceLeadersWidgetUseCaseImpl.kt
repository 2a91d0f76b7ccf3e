/*
 * Prepares race-leader widget data from a RaceLeadersResponse. The donut chart gets one slice per
 * tint, sized by that tint's share of all tint laps. The leader list gets one row per leader, with
 * team logo and color. isContentValid requires both leaders and tints. The two create methods
 * handle a null response themselves by returning an empty chart or an empty list.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.response.RaceLeadersResponse
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.widgets.RaceLeadersWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.DonutSlice
import com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeaderChartData
import com.evtara.media.sdk.viewmodel.widgets.raceleaders.RaceLeaderItemData
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
public class RaceLeadersWidgetUseCaseImpl(
    private val imageProviderUseCase: ImageProviderUseCase,
) : RaceLeadersWidgetUseCase {

    /**
     * Lap ranges count both ends, so each tint adds endLap - startLap + 1. For example, tints 1–10
     * and 11–15 sum to 10 + 5 = 15.
     */
    private fun sumLapCount(startEndLaps: List<RaceLeadersResponse.RaceLeaderTint>): Int {
        var value = 0
        startEndLaps.forEach {
            value += (it.endLap - it.startLap) + 1
        }
        return value
    }

    override fun isContentValid(raceLeadersResponse: RaceLeadersResponse?): Boolean {
        // orEmpty treats a null response or null list as empty, so both lists must be non-empty
        // for true.
        return raceLeadersResponse?.leaders.orEmpty().isNotEmpty() && raceLeadersResponse?.tints.orEmpty().isNotEmpty()
    }

    /**
     * Fallback chart for a null response: no slices and no laps label.
     */
    private fun createEmptyChartData(): RaceLeaderChartData {
        return RaceLeaderChartData(
            leaderSlices = emptyList(),
            laps = null,
        )
    }

    override fun createChartData(
        data: RaceLeadersResponse?,
    ): RaceLeaderChartData {
        return data?.let { safeData ->
            val totalLaps = sumLapCount(safeData.tints)
            // Slices follow tint order and use the same inclusive count as sumLapCount. With the
            // tints above, the percents are 10/15 ≈ 0.667 and 5/15 ≈ 0.333, summing to 1.
            val slices = safeData.tints.map { tint ->
                val lapsCount = (tint.endLap - tint.startLap) + 1

                DonutSlice(
                    percents = lapsCount.toFloat() / totalLaps.toFloat(),
                    color = tint.teamColour.toColor(),
                )
            }

            // The laps label is the response's current lap converted to text.
            RaceLeaderChartData(
                leaderSlices = slices,
                laps = safeData.currentLap.toString(),
            )
        } ?: createEmptyChartData()
    }

    override fun createRaceLeadersItemsData(
        data: RaceLeadersResponse?,
        logoType: LogoType,
    ): List<RaceLeaderItemData> {
        // One row per leader in response order, with ids, car numbers and totals turned into
        // strings. teamUrl is null when competitorSeoId is missing; otherwise the logo URL is
        // requested at size 150 with the given logoType.
        return data?.leaders?.map { leader ->
            RaceLeaderItemData(
                id = leader.playerId.toString(),
                carNumber = leader.carNumber.toString(),
                position = leader.currentPosition,
                driver = leader.playerShortName,
                teamUrl = leader.competitorSeoId?.let { teamSeoIdentifier ->
                    imageProviderUseCase.getRemoteImageTeamUrl(
                        seoIdentifier = teamSeoIdentifier,
                        size = 150,
                        logoType = logoType,
                    )
                },
                teamColor = leader.teamColour.toColor(),
                leadingLaps = leader.laps,
                totalLeadingLaps = leader.total.toString(),
            )
        } ?: emptyList()
    }
}
