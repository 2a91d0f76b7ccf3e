/*
 * Declares how an event's scoring-chances response becomes game-flow widget content: tabs, the
 * chosen competitor's data, chart curves, notable plays and axes.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.response.CompetitorScoringChances
import com.evtara.media.sdk.model.datacrunch.response.EventScoringChancesResponse
import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewData
import com.dralanor.trikot.datasources.DataState

interface GameFlowChartWidgetUseCase {
    fun getTabs(leagueDataCrunchId: String,
                data: EventScoringChancesResponse?,
                brand: Brand,
                logoType: LogoType): List<WidgetTabsViewModel.Tab>
    /**
     * Picks the competitor data matching selectedTab. The result is nullable, so callers must
     * handle no match.
     */
    fun getScoringChances(leagueDataCrunchId: String,
                          data: EventScoringChancesResponse?,
                          selectedTab: String?): CompetitorScoringChances?

    fun getUnselectedChartData(data : EventScoringChancesResponse?,
                               selectedData: CompetitorScoringChances?): GameFlowChartData

    /**
     * Converts one competitor's chances into a curve. isSelected lets selected and unselected
     * sides be built differently, and totalTime and minutes may be null.
     */
    fun scoringChancesToChartData(competitorData: CompetitorScoringChances?,
                                  totalTime: Int?,
                                  minutes: Int?,
                                  isSelected: Boolean): GameFlowChartData

    fun scoringChancesToNotablePlays(competitorScoringChances: CompetitorScoringChances?, logoType: LogoType): List<NotablePlayViewData>

    /**
     * isAxisX chooses which axis to build from the time values.
     */
    fun getAxisDataWithTime(currentMinutes : Int?, totalTime : Int?,isAxisX : Boolean): ChartAxisViewData

    /**
     * Judges whether a loaded data state can be shown.
     */
    fun isValid(dataState: DataState<EventScoringChancesResponse, Throwable>): Boolean

}
