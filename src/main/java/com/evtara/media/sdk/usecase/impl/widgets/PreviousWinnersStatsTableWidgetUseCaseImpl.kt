/*
 * Builds the previous-winners stats table. Each PreviousWinnersResponse becomes one Statistics row
 * keyed by its win year. StatsTableFactory then combines those rows with the params into table
 * view data. isDataNullOrEmpty lets callers tell when the list is null or empty.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.model.datacrunch.response.PreviousWinnersResponse
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.usecase.widgets.PreviousWinnersStatsTableWidgetUseCase
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableParams
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
public class PreviousWinnersStatsTableWidgetUseCaseImpl(
    private val statsTableFactory: StatsTableFactory,
) : PreviousWinnersStatsTableWidgetUseCase {

    public override fun isDataNullOrEmpty(data: List<PreviousWinnersResponse>?): Boolean {
        return data.isNullOrEmpty()
    }

    public override fun createStatsTableViewData(
        params: StatsTableParams<List<PreviousWinnersResponse>>,
    ): StatsTableViewData<StatsTableItemViewData> {
        val statistics: List<Statistics> = buildStatsRows(params)
        return statsTableFactory.createStatsTableViewData(params, statistics)
    }

    private fun buildStatsRows(
        params: StatsTableParams<List<PreviousWinnersResponse>>,
    ): List<Statistics> {
        // Null data gives no rows, but the factory is still called and gets an empty list.
        val data = params.data ?: return emptyList()
        // Rows keep input order. The id is the win year as text, e.g. 2019 becomes "2019", so two
        // entries with the same year get equal ids.
        return data.map { item ->
            Statistics(
                id = item.winYear.toString(),
                stats = item.stats,
            )
        }
    }
}
