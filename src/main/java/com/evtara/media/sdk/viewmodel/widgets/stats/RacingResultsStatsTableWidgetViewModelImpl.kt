/*
 * Builds the statistics-table widget for racing results over a tournament response. Its one table
 * configuration is resolved from the racing-results widget setup, the sport, and the
 * columnsBySport set on this widget's own item, so it does not depend on loaded data. That setup
 * also gives the fill-width column, while the column width is fixed at 45 and the table gets no
 * sort. The factory builds the table view model from those params. haveTheSameContent matches two
 * instances only when logo type, sort options and data agree.
 */
package com.evtara.media.sdk.viewmodel.widgets.stats

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.RacingResultsWidget
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.RacingTournamentResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelListener
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.dralanor.trikot.viewmodels.ListItemViewModel

/**
 * The default configuration is resolved once, at construction, from the widget item's
 * columnsBySport. A widget whose column choice per sport changes needs a new instance to pick it
 * up.
 */
internal class RacingResultsStatsTableWidgetViewModelImpl(
    private val viewModelType: WidgetViewModelType,
    private val widgetParams: WidgetParams<RacingTournamentResponse, RacingResultsWidget>,
    internalListener: WidgetsInternalListener,
    sportType: Sport,
    statsTableWidgetUseCase: StatsTableWidgetUseCase<RacingTournamentResponse>,
    leagueDatacrunchId: String,
    configurationUseCase: ConfigurationUseCase,
    statsTableViewModelFactory: StatsTableViewModelFactory,
    private val sortOptions: StatsSortOptions,
    statisticsTableConfigurationUseCase: StatisticsTableConfigurationUseCase,
    statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration = statisticsTableConfigurationUseCase.resolveConfiguration(
        configurationUseCase.racingResultsWidgetConfiguration.statsTableConfiguration,
        sportType,
        widgetParams.widgetItem.widget.columnsBySport
    )
) : BaseStatsTableWidgetViewModel<RacingTournamentResponse, RacingResultsWidget>(
    WidgetViewModelType.RACING_RESULTS,
    widgetParams,
    statsTableWidgetUseCase,
    listOf(statisticsTableResolvedConfiguration),
    internalListener
),
    StatisticsViewModelListener {

    /**
     * The table itself receives null sort options. The constructor's sortOptions are kept only for
     * the content comparison below.
     */
    private val statsTableParams = StatsTableParams(
        data = data,
        sportType = sportType,
        statisticsTableResolvedConfiguration = statisticsTableResolvedConfiguration,
        listener = this,
        columnWidth = 45,
        fillWidthColumnIndex = configurationUseCase.racingResultsWidgetConfiguration.statsTableConfiguration.fillWidthColumnIndex,
        leagueDatacrunchId = leagueDatacrunchId,
        sortOptions = null,
        logoType = widgetParams.logoType
    )

    /**
     * This initializer reads statsTableParams, which must already be assigned, so the two
     * properties must keep their declaration order.
     */
    override val statsTableViewModel =
        statsTableViewModelFactory.createStatsTableViewModel(
            statsTableWidgetUseCase,
            statsTableParams,
            shouldHideContent
        )

    override val type: WidgetViewModelType
        get() = viewModelType

    /**
     * A different logo type returns false before the data comparison runs. With equal logos, equal
     * sortOptions and equal data, the result is true.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is RacingResultsStatsTableWidgetViewModelImpl) return false
        if (widgetParams.logoType != other.widgetParams.logoType) return false
        return other.sortOptions == sortOptions && dataState.haveTheSameData(other.dataState)
    }
}
