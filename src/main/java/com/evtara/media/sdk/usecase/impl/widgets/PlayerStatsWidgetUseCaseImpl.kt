/*
 * Builds the row view models for the player stats widget. The league is found by its datacrunch id
 * in the current configuration, and its sport type selects the stats-widget configuration. That
 * configuration's stat definitions for the response category pick values from the response. The
 * resulting Stat list and the competitor color go to PlayerStatsItemViewModelFactory, which makes
 * the rows.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.model.configuration.navigation.page.widget.StatsTableWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Stat
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerStatsResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.widgets.PlayerStatsWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetItemViewModelFactory
import com.evtara.media.sdk.viewmodel.widgets.list.PlayerStatsItemViewModelFactory
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class PlayerStatsWidgetUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val playerStatsItemViewModelFactory: PlayerStatsItemViewModelFactory

) : PlayerStatsWidgetUseCase() {

    override fun createDataItems(
        data: NextGenPlayerStatsResponse?,
        leagueDatacrunchId: String,
        widget: StatsTableWidget,
        listener: WidgetsListener,
        eventId: String,
        logoType: LogoType
    ): List<ListItemViewModel> = data?.let {

        val league = findLeague(leagueDatacrunchId)
        // The return here leaves createDataItems with an empty list when the league cannot be
        // found or has no sport type.
        val currentStats = configurationUseCase.getPlayerStatsWidgetConfiguration(league?.sportType ?: return emptyList())
        val statParams = currentStats.getStatsBy(it.category)
        // Rows follow the configured definition order and use the configured title. Definitions
        // whose valueKey is missing from the response stats are skipped.
        val stats = statParams.mapNotNull { param ->
            it.stats[param.valueKey]?.let { stat ->
                Stat(displayValue = param.title, statData = stat.statData)
            }
        }
        playerStatsItemViewModelFactory.createTableListItems(
            data = ListWidgetItemViewModelFactory.PlayerStatsData(stats = stats, competitorColor = it.competitorColor),
            config = currentStats,
            widget = widget,
            listener = listener
        )
    } ?: emptyList()

    /**
     * Null when there is no current configuration or no league matches the id.
     */
    private fun findLeague(leagueDatacrunchId: String) = configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(leagueDatacrunchId)
}
