/*
 * Builds a standings widget item that wraps a single statistics table for the tab at
 * selectedTabIndex. The constructor resolves the widget's table configurations, by default through
 * the configuration use case, and picks the one for that tab. It packs that configuration with the
 * widget data into StatsTableParams and, in init, asks the factory for the StatsTableViewModel.
 * The object passes itself as the table's listener. For list diffing, content equality compares
 * the logo type, the tab index and the data state.
 */
package com.evtara.media.sdk.viewmodel.widgets.stats

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.StandingsWidget
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.stats.standings.ParsedStatsWithMetadata
import com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelListener
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class StandingsWidgetViewModelImpl(
    private val params: WidgetParams<List<ParsedStatsWithMetadata>, StandingsWidget>,
    statsTableWidgetUseCase: StatsTableWidgetUseCase<List<ParsedStatsWithMetadata>>,
    internalListener: WidgetsInternalListener,
    sportType: Sport,
    leagueDatacrunchId: String,
    customTitle: String,
    private val selectedTabIndex: Int,
    statsTableViewModelFactory: StatsTableViewModelFactory,
    statisticsTableConfigurationUseCase: StatisticsTableConfigurationUseCase,
    statisticsTableResolvedConfigurations: List<StatisticsTableResolvedConfiguration> = statisticsTableConfigurationUseCase.resolveConfigurations(
        params.widgetItem.widget.statisticsTableConfigurations
    ),
) : BaseStatsTableWidgetViewModel<List<ParsedStatsWithMetadata>, StandingsWidget>(
    WidgetViewModelType.STANDINGS,
    params,
    statsTableWidgetUseCase,
    statisticsTableResolvedConfigurations,
    internalListener,
    selectedTabIndex
), StatisticsViewModelListener {
    /**
     * Falls back to a default configuration with an empty list when selectedTabIndex is out of
     * range, for example index 2 with two resolved configurations, so a table is still built.
     */
    private val resolvedConfiguration =
        statisticsTableResolvedConfigurations.getOrNull(selectedTabIndex)
            ?: StatisticsTableResolvedConfiguration(
                StatisticsTableConfiguration(),
                emptyList()
            )

    /**
     * Assigned in init, which runs after statsTableParams is set because initialisers execute in
     * declaration order.
     */
    override val statsTableViewModel: StatsTableViewModel

    /**
     * The column width is fixed at 45, and null sortOptions leaves the table unsorted. data and
     * the logo type come from the base widget state and the params.
     */
    private val statsTableParams = StatsTableParams(
        data = data,
        sportType = sportType,
        statisticsTableResolvedConfiguration = resolvedConfiguration,
        listener = this,
        columnWidth = 45,
        fillWidthColumnIndex = resolvedConfiguration.statisticsTableConfiguration.fillWidthColumnIndex,
        leagueDatacrunchId = leagueDatacrunchId,
        title = customTitle,
        sortOptions = null,
        logoType = params.logoType,
        groupIndex = params.widgetItem.widget.groupIndex
    )

    init {
        // shouldHideContent from the base class becomes the table's hidden flag at construction
        // time.
        statsTableViewModel = statsTableViewModelFactory.createStatsTableViewModel(
            statsTableWidgetUseCase, statsTableParams, shouldHideContent
        )
    }


    /**
     * Returns true only for another StandingsWidgetViewModelImpl with the same logo type, the same
     * selected tab and data states that haveTheSameData treats as equal. Title, sport and league
     * id are not compared.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is StandingsWidgetViewModelImpl) return false

        if (params.logoType != other.params.logoType) return false

        return other.selectedTabIndex == selectedTabIndex
                && dataState.haveTheSameData(other.dataState)
    }
}
