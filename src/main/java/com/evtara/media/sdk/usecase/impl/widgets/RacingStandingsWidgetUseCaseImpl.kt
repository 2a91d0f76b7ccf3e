/*
 * Turns a racing standings response into view data for a sortable stats table.
 * createStatsTableViewData joins the caller's columns with one generated column per round and
 * builds one Statistics row per driver, then passes both to StatsTableFactory. Each row carries
 * summary fields plus per-round position and points entries. A null response gives no columns and
 * no rows.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.filterValuesNotNull
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.response.RacingStandingsResponse
import com.evtara.media.sdk.model.datacrunch.response.RacingStandingsResponse.DriverStanding
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.usecase.widgets.RacingStandingsWidgetUseCase
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.evtara.media.sdk.viewmodel.widgets.racingstanding.RacingStandingsWidgetViewModelListener
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

/**
 * Koin provides this as a single shared instance, so it holds no per-call state beyond the
 * injected factory and brand.
 */
@Single
@Instrumented
class RacingStandingsWidgetUseCaseImpl(
    private val statsTableFactory: StatsTableFactory,
    private val brand: Brand
) : RacingStandingsWidgetUseCase {

    private fun withDynamicColumns(
        data: RacingStandingsResponse?, columns: List<StatisticsTableConfiguration.Column>
    ): List<StatisticsTableConfiguration.Column> {
        // A null response drops the configured columns too, not just the round columns, so the
        // table gets no columns at all.
        return data?.let { columns + createDynamicColumns(it) } ?: emptyList()
    }

    override fun createStatsTableViewData(
        data: RacingStandingsResponse?,
        sportType: Sport,
        racingStandingsWidgetViewModelListener: RacingStandingsWidgetViewModelListener,
        columns: List<StatisticsTableConfiguration.Column>,
        logoType: LogoType,
        maxNumberOfRows: Int?,
        sortOptions: StatsSortOptions.Value?,
        defaultSortColumn: String?
    ): StatsTableViewData<StatsTableItemViewData> {
        // Rows are always sortable with darker rows enabled and no fill-width column; only sorting
        // defaults and row limits come from the caller.
        return statsTableFactory.createStatsTableViewDataWithoutConfig(
            withDynamicColumns(data, columns),
            buildDriverStatistics(data),
            darkerRowsEnabled = true,
            fillWidthColumnIndex = null,
            statisticsViewModelListener = racingStandingsWidgetViewModelListener,
            isSortable = true,
            sportType = sportType,
            logoType = logoType,
            defaultSort = defaultSortColumn,
            sortOptions = sortOptions,
            maxNumberOfRows = maxNumberOfRows
        )
    }

    private fun createDynamicColumns(
        response: RacingStandingsResponse
    ): List<StatisticsTableConfiguration.Column> {
        if (response.standings.isEmpty()) return emptyList()
        // Round columns come only from the first driver's results, so a round missing there gets
        // no column even if other drivers have it. Rounds [3, 1] become columns "1" and "3",
        // labelled R1 and R3.
        val roundNumbers = response.standings.first().eventResults.mapNotNull { it.round }.sorted()
        return roundNumbers.map { roundNumber ->
            StatisticsTableConfiguration.Column(
                id = roundNumber.toString(),
                shortName = "R$roundNumber",
                fullName = "R$roundNumber",
                type = "Text",
                displayType = StatisticsTableConfiguration.ColumnDisplayType.POSITION_WITH_POINTS,
                width = 75
            )
        }
    }

    private fun buildDriverStatistics(data: RacingStandingsResponse?): List<Statistics> {
        if (data == null) return emptyList()
        // Drivers without a driverSeoId are left out, since that id names the row.
        return data.standings.mapNotNull { standing: DriverStanding ->
            standing.driverSeoId?.let {
                // The combined map goes through filterValuesNotNull because the brand lookup of a
                // round position can be null.
                Statistics(it, (buildDriverSummary(standing) + buildRoundResults(standing)).filterValuesNotNull())
            }
        }
    }

    private fun buildDriverSummary(
        standing: DriverStanding
    ): Map<String, String> {
        // Missing summary fields become empty strings instead of being left out.
        return mapOf(
            "rank" to (standing.rank?.toString() ?: ""),
            "teamSeoId" to (standing.teamSeoId ?: ""),
            "shortName" to (standing.shortName ?: ""),
            "totalPoints" to (standing.totalPoints?.toString() ?: ""),
            "number" to (standing.number?.toString() ?: ""),
        )
    }

    private fun buildRoundResults(standing: DriverStanding): Map<String, String?> {
        // Each round adds two keys. Round 2 with 18 points gives "position2" (the position for
        // this brand) and "points2" set to "18". A repeated round number overwrites the earlier
        // entry.
        return standing.eventResults.filter { it.round != null }.fold(emptyMap()) { acc, result ->
            val round = result.round

            acc + mapOf(
                "position$round" to result.localizedPosition[brand],
                "points$round" to (result.points?.toString() ?: "")
            )
        }
    }

    companion object
}
