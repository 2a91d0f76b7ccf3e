/*
 * Builds a player's career stats table from per-season stat maps. Each map becomes a Statistics
 * row carrying the player id, an optional competitor id and a text weight. A season value marking
 * the career total is swapped for the localized total-row title, and the rows go with the params
 * to the stats table factory.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerCareerStatsBySeasonResponse
import com.evtara.media.sdk.usecase.widgets.PlayerCareerStatsTableWidgetUseCase
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemTextWeight
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableParams
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class PlayerCareerStatsTableWidgetUseCaseImpl(
    private val i18N: I18N,
    private val statsTableFactory: StatsTableFactory,
) : PlayerCareerStatsTableWidgetUseCase {
    /**
     * True both for a missing response and for an empty season list.
     */
    override fun isDataNullOrEmpty(data: NextGenPlayerCareerStatsBySeasonResponse?): Boolean {
        return data?.statsBySeason.isNullOrEmpty()
    }

    private fun createStatsItems(params: StatsTableParams<NextGenPlayerCareerStatsBySeasonResponse>): List<Statistics> {
        // The row id is read from the raw map before withTotalSeasonTitle runs, so the total row
        // keeps the raw season value as its id while its shown season is translated. A non-numeric
        // competitor id becomes null.
        return params.data?.statsBySeason?.mapIndexed { index, item ->
            Statistics(
                id = item[SEASON_KEY] ?: "",
                stats = withTotalSeasonTitle(item),
                playerId = params.data!!.playerId.toString(),
                competitorId = item[COMPETITOR_ID_KEY]?.toIntOrNull(),
                statsTableTextWeight = if (index == params.data!!.statsBySeason.size - 1) { // last item
                    StatsTableItemTextWeight.BOLD
                } else {
                    StatsTableItemTextWeight.REGULAR
                }
            )
        } ?: emptyList()
    }

    /**
     * Works on a copy made by toMutableMap, so the response's map is left unchanged. Only a season
     * equal to TOTAL_SEASON_VALUE is replaced by the STATS_TOTAL_ROW_TITLE translation, and every
     * other season passes through as is.
     */
    private fun withTotalSeasonTitle(seasonStats: Map<String, String>): Map<String, String> {
        return seasonStats.toMutableMap().apply {
            this[SEASON_KEY]?.takeIf { it == TOTAL_SEASON_VALUE }?.let {
                this[SEASON_KEY] = i18N.get(KWordTranslation.STATS_TOTAL_ROW_TITLE)
            }
        }.toMap()
    }

    /**
     * The factory receives the params, which hold the raw response, together with the rows derived
     * from that same response.
     */
    override fun createStatsTableViewData(params: StatsTableParams<NextGenPlayerCareerStatsBySeasonResponse>): StatsTableViewData<StatsTableItemViewData> {
        return statsTableFactory.createStatsTableViewData(params, createStatsItems(params))
    }

    private companion object {
        @Deprecated("You should use the team stats by last season widget instead.")
        const val COMPETITOR_ID_KEY = "competitorId"

        @Deprecated("You should use the team stats by last season widget instead.")
        const val SEASON_KEY = "season"

        @Deprecated("You should use the team stats by last season widget instead.")
        const val TOTAL_SEASON_VALUE = "9999"
    }
}
