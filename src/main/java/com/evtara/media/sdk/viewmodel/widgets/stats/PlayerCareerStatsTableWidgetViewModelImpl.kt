/*
 * Builds the view model for a player career stats table widget and handles taps on its column
 * headers. The table configuration is picked by isNextGen and resolved with the sport, using the
 * category of the current data as player position. Property initializers run in declaration order,
 * so resolvedConfiguration and lastSeasonIndex are set before effectiveSortOptions and the init
 * block read them. The effective sort options, with the last season as row id, go into the params
 * from which the factory creates the table view model. A header tap only reports a new sort option
 * to internalListener under this widget's id.
 */
package com.evtara.media.sdk.viewmodel.widgets.stats

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PlayerCareerWidget
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerCareerStatsBySeasonResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase
import com.evtara.media.sdk.usecase.StatsUseCase
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelListener
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOrder
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class PlayerCareerStatsTableWidgetViewModelImpl(
    override val type: WidgetViewModelType,
    private val params: WidgetParams<NextGenPlayerCareerStatsBySeasonResponse, PlayerCareerWidget>,
    sportType: Sport,
    statsTableWidgetUseCase: StatsTableWidgetUseCase<NextGenPlayerCareerStatsBySeasonResponse>,
    leagueDatacrunchId: String,
    private val internalListener: WidgetsInternalListener,
    private val statsUseCase: StatsUseCase,
    configurationUseCase: ConfigurationUseCase,
    statsTableViewModelFactory: StatsTableViewModelFactory,
    private val sortOptions: StatsSortOptions,
    statisticsTableConfigurationUseCase: StatisticsTableConfigurationUseCase,
    isNextGen: Boolean,
    statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration = statisticsTableConfigurationUseCase
        .resolveConfiguration(
            if (isNextGen) configurationUseCase.playerCareerWidgetConfiguration.nextGenStatsTableConfiguration
            else configurationUseCase.playerCareerWidgetConfiguration.statsTableConfiguration,
            sportType = sportType,
            playerPosition = params.dataState.value?.category
        )
) : BaseStatsTableWidgetViewModel<NextGenPlayerCareerStatsBySeasonResponse, PlayerCareerWidget>(
    WidgetViewModelType.PLAYER_CAREER,
    params,
    statsTableWidgetUseCase,
    listOf(
        statisticsTableResolvedConfiguration
    ),
    internalListener
), StatisticsViewModelListener {

    private val statsTableParams: StatsTableParams<NextGenPlayerCareerStatsBySeasonResponse>
    /**
     * Kept as a field because the constructor parameter is not a property, and the sort helpers
     * need it after construction.
     */
    private val resolvedConfiguration: StatisticsTableResolvedConfiguration = statisticsTableResolvedConfiguration
    override val statsTableViewModel: StatsTableViewModel
    /**
     * Index of the last season row: for example, 5 seasons give 4 and an empty list gives -1. It
     * is null when data or statsBySeason is null.
     */
    private val lastSeasonIndex: Int? =
        if (data != null && data?.statsBySeason != null) data?.statsBySeason?.size?.minus(1) else null
    /**
     * NotSet is replaced by the default sort that statsUseCase derives from the resolved
     * configuration; any other option is used as given.
     */
    private val effectiveSortOptions: StatsSortOptions = run {
        if (sortOptions == StatsSortOptions.NotSet) {
            // we set the initial default sorting
            createDefaultSortOptions()
        } else {
            sortOptions
        }
    }

    init {
        statsTableParams = StatsTableParams(
            data,
            sportType,
            statisticsTableResolvedConfiguration,
            this,
            45,
            null,
            leagueDatacrunchId,
            sortOptions = toSortOptionsValue(effectiveSortOptions),
            logoType = params.logoType
        )
        statsTableViewModel = statsTableViewModelFactory.createStatsTableViewModel(
            statsTableWidgetUseCase,
            statsTableParams,
            shouldHideContent
        )
    }

    private fun createDefaultSortOptions(): StatsSortOptions {
        return statsUseCase.getDefaultSortOptions(
            resolvedConfiguration
        )
    }

    // Keeps the sort column and order, with the last season row as the row id
    private fun toSortOptionsValue(sortOptions: StatsSortOptions): StatsSortOptions.Value? {
        // Any option that is not a Value gives null, so the table is built without sort options.
        return (sortOptions as? StatsSortOptions.Value)?.let {
            StatsSortOptions.Value(
                it.index,
                it.order,
                toIndex = lastSeasonIndex
            )
        }
    }

    /**
     * Reverses the current order when the tapped column is the sorted one and statsUseCase gives
     * one back. Otherwise it falls back to the configured default order for the tapped column. The
     * result goes to the listener under this widget's id, and this instance does not change its
     * own table.
     */
    override fun handleSortOptions(columnIndex: Int, columnIdToColumnIndex: Map<String, Int>) {
        // For example, with the table sorted on column 2, tapping column 2 asks statsUseCase for
        // the reversed order and uses it if it is not null. Tapping column 3 takes column 3's
        // default order from the column id map and configuration.
        val sortOrder: StatsSortOrder =
            (if ((effectiveSortOptions as? StatsSortOptions.Value)?.index == columnIndex)
                statsUseCase.getReversedSortOrder(effectiveSortOptions) else null)
                ?: statsUseCase.getDefaultSortOrder(columnIndex, columnIdToColumnIndex, resolvedConfiguration)

        // The reported option is built from the column and order only, with no toIndex.
        internalListener.onSortOptionChanged(
            params.widgetItem.id,
            StatsSortOptions.Value(
                columnIndex,
                sortOrder
            )
        )
    }

    /**
     * Compares the sortOptions given to the constructor rather than effectiveSortOptions. Beyond
     * that, a match needs the same class, an equal logo type and data states that haveTheSameData
     * judges equal.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is PlayerCareerStatsTableWidgetViewModelImpl)
            return false
        if (this.params.logoType != other.params.logoType)
            return false

        if (other.sortOptions != this.sortOptions) {
            return false
        }
        return dataState.haveTheSameData(other.dataState)
    }
}
