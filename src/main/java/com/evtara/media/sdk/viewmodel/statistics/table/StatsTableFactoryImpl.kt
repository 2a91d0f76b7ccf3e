/*
 * Turns parsed statistics and a resolved table configuration into grid view data: a header row,
 * one row per statistic, and an optional bold total row. Each public entry point first works out
 * the row parameters, sometimes parsing and sorting raw statistics through statsUseCase, and
 * passes them to createRows. It then wraps the rows in a StatsTableViewData with sizes, sticky
 * counts and the sort indicator. Sortable header cells call the listener's setSortOptions when
 * tapped, and cells whose deeplink template resolves call the listener's navigateToDeepLink.
 */
package com.evtara.media.sdk.viewmodel.statistics.table

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.helper.string.StringTemplate
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.stats.ParsedExtraStatsBlock
import com.evtara.media.sdk.model.datacrunch.stats.standings.ConfiguredParsedStatsWithMetadata
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.usecase.ParsedStats
import com.evtara.media.sdk.usecase.StatsUseCase
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModelListener
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemAlignment
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemTextWeight
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataUseCase
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsItemParams
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableHeaderItemParams
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableRowsParams
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableTextItemParams
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableViewDataParams
import com.evtara.media.sdk.viewmodel.widgets.stats.StatsTableParams
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
class StatsTableFactoryImpl(
    private val brand: Brand,
    private val statsUseCase: StatsUseCase,
    private val statsTableItemViewDataUseCase: StatsTableItemViewDataUseCase,
    private val i18N: I18N,
) : StatsTableFactory {
    companion object {
        /**
         * Fallback stat keys used by resolveStatValue when a deeplink placeholder key is absent
         * from a statistic; they are tried in list order and the first non-empty value wins.
         */
        private val seoIdentifierAliases = mapOf(
            "teamSeoIdentifier" to listOf("competitor-seo-identifier", "competitorSeoIdentifier"),
            "playerSeoIdentifier" to listOf("player-seo-identifier", "seoIdentifier")
        )
    }

    /**
     * Uses the parsed statistics exactly as passed, with no parsing or sorting here; sortOptions
     * only drives the sort indicator, and the result never carries extra stats or delimiters.
     */
    override fun createStatsTableViewData(
        params: StatsTableViewDataParams,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        statistics: ParsedStats,
        sortOptions: StatsSortOptions
    ): StatsTableViewData<StatsTableItemViewData> {
        val rowParams = StatsTableRowsParams(
            statisticsTableResolvedConfiguration,
            statistics,
            params.statisticsViewModelListener,
            params.tableIndex,
            sportType = params.sportType,
            logoType = params.logoType
        )

        return createTableViewData(
            tableId = params.tableId,
            tableTitle = statisticsTableResolvedConfiguration.statisticsTableConfiguration.title,
            data = createRows(rowParams),
            statisticsTableResolvedConfiguration = statisticsTableResolvedConfiguration,
            statistics = statistics,
            sortOptions = sortOptions,
            delimitersIndexes = emptyList(),
            extraStats = emptyList()
        )
    }

    /**
     * Parses the raw statistics and sorts them only when params.sortOptions is non-null; the same
     * sorted-or-parsed list feeds both the rows and the parsedStats stored on the result, so cells
     * and stored data stay in the same order.
     */
    override fun <T> createStatsTableViewData(
        params: StatsTableParams<T>,
        statistics: List<Statistics>
    ): StatsTableViewData<StatsTableItemViewData> {
        val parsedStats = statsUseCase.parseStats(statistics, params.statisticsTableResolvedConfiguration)
        val sortedStats = params.sortOptions?.let {
            statsUseCase.sortParsedStats(params.statisticsTableResolvedConfiguration, it, parsedStats)
        }
        val rowParams = StatsTableRowsParams(
            params.statisticsTableResolvedConfiguration,
            sortedStats ?: parsedStats,
            params.listener,
            params.tableIndex,
            sportType = params.sportType,
            logoType = params.logoType
        )
        val rows = createRows(rowParams)

        return createTableViewDataFromParams(
            params = params,
            data = rows,
            parsedStats = sortedStats ?: parsedStats
        )
    }

    private fun createHeaderViewData(
        column: StatisticsTableConfiguration.Column,
        columnIndex: Int,
        columnIdToColumnIndex: Map<String, Int>,
        isSortable: Boolean,
        alignment: StatsTableItemAlignment,
        rowsParams: StatsTableRowsParams
    ): StatsTableItemViewData {
        // A tap action is attached only to sortable headers; non-sortable headers get a null
        // action.
        val onClickListener = if (isSortable) {
            ViewModelAction {
                applySortOptions(rowsParams, columnIndex, columnIdToColumnIndex, it)
            }
        } else {
            null
        }

        // The full name becomes the accessibility label only when a short name is shown; an empty
        // short name leaves the label null.
        val params = StatsTableHeaderItemParams(
            alignment = alignment,
            accessibilityLabel = column.takeIf { it.shortName.isNotEmpty() }?.fullName,
            tapAction = onClickListener
        )

        return statsTableItemViewDataUseCase.createHeaderItem(column.columnType, column.shortName, column.iconUrl, params)
    }

    /**
     * The action's argument is ignored; only the tapped column index, the column-id map and the
     * table index reach the listener, so it can tell which of several tables was sorted.
     */
    private fun applySortOptions(
        rowsParams: StatsTableRowsParams,
        i: Int,
        columnIdToColumnIndex: Map<String, Int>,
        it: Any?
    ) {
        rowsParams.statisticsViewModelListener.setSortOptions(i, columnIdToColumnIndex, rowsParams.tableIndex)
    }

    /**
     * Creates a specific item base on the column (StatisticsTableConfiguration.Column) passed
     */
    private fun createStatItemViewData(
        column: StatisticsTableConfiguration.Column,
        rowIndex: Int,
        statistics: List<Statistics>,
        alignment: StatsTableItemAlignment,
        rowParams: StatsTableRowsParams
    ): StatsTableItemViewData {
        // Row 0 of the grid is the header, so grid row n shows statistics[n - 1]; for example,
        // grid row 3 shows statistics[2].
        val statsIndex = rowIndex - 1
        val stat = statistics[statsIndex]

        val deeplink = resolveDeeplink(column, stat)
        // A cell is tappable only when its column has a deeplink template; without one the tap
        // action stays null.
        val onClickListener = deeplink?.let {
            ViewModelAction { navigateToDeepLink(rowParams, deeplink, it) }
        }
        val params = StatsItemParams(
            column = column,
            statistics = stat,
            alignment = alignment,
            tapAction = onClickListener,
            sportType = rowParams.sportType,
            logoType = rowParams.logoType,
            parsedStats = rowParams.parsedStats
        )
        return statsTableItemViewDataUseCase.createStatItem(params)
    }

    private fun navigateToDeepLink(rowParams: StatsTableRowsParams, deeplink: String, it: Any?) {
        rowParams.statisticsViewModelListener.navigateToDeepLink(deeplink)
    }

    /**
     * Row 0 is built as headers, rows 1 to statistics.size as stat cells, and an optional last row
     * as totals; every row has one cell per resolved column, in column order.
     */
    private fun createRows(rowParams: StatsTableRowsParams): List<List<StatsTableItemViewData>> {
        val data: ParsedStats = rowParams.parsedStats
        val config: StatisticsTableConfiguration = rowParams.statisticsTableResolvedConfiguration.statisticsTableConfiguration

        val statistics = data.filteredData
        val resolvedColumns = rowParams.statisticsTableResolvedConfiguration.resolvedColumns

        // With no statistics or no columns the result is an empty list, not even a header row.
        if (statistics.isEmpty() || resolvedColumns.isEmpty()) {
            return emptyList<List<StatsTableItemViewData>>().limitRows(config.maxNumberOfRow)
        }

        // The total row is added only when the configuration asks for it and total statistics were
        // supplied.
        val shouldAddTotalRow = rowParams.statisticsTableResolvedConfiguration.statisticsTableConfiguration.showTotal && rowParams.totalStats != null
        // The extra 1 is the header row and the extra 2 covers header plus total; for example, 5
        // statistics with totals give 7 rows: header 0, stats 1 to 5, total 6.
        val rowsCount = statistics.size + if (shouldAddTotalRow) { 2 } else { 1 }
        val columnIdToColumnIndexMap = statsUseCase.getColumnIdToColumnIndexMap(resolvedColumns)

        // The row limit is applied after all rows are built and cuts from the end, so when there
        // are more statistics than the limit, the total row is dropped along with the trailing
        // stat rows.
        return (0..<rowsCount).map {
            // Alignment is matched to the enum name ignoring case, so "center" and "CENTER" both
            // match; unknown or unmatched values fall back to DEFAULT.
            resolvedColumns.mapIndexed { index, column ->
                val alignment = StatsTableItemAlignment.values().firstOrNull { i ->
                    column.alignment.equals(i.name, ignoreCase = true)
                } ?: StatsTableItemAlignment.DEFAULT
                // A header is sortable only when both the table and the column allow sorting.
                val isSortable = rowParams.statisticsTableResolvedConfiguration.statisticsTableConfiguration.sortable && column.sortable
                if (it == 0) {
                    createHeaderViewData(column, index, columnIdToColumnIndexMap, isSortable, alignment, rowParams)
                } else if (shouldAddTotalRow && it == rowsCount - 1) {
                    createTotalRowItem(column, index, alignment, rowParams)
                } else {
                    createStatItemViewData(column, it, statistics, alignment, rowParams)
                }
            }
        }.limitRows(config.maxNumberOfRow)
    }

    /**
     * Builds one bold cell of the total row: the first column shows the translated total title,
     * and each other column looks up its id in the total statistics.
     */
    private fun createTotalRowItem(
        column: StatisticsTableConfiguration.Column,
        index: Int,
        alignment: StatsTableItemAlignment,
        rowParams: StatsTableRowsParams
    ): StatsTableItemViewData {
        val isFirstColumn = index == 0
        val stat = if (isFirstColumn) {
            i18N.get(KWordTranslation.STATS_TOTAL_ROW_TITLE)
        } else {
            // Missing totals are given "" as the orDefault value for player columns and "-" for
            // all other columns.
            rowParams.totalStats?.allStats?.get(column.id).orDefault(
                value = when (column.dataType) {
                    StatisticsTableConfiguration.ColumnDataType.PLAYER -> { "" }
                    else -> { "-" }
                }
            )
        }

        // The first column reuses the translated title as its label, and the other columns build
        // theirs from the column and the shown value.
        val accessibilityLabel = if (isFirstColumn) {
            i18N.get(KWordTranslation.STATS_TOTAL_ROW_TITLE)
        } else {
            column.accessibilityTitle(stat)
        }

        val params = StatsTableTextItemParams(
            alignment = alignment,
            accessibilityLabel = accessibilityLabel,
            textWeight = StatsTableItemTextWeight.BOLD
        )
        return statsTableItemViewDataUseCase.createTextItem(stat, params)
    }

    /**
     * Sizes, sticky row and column counts, zebra striping and fill-width column are all read from
     * the table configuration; the id and the null-safe title come from the caller.
     */
    private fun createTableViewData(
        tableId: String,
        tableTitle: String?,
        data: List<List<StatsTableItemViewData>>,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        statistics: ParsedStats,
        sortOptions: StatsSortOptions?,
        extraStats: List<ParsedExtraStatsBlock>,
        delimitersIndexes: List<Int>
    ): StatsTableViewData<StatsTableItemViewData> {
        val columnWidth = statisticsTableResolvedConfiguration.statisticsTableConfiguration.defaultColumnWidth
        val rowHeight = statisticsTableResolvedConfiguration.statisticsTableConfiguration.defaultRowHeight
        val stickyRowHeight = statisticsTableResolvedConfiguration.statisticsTableConfiguration.stickyRowHeight
        // At most one sticky row is supported: the flag maps to 1 or 0.
        val stickyRowCount: Int = if (statisticsTableResolvedConfiguration.statisticsTableConfiguration.stickyRow) 1 else 0
        val stickyColumnCount = countStickyColumns(statisticsTableResolvedConfiguration)
        val trailingStickyColumnCount = countTrailingStickyColumns(statisticsTableResolvedConfiguration)

        // A sort indicator is shown only when the table is sortable and the options are a
        // StatsSortOptions.Value; any other options subtype, or null, shows none.
        val sortViewData = if (statisticsTableResolvedConfiguration.statisticsTableConfiguration.sortable) {
            sortOptions?.let { it as? StatsSortOptions.Value }?.let {
                StatsTableSortViewData(it.index, it.order)
            }
        } else {
            null
        }

        val fillWidthColumnIndex = statisticsTableResolvedConfiguration.statisticsTableConfiguration.fillWidthColumnIndex
        val zebraRows = statisticsTableResolvedConfiguration.statisticsTableConfiguration.zebraRows

        return StatsTableViewData(
            id = tableId,
            data = data,
            title = tableTitle.orEmpty(),
            statisticsTableResolvedConfiguration = statisticsTableResolvedConfiguration,
            parsedStats = statistics,
            defaultColumnWidth = columnWidth,
            defaultRowHeight = rowHeight,
            stickyRowHeight = stickyRowHeight,
            numberOfStickyRows = stickyRowCount,
            numberOfLeftStickyColumns = stickyColumnCount,
            numberOfRightStickyColumns = trailingStickyColumnCount,
            sortViewData = sortViewData,
            zebraRows = zebraRows,
            fillWidthColumnIndex = fillWidthColumnIndex,
            extraStats = extraStats,
            delimitersIndexes = delimitersIndexes
        )
    }

    /**
     * Unlike createTableViewData, row heights are fixed here (40 and 30) instead of read from
     * configuration, and the sort indicator is built whenever sortOptions is non-null, without
     * checking the table's sortable flag. No id or extra stats are passed.
     */
    private fun createTableViewDataFromParams(
        params: StatsTableParams<*>,
        data: List<List<StatsTableItemViewData>>,
        parsedStats: ParsedStats
    ): StatsTableViewData<StatsTableItemViewData> {
        val title = params.title
        val statisticsTableResolvedConfiguration = params.statisticsTableResolvedConfiguration
        val columnWidth = params.columnWidth
        val rowHeight = 40
        val stickyRowHeight = 30
        val stickyRowCount: Int = if (statisticsTableResolvedConfiguration.statisticsTableConfiguration.stickyRow) 1 else 0
        val sortOptions = params.sortOptions
        val sortViewData = sortOptions?.let { sortValue ->
            StatsTableSortViewData(selectedColumnIndex = sortValue.index, sortOrder = sortValue.order)
        }
        val zebraRows = params.statisticsTableResolvedConfiguration.statisticsTableConfiguration.zebraRows
        val stickyColumnCount = countStickyColumns(params.statisticsTableResolvedConfiguration)
        val trailingStickyColumnCount: Int = countTrailingStickyColumns(params.statisticsTableResolvedConfiguration)
        val fillWidthColumnIndex = params.fillWidthColumnIndex
        val delimitersIndexes = params.delimitersIndexes

        return StatsTableViewData(
            data = data,
            title = title,
            statisticsTableResolvedConfiguration = statisticsTableResolvedConfiguration,
            parsedStats = parsedStats,
            defaultColumnWidth = columnWidth,
            defaultRowHeight = rowHeight,
            stickyRowHeight = stickyRowHeight,
            numberOfStickyRows = stickyRowCount,
            numberOfLeftStickyColumns = stickyColumnCount,
            numberOfRightStickyColumns = trailingStickyColumnCount,
            sortViewData = sortViewData,
            zebraRows = zebraRows,
            fillWidthColumnIndex = fillWidthColumnIndex,
            delimitersIndexes = delimitersIndexes,
        )
    }

    /**
     * Counts the run of sticky columns at the right edge; for sticky flags [true, true, false,
     * true] this gives 1, while countStickyColumns gives 2. If all columns are sticky, both counts
     * equal the column count.
     */
    private fun countTrailingStickyColumns(statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration): Int {
        return statisticsTableResolvedConfiguration.resolvedColumns
            .takeLastWhile { column -> column.sticky }.size
    }

    private fun countStickyColumns(statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration): Int {
        return statisticsTableResolvedConfiguration.resolvedColumns
            .takeWhile { column -> column.sticky }.size
    }

    private fun getStickyRowCount(statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration): Int {
        return when (statisticsTableResolvedConfiguration.statisticsTableConfiguration.stickyRow) {
            true -> 1
            false -> 0
        }
    }

    /**
     * The limit counts data rows only, so one is added for the header; a limit of 10 keeps 11
     * rows, and a null limit keeps every row.
     */
    private fun List<List<StatsTableItemViewData>>.limitRows(limit: Int?): List<List<StatsTableItemViewData>> {
        val realLimit = limit?.let { it + 1 } ?: size
        return take(realLimit)
    }

    /**
     * Fills each placeholder in the column's deeplink template with the matching stat value; a
     * column without a template yields null.
     */
    private fun resolveDeeplink(column: StatisticsTableConfiguration.Column, statistics: Statistics) =
        column.deeplink?.let { StringTemplate(template = it).replaceAll { key -> resolveStatValue(statistics, key) } }

    /**
     * The key itself is looked up first and used even if its value is empty; only an absent key
     * falls back to its aliases, and a key with no aliases resolves to null.
     */
    private fun resolveStatValue(statistics: Statistics, key: String): String? {
        return statistics.allStats.getOrElse(key) {
            statistics.allStats.findFirstNonEmptyStat(seoIdentifierAliases[key])
        }
    }

    /**
     * Builds one table per configuration, passing its position as the table index so sort
     * callbacks identify the table. A non-empty title parameter overrides each table's localized
     * label, which is otherwise read in the brand locale.
     */
    override fun createStatsTableViewDataList(
        params: StatsTableViewDataParams,
        configurations: List<ConfiguredParsedStatsWithMetadata>,
        sortOptions: List<StatsSortOptions>
    ): List<StatsTableViewData<StatsTableItemViewData>> {
        return configurations.mapIndexed { i, it ->
            val rowParams = StatsTableRowsParams(
                it.statisticsTableResolvedConfiguration,
                it.parsedStatsWithMetadata.parsedStats,
                params.statisticsViewModelListener,
                i,
                params.totalStats,
                params.sportType,
                params.logoType
            )
            createTableViewData(
                tableId = params.tableId,
                tableTitle = params.title.takeIf { it.isNotEmpty() } ?: it.parsedStatsWithMetadata.metaData.localizedLabel.getTranslatedValue(brand.locale),
                data = createRows(rowParams),
                statisticsTableResolvedConfiguration = it.statisticsTableResolvedConfiguration,
                statistics = it.parsedStatsWithMetadata.parsedStats,
                sortOptions = if (sortOptions.size > 1) sortOptions.getOrNull(i) else sortOptions.firstOrNull(),
                extraStats = it.parsedStatsWithMetadata.extraStats,
                delimitersIndexes = it.parsedStatsWithMetadata.delimitersIndexes
            )
        }
    }

    /**
     * Builds a configuration on the fly from the given columns, with an empty title, and parses
     * the statistics against it. No total statistics are passed, so this table never has a total
     * row, and sizes are fixed at 40, 40 and 30.
     */
    override fun createStatsTableViewDataWithoutConfig(
        columns: List<StatisticsTableConfiguration.Column>,
        statistics: List<Statistics>,
        darkerRowsEnabled: Boolean,
        fillWidthColumnIndex: Int?,
        statisticsViewModelListener: StatisticsViewModelListener,
        isSortable: Boolean,
        tableIndex: Int,
        sportType: Sport,
        stickyRow: Boolean,
        logoType: LogoType,
        defaultSort: String?,
        sortOptions: StatsSortOptions.Value?,
        maxNumberOfRows: Int?
    ): StatsTableViewData<StatsTableItemViewData> {
        val resolvedConfig = StatisticsTableResolvedConfiguration(
            statisticsTableConfiguration = StatisticsTableConfiguration(title = "", defaultSort = defaultSort, stickyRow = stickyRow, sortable = isSortable),
            resolvedColumns = columns,
        )
        val parsedStats = statsUseCase.parseStats(statistics, resolvedConfig)
        // Sorting runs only when sort options are given and there is at least one column;
        // otherwise the parsed order is kept.
        val sortedStats = sortOptions?.let { if (columns.isEmpty()) parsedStats else statsUseCase.sortParsedStats(resolvedConfig, it, parsedStats) } ?: parsedStats
        val rowParams = StatsTableRowsParams(
            resolvedConfig,
            sortedStats,
            statisticsViewModelListener,
            tableIndex,
            null,
            sportType,
            logoType
        )
        val rows = createRows(rowParams)
        // One is added for the header row; a null maxNumberOfRows keeps all rows. For example, 5
        // keeps the header plus 5 stat rows.
        val finalRows = rows.take(maxNumberOfRows?.plus(1) ?: Int.MAX_VALUE)

        return StatsTableViewData(
            data = finalRows,
            statisticsTableResolvedConfiguration = resolvedConfig,
            parsedStats = sortedStats,
            defaultColumnWidth = 40,
            defaultRowHeight = 40,
            stickyRowHeight = 30,
            numberOfStickyRows = getStickyRowCount(resolvedConfig),
            numberOfLeftStickyColumns = countStickyColumns(resolvedConfig),
            numberOfRightStickyColumns = countTrailingStickyColumns(resolvedConfig),
            sortViewData = sortOptions?.let { StatsTableSortViewData(it.index, it.order) },
            zebraRows = darkerRowsEnabled,
            fillWidthColumnIndex = fillWidthColumnIndex
        )
    }
}
