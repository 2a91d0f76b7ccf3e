/*
 * Builds the view data for one standings stats table in a widget. Each parsed stats entry is
 * paired with the resolved table configuration, and the widget parameters become table parameters.
 * The factory builds a list of tables from both, and the group index then picks one, with an empty
 * table as the fallback.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.model.datacrunch.stats.standings.ConfiguredParsedStatsWithMetadata
import com.evtara.media.sdk.model.datacrunch.stats.standings.ParsedStatsWithMetadata
import com.evtara.media.sdk.usecase.ParsedStats
import com.evtara.media.sdk.usecase.widgets.StandingsStatsTableWidgetUseCase
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableFactory
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableViewDataParams
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableParams
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
class StandingsStatsTableWidgetUseCaseImpl(
  private val statsTableFactory: StatsTableFactory,
) : StandingsStatsTableWidgetUseCase {

  /**
   * Always answers false, whatever the input; a null list is turned into an empty one later by
   * toConfiguredStats.
   */
  override fun isDataNullOrEmpty(data: List<ParsedStatsWithMetadata>?): Boolean = false

  override fun createStatsTableViewData(params: StatsTableParams<List<ParsedStatsWithMetadata>>): StatsTableViewData<StatsTableItemViewData> {
    val tables = statsTableFactory.createStatsTableViewDataList(params.toViewDataParams(), params.toConfiguredStats(), emptyList())
    // A null group index means the first table. An index past the end, such as 2 when the factory
    // built two tables, returns the empty fallback table instead.
    return tables.getOrNull(params.groupIndex ?: 0)
      ?: // Falls back to an empty table when there is no table at the group index
      StatsTableViewData(
        "0",
        emptyList(),
        "",
        params.statisticsTableResolvedConfiguration,
        ParsedStats(emptyList(), emptyList(), emptyMap()),
        0,
        0,
        0
      )
  }

  private fun StatsTableParams<List<ParsedStatsWithMetadata>>.toConfiguredStats(): List<ConfiguredParsedStatsWithMetadata> {
    val data = this.data.orEmpty()
    return data.map { parsedStatsWithMetadata ->
      ConfiguredParsedStatsWithMetadata(statisticsTableResolvedConfiguration, parsedStatsWithMetadata)
    }
  }

  /**
   * The table index serves as both the table id, as text, and the index; total stats stay unset.
   */
  private fun StatsTableParams<*>.toViewDataParams(): StatsTableViewDataParams {
    return StatsTableViewDataParams(
      tableId = tableIndex.toString(),
      statisticsViewModelListener = listener,
      totalStats = null,
      sportType = this.sportType,
      tableIndex = tableIndex,
      logoType = logoType,
      title = this.title
    )
  }
}
