/*
 * Builds the statistics-table widget for a player's game log. The constructor resolves a single
 * table configuration, choosing the next-gen or the regular game-log table setup by isNextGen and
 * narrowing it by sport and by the category of any response already loaded. It passes that
 * configuration as a one-item list to BaseStatsTableWidgetViewModel. From the data and
 * shouldHideContent available to the class it assembles StatsTableParams, and the factory turns
 * those into the table view model that draws the rows. haveTheSameContent lets list diffing treat
 * two instances as equal when logo type, sort options and data all match.
 */
package com.evtara.media.sdk.viewmodel.widgets.stats

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PlayerGameLogWidget
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerGameLogResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelListener
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.ListItemViewModel

/**
 * The default configuration is worked out once, at construction, from the data state's value at
 * that moment. If nothing is loaded yet, the category argument is null, and data that arrives
 * later does not re-resolve the configuration.
 */
internal class PlayerGameLogStatsTableWidgetViewModelImpl(
    private val viewModelType: WidgetViewModelType,
    private val widgetParams: WidgetParams<NextGenPlayerGameLogResponse, PlayerGameLogWidget>,
    internalListener: WidgetsInternalListener,
    sportType: Sport,
    statsTableWidgetUseCase: StatsTableWidgetUseCase<NextGenPlayerGameLogResponse>,
    leagueDatacrunchId: String,
    configurationUseCase: ConfigurationUseCase,
    statsTableViewModelFactory: StatsTableViewModelFactory,
    private val sortOptions: StatsSortOptions,
    statisticsTableConfigurationUseCase: StatisticsTableConfigurationUseCase,
    isNextGen: Boolean,
    statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration = statisticsTableConfigurationUseCase.resolveConfiguration(
        if (isNextGen) configurationUseCase.playerGameLogStatsConfiguration.nextGenStatsTableConfiguration else configurationUseCase.playerGameLogStatsConfiguration.statsTableConfiguration,
        sportType,
        widgetParams.dataState.value()?.category
    )
) : BaseStatsTableWidgetViewModel<NextGenPlayerGameLogResponse, PlayerGameLogWidget>(
    WidgetViewModelType.PLAYER_CAREER,
    widgetParams,
    statsTableWidgetUseCase,
    listOf(statisticsTableResolvedConfiguration),
    internalListener
),
    StatisticsViewModelListener {

    /**
     * The table always gets a 45 column width, no fill-width column and no sort options. The
     * constructor's sortOptions take part only in haveTheSameContent.
     */
    private val statsTableParams = StatsTableParams(
        data = data,
        sportType = sportType,
        statisticsTableResolvedConfiguration = statisticsTableResolvedConfiguration,
        listener = this,
        columnWidth = 45,
        fillWidthColumnIndex = null,
        leagueDatacrunchId = leagueDatacrunchId,
        sortOptions = null,
        logoType = widgetParams.logoType
    )

    /**
     * This initializer reads statsTableParams, so it must stay below that property: Kotlin runs
     * property initializers in declaration order.
     */
    override val statsTableViewModel =
        statsTableViewModelFactory.createStatsTableViewModel(
            statsTableWidgetUseCase,
            statsTableParams,
            shouldHideContent
        )

    /**
     * Reports the type given by the caller.
     */
    override val type: WidgetViewModelType
        get() = viewModelType

    /**
     * Checks are ordered from cheapest to dearest, and the data comparison runs last. For example,
     * two instances with the same logo type and equal data but different sortOptions give false.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is PlayerGameLogStatsTableWidgetViewModelImpl) return false
        if (widgetParams.logoType != other.widgetParams.logoType) return false
        return other.sortOptions == sortOptions &&
                dataState.haveTheSameData(other.dataState)
    }
}
