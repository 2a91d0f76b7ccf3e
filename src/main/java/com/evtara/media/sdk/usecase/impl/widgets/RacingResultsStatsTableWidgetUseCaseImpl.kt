/*
 * Builds the racing results stats table from the first event of a RacingTournamentResponse. Each
 * player entry in that event becomes a Statistics row carrying the player, team seo identifier and
 * competitor id. StatsTableFactory combines these rows with the params into view data. Both
 * isDataNullOrEmpty and buildStatsRows read only the first event.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.model.datacrunch.response.RacingTournamentResponse
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.usecase.widgets.RacingResultsStatsTableWidgetUseCase
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableParams
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
public class RacingResultsStatsTableWidgetUseCaseImpl(
    private val statsTableFactory: StatsTableFactory,
) : RacingResultsStatsTableWidgetUseCase {

    public override fun isDataNullOrEmpty(data: RacingTournamentResponse?): Boolean {
        // The safe-call chain ends in a nullable list. isNullOrEmpty is therefore true when the
        // response, events, first event or stats list is missing, or when the list is empty.
        return data?.events?.firstOrNull()?.playerEventStatsList.isNullOrEmpty()
    }

    public override fun createStatsTableViewData(
        params: StatsTableParams<RacingTournamentResponse>,
    ): StatsTableViewData<StatsTableItemViewData> {
        val statistics: List<Statistics> = buildStatsRows(params)

        return statsTableFactory.createStatsTableViewData(
            params = params,
            statistics = statistics,
        )
    }

    // Converts RacingTournamentResponse into a list of uniform Statistics models
    private fun buildStatsRows(
        params: StatsTableParams<RacingTournamentResponse>,
    ): List<Statistics> {
        // Missing data returns no rows, and the factory still builds a table from the empty list.
        val data = params.data ?: return emptyList()
        // Only the first event's stats are used, and a missing event or list also gives no rows.
        val playerStats = data.events?.firstOrNull()?.playerEventStatsList ?: return emptyList()

        // Rows keep stats-list order. Each id is the player id as text, and the team fields are
        // copied from the player.
        return playerStats.map { item ->
            Statistics(
                id = item.player.playerId.toString(),
                stats = item.stats,
                player = item.player,
                teamSeoIdentifier = item.player.teamSeoIdentifier,
                competitorId = item.player.competitorId,
            )
        }
    }
}
