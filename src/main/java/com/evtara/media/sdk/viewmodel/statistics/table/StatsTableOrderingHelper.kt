/*
 * Chooses a statistics table's initial sort column and direction. A caller-given column id is
 * tried first, then the configured default sort column, and otherwise NotSet. The direction
 * prefers the order of the first mapped sorting id's column, then the column's own order, then the
 * configured default order string, then descending.
 */
package com.evtara.media.sdk.viewmodel.statistics.table

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOrder

object StatsTableOrderingHelper {

    /**
     * Used only when no column or configured order gives a direction.
     */
    private val defaultOrder = StatsSortOrder.DESCENDING

    /**
     * A columnId absent from the map falls through to the configured default sort, just as a null
     * one does.
     */
    fun getDefaultSortOptions(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        columnIdToColumnIndex: Map<String, Int>,
        columnId: String? = null,
    ) = columnId?.let { columnIdToColumnIndex[it] }?.let{
        StatsSortOptions.Value(
            index = it,
            order = getDefaultSortOrder(
                columnIndex = it,
                columnIdToColumnIndex = columnIdToColumnIndex,
                statisticsTableResolvedConfiguration = statisticsTableResolvedConfiguration
            )
        )
    }?:findDefaultSortIndex(
        statisticsTableResolvedConfiguration = statisticsTableResolvedConfiguration
            )?.let {
            StatsSortOptions.Value(
                index = it,
                order = getDefaultSortOrder(
                    columnIndex = it,
                    columnIdToColumnIndex = columnIdToColumnIndex,
                    statisticsTableResolvedConfiguration = statisticsTableResolvedConfiguration
                )
            )
        } ?: StatsSortOptions.NotSet

    /**
     * Searches the resolved columns directly, so it doesn't need the id-to-index map.
     */
    private fun findDefaultSortIndex(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration
    ): Int? {
        return statisticsTableResolvedConfiguration.resolvedColumns
            .indexOfFirst {
                it.id == statisticsTableResolvedConfiguration.statisticsTableConfiguration.defaultSort
            }
            .let {
                if (it >= 0) it else null
            }
    }

    /**
     * For example, sortingIds [a, b] with only b mapped to 5 takes column 5's order; an
     * out-of-range columnIndex skips to the configured order.
     */
    fun getDefaultSortOrder(
        columnIndex: Int,
        columnIdToColumnIndex: Map<String, Int>,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration
    ): StatsSortOrder {
        return statisticsTableResolvedConfiguration.resolvedColumns.getOrNull(columnIndex)?.let { column ->
            column.sortingIds.firstNotNullOfOrNull { sortingId ->
                columnIdToColumnIndex[sortingId]
            }?.let { sortIndex ->
                statisticsTableResolvedConfiguration.resolvedColumns[sortIndex].order
            } ?: column.order
        } ?: parseSortOrder(statisticsTableResolvedConfiguration.statisticsTableConfiguration.defaultOrder)
        ?: defaultOrder
    }

    /**
     * Matches ignoring case, so ASC or asc both give ascending; null or any other text gives null.
     */
    private fun parseSortOrder(order: String?): StatsSortOrder? =
        when (order?.lowercase()) {
            "Asc".lowercase() -> StatsSortOrder.ASCENDING
            "Desc".lowercase() -> StatsSortOrder.DESCENDING
            else -> null
        }
}
