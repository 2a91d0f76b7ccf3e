/*
 * Holds a table as rows of cells and answers layout questions for a flat, position-indexed list.
 * Cells are flattened row by row, so a position maps to row position / spanCount and column
 * position % spanCount. Sticky type, size, zebra shading and column selection are all derived from
 * that mapping, plus the sticky counts and the resolved column configuration.
 */
package com.evtara.media.sdk.viewmodel.statistics.table

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.datacrunch.stats.ParsedExtraStatsBlock
import com.evtara.media.sdk.usecase.ParsedStats
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemStickyType
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class StatsTableViewData<T>(
        val id: String = "0",

        val data: List<List<T>>,
        val title: String = "",

        val statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        val parsedStats: ParsedStats,

        val defaultColumnWidth: Int,
        val defaultRowHeight: Int,
        val stickyRowHeight: Int,

        val numberOfStickyRows: Int = 0,
        val numberOfLeftStickyColumns: Int = 0,
        val numberOfRightStickyColumns: Int = 0,

        val sortViewData: StatsTableSortViewData? = null,
        val zebraRows: Boolean = true,
        val fillWidthColumnIndex: Int? = null,

        val extraStats: List<ParsedExtraStatsBlock> = listOf(),
        val delimitersIndexes: List<Int> = listOf()

) {
    /**
     * The column count is taken from the first row only, falling back to 1 when there are no rows
     * so the position arithmetic has a non-zero divisor.
     */
    val spanCount: Int = data.takeIf { it.isNotEmpty() }?.get(0)?.size ?: 1
    /**
     * For example, 3 rows of 4 cells give 12 positions.
     */
    val itemCount: Int = spanCount * data.size

    private val rowCount = data.count()
    private val items = data.flatten()

    /**
     * Scans in position order, so the result is the first matching cell in row-major order, or
     * null when no cell has that type.
     */
    fun getFirstItemPositionOfStickyType(stickyType: StatsTableItemStickyType): Int? {
        for (i in items.indices) {
            if (getStickyType(i) == stickyType) return i
        }
        return null
    }

    /**
     * Out-of-range positions return null instead of throwing.
     */
    fun getItem(position: Int): T? = items.getOrNull(position)

    /**
     * Cells in the first numberOfStickyRows rows use stickyRowHeight.
     */
    fun getItemHeight(position: Int): Int {
        return when {
            getRowIndex(position) < numberOfStickyRows -> stickyRowHeight
            else -> defaultRowHeight
        }
    }

    /**
     * Uses the resolved column at this index when one exists; columns beyond the configured list
     * get defaultColumnWidth.
     */
    fun getItemWidth(position: Int): Int {
        val columnIndex = position % spanCount
        return statisticsTableResolvedConfiguration.resolvedColumns.getOrNull(columnIndex)?.width
            ?: defaultColumnWidth
    }

    fun getRowIndex(position: Int) = position / spanCount

    private fun isLeftColumn(position: Int): Boolean {
        val columnIndex = position % spanCount
        return columnIndex in 0 until numberOfLeftStickyColumns
    }

    private fun isLeftColumnRow(position: Int): Boolean {
        val columnIndex = position % spanCount
        return columnIndex in 0 until numberOfLeftStickyColumns && position < numberOfStickyRows * spanCount
    }

    private fun isRightColumn(position: Int): Boolean {
        val columnIndex = position % spanCount
        return (spanCount - numberOfRightStickyColumns) <= columnIndex && columnIndex < spanCount
    }

    private fun isRightColumnRow(position: Int): Boolean {
        val columnIndex = position % spanCount
        return (spanCount - numberOfRightStickyColumns) <= columnIndex && columnIndex < spanCount && position < numberOfStickyRows * spanCount
    }

    private fun isStickyRow(position: Int): Boolean = position < spanCount * numberOfStickyRows

    /**
     * The checks are ordered so corner cells win. With 5 columns, 1 sticky row and 1 sticky column
     * on each side: position 0 is COLUMN_ROW_LEFT, 4 is COLUMN_ROW_RIGHT, 2 is ROW, 5 is
     * COLUMN_LEFT, 9 is COLUMN_RIGHT and 7 is NONE.
     */
    fun getStickyType(position: Int): StatsTableItemStickyType {
        return when {
            isLeftColumnRow(position) -> StatsTableItemStickyType.COLUMN_ROW_LEFT
            isRightColumnRow(position) -> StatsTableItemStickyType.COLUMN_ROW_RIGHT
            isStickyRow(position) -> StatsTableItemStickyType.ROW
            isLeftColumn(position) -> StatsTableItemStickyType.COLUMN_LEFT
            isRightColumn(position) -> StatsTableItemStickyType.COLUMN_RIGHT
            else -> StatsTableItemStickyType.NONE
        }
    }

    /**
     * When showTotal is on, the last row is never shaded. With sticky rows, shading starts on the
     * second body row: one sticky row shades rows 2, 4, and so on, while two sticky rows shade
     * rows 3, 5, and so on. Without sticky rows, odd row indexes 1, 3, and so on are shaded.
     */
    fun isDarkerRowItem(position: Int): Boolean {
        return if (!zebraRows) false
        else {
            val rowIndex = getRowIndex(position)

            val offsetValueForTotalRow = if (statisticsTableResolvedConfiguration.statisticsTableConfiguration.showTotal && rowIndex == rowCount - 1) 1 else 0
            val offsetValueForStickyRow = if (numberOfStickyRows > 0) -1 else 0

            val isEvenRow = rowIndex % 2 == 1
            val isOddRowMinusStickyOffset = rowIndex > numberOfStickyRows && isEvenRow == (numberOfStickyRows % 2 == 0)

            if (offsetValueForTotalRow != 0) false
            else if (offsetValueForStickyRow != 0) isOddRowMinusStickyOffset
            else isEvenRow
        }
    }

    /**
     * Returns false when no sort is set; otherwise compares the cell's column with the sort's
     * selected column index.
     */
    fun isSelectedColumn(position: Int): Boolean {
        val columnIndex = position % spanCount
        return sortViewData?.let { sortData -> columnIndex == sortData.selectedColumnIndex } ?: false
    }

}
