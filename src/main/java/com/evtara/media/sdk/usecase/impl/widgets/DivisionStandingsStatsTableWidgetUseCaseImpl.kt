/*
 * Turns a division standings response into stats table view data by building one Statistics entry
 * per competitor and passing them to the shared table factory. Columns marked auto-sequence get
 * the competitor's 1-based position as their value, alongside the competitor's own stats. Team
 * short names come from the competitor's localized abbreviation for the injected brand.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.datacrunch.response.DivisionStandingsResponse
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.usecase.widgets.DivisionStandingsStatsTableWidgetUseCase
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableParams
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class DivisionStandingsStatsTableWidgetUseCaseImpl(
    private val statsTableFactory: StatsTableFactory,
    private val brand: Brand
) : DivisionStandingsStatsTableWidgetUseCase {

    /**
     * True for a null response and for null or empty competitor stats alike.
     */
    override fun isDataNullOrEmpty(data: DivisionStandingsResponse?) = data?.competitorStats.isNullOrEmpty()

    // Auto-sequence columns get the 1-based position of the competitor as their value
    private fun buildStatistics(params: StatsTableParams<DivisionStandingsResponse>) =
        params.statisticsTableResolvedConfiguration.resolvedColumns
            .filter { column -> column.autoSequence }
            .map { column -> column.id }
            .let { autoSequenceColumns ->
                params.data?.competitorStats?.mapIndexed { index, competitorStats ->
                    Statistics(
                        id = competitorStats.competitor.id ?: "",
                        stats = competitorStats.stats + autoSequenceColumns.associateWith {
                            (index + 1).toString()
                        },
                        teamSeoIdentifier = competitorStats.competitor.seoIdentifier,
                        teamShortName = competitorStats.competitor.localizedAbbreviation[brand],
                    )
                }
            }
            .orEmpty()

    /**
     * The rows are built from the same params that go to the factory, so they follow the order of
     * competitorStats. When data is null, the factory gets an empty list.
     */
    override fun createStatsTableViewData(
        params: StatsTableParams<DivisionStandingsResponse>
    ): StatsTableViewData<StatsTableItemViewData> =
        statsTableFactory.createStatsTableViewData(params, buildStatistics(params))
}
