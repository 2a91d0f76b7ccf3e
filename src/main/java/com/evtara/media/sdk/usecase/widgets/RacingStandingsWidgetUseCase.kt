/*
 * Declares one operation that turns a nullable racing standings response into stats table view
 * data for a sport, using configured columns and logo type and wiring rows to a widget view model
 * listener.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.RacingStandingsResponse
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.evtara.media.sdk.viewmodel.widgets.racingstanding.RacingStandingsWidgetViewModelListener
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface RacingStandingsWidgetUseCase {
    /**
     * maxNumberOfRows is nullable and both sort parameters default to null, so callers that pass
     * neither leave the sort choice to the implementation.
     */
    fun createStatsTableViewData(
        data: RacingStandingsResponse?,
        sportType: Sport,
        racingStandingsWidgetViewModelListener: RacingStandingsWidgetViewModelListener,
        columns: List<StatisticsTableConfiguration.Column>,
        logoType: LogoType,
        maxNumberOfRows: Int?,
        sortOptions: StatsSortOptions.Value? = null,
        defaultSortColumn: String? = null
    ): StatsTableViewData<StatsTableItemViewData>
}
