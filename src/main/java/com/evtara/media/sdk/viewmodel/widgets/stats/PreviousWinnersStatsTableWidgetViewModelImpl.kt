/*
 * Builds the statistics-table widget that lists previous winners from a list of responses. Its one
 * table configuration is resolved from the previous-winners widget setup alone, with no sport or
 * loaded-data input, and is handed to BaseStatsTableWidgetViewModel as a one-item list. The same
 * setup also supplies the column that stretches to fill spare width, while the column width stays
 * at 45 and no sort is applied. The factory makes the table view model from these params.
 * haveTheSameContent compares only logo type and data, since this widget keeps no sort options.
 */
package com.evtara.media.sdk.viewmodel.widgets.stats

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PreviousWinnersWidget
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.PreviousWinnersResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.dralanor.trikot.viewmodels.ListItemViewModel

/**
 * Unlike the other stats-table widgets, the default configuration here takes only the widget
 * setup. So the sport and any loaded data have no effect on which columns are resolved.
 */
internal class PreviousWinnersStatsTableWidgetViewModelImpl(
    private val viewModelType: WidgetViewModelType,
    private val widgetParams: WidgetParams<List<PreviousWinnersResponse>, PreviousWinnersWidget>,
    internalListener: WidgetsInternalListener,
    sportType: Sport,
    statsTableWidgetUseCase: StatsTableWidgetUseCase<List<PreviousWinnersResponse>>,
    leagueDatacrunchId: String,
    configurationUseCase: ConfigurationUseCase,
    statsTableViewModelFactory: StatsTableViewModelFactory,
    statisticsTableConfigurationUseCase: StatisticsTableConfigurationUseCase,
    statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration = statisticsTableConfigurationUseCase.resolveConfiguration(
        configurationUseCase.previousWinnerWidgetConfiguration.statsTableConfiguration
    )
) : BaseStatsTableWidgetViewModel<List<PreviousWinnersResponse>, PreviousWinnersWidget>(
    WidgetViewModelType.PREVIOUS_WINNERS,
    widgetParams,
    statsTableWidgetUseCase,
    listOf(statisticsTableResolvedConfiguration),
    internalListener
) {

    /**
     * fillWidthColumnIndex is read from the unresolved setup, not from
     * statisticsTableResolvedConfiguration.
     */
    private val statsTableParams = StatsTableParams(
        data = data,
        sportType = sportType,
        statisticsTableResolvedConfiguration = statisticsTableResolvedConfiguration,
        listener = this,
        columnWidth = 45,
        fillWidthColumnIndex = configurationUseCase.previousWinnerWidgetConfiguration.statsTableConfiguration.fillWidthColumnIndex,
        leagueDatacrunchId = leagueDatacrunchId,
        sortOptions = null,
        logoType = widgetParams.logoType
    )

    /**
     * This must stay below statsTableParams because initializers run in declaration order and the
     * params have to be assigned first.
     */
    override val statsTableViewModel: StatsTableViewModel =
        statsTableViewModelFactory.createStatsTableViewModel(
            statsTableWidgetUseCase,
            statsTableParams,
            shouldHideContent
        )

    override val type: WidgetViewModelType
        get() = viewModelType

    /**
     * Two instances with the same logo type and equal data count as the same content even if their
     * sport or league id differ, because neither is compared.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is PreviousWinnersStatsTableWidgetViewModelImpl) return false
        if (widgetParams.logoType != other.widgetParams.logoType) return false
        return dataState.haveTheSameData(other.dataState)
    }
}
