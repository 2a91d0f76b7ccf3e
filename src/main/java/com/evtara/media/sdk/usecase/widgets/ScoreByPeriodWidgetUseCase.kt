/*
 * Declares how a score-by-period response becomes the table view data for the widget, given the
 * selected tab, the league id, a listener, a column width and a logo type.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.datacrunch.response.ScoreByPeriodResponse
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodWidgetViewModelListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ScoreByPeriodWidgetUseCase {
    /**
     * The response and the selected tab may be null, yet the result is not nullable, so a table is
     * returned even without data.
     */
    fun createStatsTableViewData(
        data: ScoreByPeriodResponse?,
        selectedTab: String?,
        leagueDatacrunchId: String,
        scoreByPeriodWidgetViewModelListener: ScoreByPeriodWidgetViewModelListener,
        columnWidth: Int,
        logoType: LogoType
    ): StatsTableViewData<StatsTableItemViewData>
}
