/*
 * Builds the view model for a leaderboard standings stats table widget. Its table configuration is
 * resolved from the widget's own statsTableConfiguration alone, without sport or player position.
 * That configuration is passed to the base class and into the StatsTableParams built in init. The
 * factory then creates the exposed table view model from those params, the use case and the
 * inherited shouldHideContent.
 */
package com.evtara.media.sdk.viewmodel.widgets.stats

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.LeaderboardStandingsWidget
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.nextgensports.response.LeaderboardStandingsResponse
import com.evtara.media.sdk.usecase.StatisticsTableConfigurationUseCase
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelListener
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class LeaderboardStandingsStatsTableWidgetViewModelImpl(
    private val params: WidgetParams<LeaderboardStandingsResponse, LeaderboardStandingsWidget>,
    internalListener: WidgetsInternalListener,
    sportType: Sport,
    statsTableWidgetUseCase: StatsTableWidgetUseCase<LeaderboardStandingsResponse>,
    leagueDatacrunchId: String,
    statsTableViewModelFactory: StatsTableViewModelFactory,
    statisticsTableConfigurationUseCase: StatisticsTableConfigurationUseCase,
    statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration = statisticsTableConfigurationUseCase
        .resolveConfiguration(
            params.widgetItem.widget.statsTableConfiguration
        )
) : BaseStatsTableWidgetViewModel<LeaderboardStandingsResponse, LeaderboardStandingsWidget>(
    WidgetViewModelType.LEADERBOARD_STANDINGS,
    params,
    statsTableWidgetUseCase,
    listOf(
        statisticsTableResolvedConfiguration
    ),
    internalListener
), StatisticsViewModelListener {

    private val statsTableParams: StatsTableParams<LeaderboardStandingsResponse>
    override val statsTableViewModel: StatsTableViewModel

    /**
     * This table has no row delimiters, an empty division id and no sort options. Its params
     * depend only on the data, sport, configuration, league id and logo type.
     */
    init {
        statsTableParams = StatsTableParams(
            data,
            sportType,
            statisticsTableResolvedConfiguration,
            this,
            45,
            null,
            leagueDatacrunchId,
            sortOptions = null,
            delimitersIndexes = listOf(),
            divisionId = "",
            logoType = params.logoType
        )
        statsTableViewModel = statsTableViewModelFactory.createStatsTableViewModel(
            statsTableWidgetUseCase,
            statsTableParams,
            shouldHideContent
        )
    }

    /**
     * Equality here ignores sorting. A match needs the same object, or another leaderboard widget
     * with the same logo type whose data state haveTheSameData accepts.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is LeaderboardStandingsStatsTableWidgetViewModelImpl)
            return false
        if (this.params.logoType != other.params.logoType)
            return false

        return dataState.haveTheSameData(other.dataState)
    }
}
