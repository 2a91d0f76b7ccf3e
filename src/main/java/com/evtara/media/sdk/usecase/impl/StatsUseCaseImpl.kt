/*
 * Loads statistics tables, turns their raw rows into typed values, and filters or sorts them for
 * display. getParsedStats picks the API from the current configuration and builds the request URL
 * from API filters. It maps each fetched row to a Statistics and passes the list to parseStats,
 * which keeps the raw rows, a working filtered list, and per-row integer, float and date maps
 * keyed by row id. filterTable and the sort methods each build a new ParsedStats from that object
 * and leave rawData and parsedMap as they are. Sorting compares parsed numbers or dates first and
 * falls back to rendered cell text or raw strings.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.extensions.mapDataStateValue
import com.evtara.media.sdk.extensions.sortedWithRange
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsFilterConfiguration
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration.ColumnDisplayType
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableResolvedConfiguration
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableSerializationMethod
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.repository.mapper.sports.StatsRepositoryMapper
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ParsedStats
import com.evtara.media.sdk.usecase.StatsUseCase
import com.evtara.media.sdk.usecase.toStatistics
import com.evtara.media.sdk.viewmodel.statistics.ParsedStatsEntity
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOptions
import com.evtara.media.sdk.viewmodel.statistics.StatsSortOrder
import com.evtara.media.sdk.viewmodel.statistics.filter.TypedFilterOption
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableOrderingHelper
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemAlignment
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemType
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewDataUseCase
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsItemParams
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapToDataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.executable.BaseExecutablePublisher
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.http.URLBuilder
import korlibs.time.DateTime
import kotlin.comparisons.then
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Holds no state beyond its injected collaborators. Every result is a new ParsedStats or a
 * publisher built per call, and the configuration is read from configurationUseCase at call time,
 * so a change to the current configuration affects later calls.
 */
@Instrumented
@Single
internal class StatsUseCaseImpl(
    private val statsRepositoryMapper: StatsRepositoryMapper,
    private val dateParserFactory: DateParserFactory,
    private val environmentRepository: EnvironmentRepository,
    private val configurationUseCase: ConfigurationUseCase,
    private val statsTableItemViewDataUseCase: StatsTableItemViewDataUseCase,
) : StatsUseCase {

    companion object {}

    /**
     * Sorts several tables at once, pairing the configuration, sort option and parsed stats that
     * share an index, so the three lists must have the same length. An option that is not
     * StatsSortOptions.Value leaves its table as it is.
     */
    override fun sortTables(
        statisticsTableResolvedConfigurationList: List<StatisticsTableResolvedConfiguration>,
        sortOptionsList: List<StatsSortOptions>,
        parsedStatsList: List<ParsedStats>
    ): Publisher<DataState<List<ParsedStats>, Throwable>> {
        // The publisher is executed as soon as it is built. Any exception from sorting is caught
        // and published as an error instead of reaching the caller.
        return object : BaseExecutablePublisher<List<ParsedStats>>() {
            override fun internalRun(cancellableManager: CancellableManager) {
                try {
                    // A length mismatch would make the indexed lookups below pair the wrong
                    // entries or go out of bounds, so it is reported as an
                    // IllegalArgumentException with no message.
                    if (statisticsTableResolvedConfigurationList.size != parsedStatsList.size || sortOptionsList.size != parsedStatsList.size) {
                        dispatchError(IllegalArgumentException())
                        return
                    }
                    dispatchSuccess(
                        parsedStatsList.mapIndexed { index, parsedStats ->
                            (sortOptionsList[index] as? StatsSortOptions.Value)?.let {
                                sortParsedStats(
                                    statisticsTableResolvedConfigurationList[index],
                                    it,
                                    parsedStats
                                )
                            } ?: parsedStats
                        }
                    )
                } catch (error: Throwable) {
                    dispatchError(error)
                }
            }
        }.also { it.execute() }.mapToDataState()
    }

    /**
     * Applies one configuration and one sort option to every table in the list, with the same
     * error handling as the list-based overload.
     */
    override fun sortTables(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        sortOptions: StatsSortOptions.Value,
        parsedStatsList: List<ParsedStats>
    ): Publisher<DataState<List<ParsedStats>, Throwable>> {
        return object : BaseExecutablePublisher<List<ParsedStats>>() {
            override fun internalRun(cancellableManager: CancellableManager) {
                try {
                    dispatchSuccess(
                        parsedStatsList.map { parsedStats ->
                            sortParsedStats(
                                statisticsTableResolvedConfiguration,
                                sortOptions,
                                parsedStats
                            )
                        }
                    )
                } catch (error: Throwable) {
                    dispatchError(error)
                }
            }
        }.also { it.execute() }.mapToDataState()
    }

    /**
     * Returns copies of every row stamped with the datacrunch ids used for the request,
     * overwriting whatever the two SEO identifier fields held before.
     */
    private fun List<Statistics>.withTeamAndLeagueIds(
        teamDatacrunchId: String?,
        leagueDatacrunchId: String?
    ) = map { statistics ->
        statistics.copy(
            teamSeoIdentifier = teamDatacrunchId,
            leagueSeoIdentifier = leagueDatacrunchId
        )
    }

    /**
     * Only API filters become query parameters; CLIENT filters are applied later in memory by
     * filterTable. The base address comes from the environment, next-gen or datacrunch depending
     * on isNextGen. Setting a parameter replaces any earlier value for the same key, so with two
     * API options keyed "season" only the last one is sent.
     */
    private fun buildStatsUrl(
        url: String,
        typedFilterOptions: List<TypedFilterOption>,
        isNextGen: Boolean
    ): String {
        val parametersToAdd =
            typedFilterOptions.filter { it.item.filterType == StatisticsFilterConfiguration.FilterType.API }

        val urlBuilderTmp =
            URLBuilder(
                if (isNextGen) environmentRepository.getNextGenStatsUrl(url)
                else environmentRepository.getDatacrunchUrl(url)
            )
        parametersToAdd.forEach {
            urlBuilderTmp.parameters[it.key] = it.value
        }
        return urlBuilderTmp.build().toString()
    }

    /**
     * Compares two rows by what the column shows on screen. Both cells are built through
     * statsTableItemViewDataUseCase with fixed neutral styling (default alignment, Sport.EMPTY,
     * regular logo), and then the field that carries the visible value for this display type is
     * compared.
     */
    private fun compareByDisplayType(
        type: ColumnDisplayType,
        stats1: Statistics,
        stats2: Statistics,
        parsedStats: ParsedStats,
        sortOrder: StatsSortOrder,
        column: StatisticsTableConfiguration.Column
    ): Int {
        val createdColumn1 = statsTableItemViewDataUseCase.createStatItem(
            StatsItemParams(
                column,
                stats1,
                StatsTableItemAlignment.DEFAULT,
                null,
                Sport.EMPTY,
                LogoType.REGULAR,
                parsedStats
            )
        )
        val createdColumn2 =
            statsTableItemViewDataUseCase.createStatItem(
                StatsItemParams(
                    column,
                    stats2,
                    StatsTableItemAlignment.DEFAULT,
                    null,
                    Sport.EMPTY,
                    LogoType.REGULAR,
                    parsedStats
                )
            )

        return when (type) {
            ColumnDisplayType.ABBREVIATED_NAME,
            ColumnDisplayType.ABBREVIATED_NAME_WITH_POSITION,
            ColumnDisplayType.ABBREVIATED_NAME_WITH_POSITION_AND_SUBSTITUTE,
            ColumnDisplayType.DIFFERENTIAL,
            ColumnDisplayType.POSITION_MOVEMENT -> {
                // These display types render plain text, so that text decides the order.
                compareNullableValues(createdColumn1.text, createdColumn2.text, sortOrder)
            }

            ColumnDisplayType.POSITION_WITH_POINTS,
            ColumnDisplayType.NUMBER_WITH_ABBREVIATED_NAME -> {
                compareNullableValues(
                    createdColumn1.richText?.text,
                    createdColumn2.richText?.text,
                    sortOrder
                )
            }

            // The icon itself cannot be ordered, so its accessibility label serves as the sort
            // key.
            ColumnDisplayType.POSITION_MOVEMENT_ICON -> {
                compareNullableValues(
                    createdColumn1.accessibilityLabel,
                    createdColumn2.accessibilityLabel,
                    sortOrder
                )
            }

            // Missing names become empty strings rather than null. Rows without a player therefore
            // sort ahead of named rows in ascending order and behind them in descending order,
            // unlike null values, which end up last in both orders.
            ColumnDisplayType.HEADSHOT,
            ColumnDisplayType.DISPLAY_NAME -> {
                compareNullableValues(
                    stats1.player?.displayName ?: "",
                    stats2.player?.displayName ?: "",
                    sortOrder
                )
            }

            // Flags are ordered by the country's display name from the current configuration. A
            // missing player, country or configuration gives null, which is placed as a missing
            // value.
            ColumnDisplayType.COUNTRY_FLAG -> {
                val country1 = stats1.player?.country?.let {
                    configurationUseCase.currentConfiguration?.getCountryByIdOrName(it)
                }
                val country2 = stats2.player?.country?.let {
                    configurationUseCase.currentConfiguration?.getCountryByIdOrName(it)
                }
                compareNullableValues(
                    country1?.displayName,
                    country2?.displayName,
                    sortOrder
                )
            }
        }
    }

    // Missing values go last in ascending order and first in descending order
    private fun <T : Comparable<T>> compareNullableValues(
        stat: T?,
        otherStat: T?,
        sortOrder: StatsSortOrder
    ): Int {
        return if (stat == null && otherStat != null) {
            if (sortOrder == StatsSortOrder.ASCENDING) {
                1
            } else {
                -1
            }
        } else if (stat != null && otherStat == null) {
            if (sortOrder == StatsSortOrder.ASCENDING) {
                -1
            } else {
                1
            }
        } else if (stat != null && otherStat != null) {
            // When both values are present, the natural ascending order applies. compareStats
            // flips the sign for descending, which also turns the -1 and 1 above into missing-last
            // for both orders.
            stat.compareTo(otherStat)
        } else {
            0
        }
    }

    /**
     * Uses the first comparison source that applies: the parsed integer map, then floats, then
     * dates, then the column's display type, then raw allStats strings for TEXT and ICON columns.
     * Each parsed map is chosen when either row has the key, so a one-sided value still sorts
     * against a missing one. For example, with integers {pts=10} on one row and no pts on the
     * other, compareNullableValues(10, null, ASCENDING) gives -1 and the row with 10 comes first.
     * Anything else counts as equal, leaving the pair to the next comparator in a chain.
     */
    private fun compareStats(
        key: String,
        stats1: Statistics,
        stats2: Statistics,
        parsedStats: ParsedStats,
        sortOrder: StatsSortOrder,
        column: StatisticsTableConfiguration.Column
    ): Int {
        val baseValue = when {
            parsedStats.parsedMap[stats1.id]?.integers?.containsKey(key) == true || parsedStats.parsedMap[stats2.id]?.integers?.containsKey(
                key
            ) == true -> compareMapValues(
                key,
                parsedStats.parsedMap[stats1.id]?.integers ?: emptyMap(),
                parsedStats.parsedMap[stats2.id]?.integers ?: emptyMap(),
                sortOrder
            )

            parsedStats.parsedMap[stats1.id]?.floats?.containsKey(key) == true || parsedStats.parsedMap[stats2.id]?.floats?.containsKey(
                key
            ) == true -> compareMapValues(
                key,
                parsedStats.parsedMap[stats1.id]?.floats ?: emptyMap(),
                parsedStats.parsedMap[stats2.id]?.floats ?: emptyMap(),
                sortOrder
            )

            parsedStats.parsedMap[stats1.id]?.dates?.containsKey(key) == true || parsedStats.parsedMap[stats2.id]?.dates?.containsKey(
                key
            ) == true -> compareMapValues(
                key,
                parsedStats.parsedMap[stats1.id]?.dates ?: emptyMap(),
                parsedStats.parsedMap[stats2.id]?.dates ?: emptyMap(),
                sortOrder
            )

            column.displayType != null -> compareByDisplayType(
                column.displayType,
                stats1,
                stats2,
                parsedStats,
                sortOrder,
                column
            )

            column.toItemType() == StatsTableItemType.TEXT || column.toItemType() == StatsTableItemType.ICON -> {
                if (stats1.allStats.containsKey(key) || stats2.allStats.containsKey(key)) {
                    // Raw strings compare character by character, so "10" sorts before "9" here.
                    compareNullableValues(stats1.allStats[key], stats2.allStats[key], sortOrder)
                } else {
                    0 // Compare with nothing if the key is not in stats1 and stats2
                }
            }

            else -> 0
        }
        // Descending flips every result. With a null and a 5 in descending order,
        // compareNullableValues gives -1, flipped to 1, so the null still lands after 5. With 3
        // and 5 it gives -1, flipped to 1, so 5 comes first.
        return baseValue * if (sortOrder == StatsSortOrder.DESCENDING) -1 else 1
    }

    private fun <T : Comparable<T>> compareMapValues(
        key: String,
        stats: Map<String, T>,
        otherStats: Map<String, T>,
        sortOrder: StatsSortOrder
    ): Int {
        return compareNullableValues(stats[key], otherStats[key], sortOrder)
    }

    /**
     * Wraps one column in a Comparator, using the column id as the key into the parsed maps and
     * allStats.
     */
    private fun createColumnComparator(
        selectedColumn: StatisticsTableConfiguration.Column,
        parsedStats: ParsedStats,
        order: StatsSortOrder
    ) = Comparator { stats1: Statistics, stats2: Statistics ->
        compareStats(
            selectedColumn.id,
            stats1,
            stats2,
            parsedStats,
            order,
            selectedColumn
        )
    }

    /**
     * Builds the row order for the column the user chose. With no sorting ids, or none that
     * resolve to a known column, the chosen column alone decides. Otherwise the chosen column is
     * used only if its own id is listed. The first resolvable sorting id gives the primary
     * comparator, ids after the first position break ties in list order, and unknown ids are
     * skipped.
     */
    private fun createSortComparator(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        columnIdToColumnIndex: Map<String, Int>,
        parsedStats: ParsedStats,
        sortOptions: StatsSortOptions.Value
    ): Comparator<Statistics> {
        // An index outside resolvedColumns yields a comparator that treats every pair as equal,
        // keeping the current order, instead of failing.
        val selectedColumn =
            statisticsTableResolvedConfiguration.resolvedColumns.getOrNull(sortOptions.index)
                ?: return Comparator { _: Statistics, _: Statistics -> 0 }

        return if (selectedColumn.sortingIds.isNotEmpty()) {
            val firstColumn = selectedColumn.sortingIds
                .firstNotNullOfOrNull { columnIndex ->
                    columnIdToColumnIndex[columnIndex]
                }
                ?.let { index ->
                    statisticsTableResolvedConfiguration.resolvedColumns[index]
                }
            // Tie-breakers keep the requested direction when their configured order matches the
            // primary column's and run the opposite way otherwise. Example: ids [pts, gd, name]
            // sorted descending, with name configured in a different order from pts, give pts
            // descending, then gd descending, then name ascending.
            if (firstColumn != null) {
                (listOf(
                    createColumnComparator(firstColumn, parsedStats, sortOptions.order)
                ) + selectedColumn.sortingIds.subList(1, selectedColumn.sortingIds.size)
                    .mapNotNull { columnIndex ->
                        columnIdToColumnIndex[columnIndex]
                    }
                    .map { index ->
                        statisticsTableResolvedConfiguration.resolvedColumns[index]
                    }
                    .map { column ->
                        createColumnComparator(
                            column,
                            parsedStats,
                            if (column.order == firstColumn.order) sortOptions.order else sortOptions.order.reverse()
                        )
                    })
                    .reduce { acc, comparator -> acc.then(comparator) }
            } else {
                null
            }
        } else {
            null
        } ?: createColumnComparator(selectedColumn, parsedStats, sortOptions.order)
    }

    /**
     * Adds a leading zero to four-character values, so "3:45" becomes "03:45" and fits the
     * two-digit minute pattern; any other length is passed through. It runs for dates too, where a
     * four-character value would also gain a zero.
     */
    private fun padShortTime(value: String): String =
        if (value.length == 4) value.padStart(5, '0') else value

    /**
     * Chooses between the next-gen and datacrunch endpoints, answering true when no configuration
     * is loaded. The league's flag is tried first. When there is no league id, no such league or
     * no flag, the team's main league is tried, and when that also gives nothing the answer is
     * true.
     */
    private fun usesNextGenApi(leagueDatacrunchId: String?, teamDatacrunchId: String?): Boolean {
        val configuration = configurationUseCase.currentConfiguration ?: return true
        return leagueDatacrunchId?.let { configuration.getLeagueByDatacrunchId(it)?.useNextGenSportsApi }
            ?: teamDatacrunchId
                ?.let { configuration.getTeamByDatacrunchId(it) }
                ?.let { configuration.getMainLeagueForTeamId(it.id) }
                ?.useNextGenSportsApi
            ?: true
    }

    /**
     * A new parser is created on each call. A value that does not match the pattern yields null
     * and is left out of the date map.
     */
    private fun parseDate(value: String): DateTime? =
        dateParserFactory.createDateParser("yyyy-MM-dd'T'HH:mm:ss")
            .tryParseDateOrNull(padShortTime(value))?.local

    private fun parseTime(value: String): DateTime? =
        dateParserFactory.createDateParser("mm:ss")
            .tryParseDateOrNull(padShortTime(value))?.local

    /**
     * Applies CLIENT filters in memory and returns the same instance untouched when there are
     * none. Rows are taken from rawData, not from filteredData, so any earlier filtering or
     * sorting is discarded. A row stays only if every filter key exists in its allStats with an
     * equal value, so a row missing a key is dropped. rawData and parsedMap carry over unchanged.
     */
    override fun filterTable(
        typedFilterOptions: List<TypedFilterOption>,
        parsedStats: ParsedStats
    ): ParsedStats {
        val parametersToAdd =
            typedFilterOptions.filter { it.item.filterType == StatisticsFilterConfiguration.FilterType.CLIENT }
        if (parametersToAdd.isEmpty()) {
            return parsedStats
        }
        val filteredData = parsedStats.rawData.filter { data ->
            parametersToAdd.all { typedOption ->
                data.allStats[typedOption.key]?.let { it == typedOption.value } ?: false
            }
        }
        return ParsedStats(parsedStats.rawData, filteredData, parsedStats.parsedMap)
    }

    /**
     * If two columns share an id, the later index wins because toMap keeps the last pair.
     */
    override fun getColumnIdToColumnIndexMap(columns: List<StatisticsTableConfiguration.Column>) =
        columns
            .mapIndexed { index, column -> column.id to index }
            .toMap()

    /**
     * Builds the id-to-index map from the resolved columns and hands the choice of default options
     * to StatsTableOrderingHelper.
     */
    override fun getDefaultSortOptions(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        columnId: String?
    ) =
        StatsTableOrderingHelper.getDefaultSortOptions(
            statisticsTableResolvedConfiguration,
            getColumnIdToColumnIndexMap(statisticsTableResolvedConfiguration.resolvedColumns),
            columnId
        )

    override fun getDefaultSortOrder(
        columnIndex: Int,
        columnIdToColumnIndex: Map<String, Int>,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration
    ) =
        StatsTableOrderingHelper.getDefaultSortOrder(
            columnIndex,
            columnIdToColumnIndex,
            statisticsTableResolvedConfiguration
        )

    /**
     * Fetches and prepares one table. The URL falls back to an empty path when the configuration
     * has none. Team filtering is set up only for the next-gen API with both ids given, and a team
     * not found in the configuration turns it off.
     */
    override fun getParsedStats(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        typedFilterOptions: List<TypedFilterOption>,
        teamDatacrunchId: String?,
        leagueDatacrunchId: String?
    ): Publisher<DataState<ParsedStats, Throwable>> {
        val useNextGen = usesNextGenApi(leagueDatacrunchId, teamDatacrunchId)
        val team = if (useNextGen && teamDatacrunchId != null && leagueDatacrunchId != null) {
            configurationUseCase.currentConfiguration?.getTeamByLeagueAndDatacrunchId(
                leagueDatacrunchId,
                teamDatacrunchId
            )
        } else {
            null
        }
        val statsUrl = buildStatsUrl(
            statisticsTableResolvedConfiguration.statisticsTableConfiguration.url ?: "",
            typedFilterOptions,
            useNextGen
        )
        // Competitor-list tables use their own repository call, which takes no API flag; every
        // other serialization method goes through getStats with the flag.
        val publisher =
            if (statisticsTableResolvedConfiguration.statisticsTableConfiguration.serializationMethod.type == StatisticsTableSerializationMethod.Type.COMPETITOR_LIST) {
                statsRepositoryMapper.getCompetitorStats(statsUrl)
            } else {
                statsRepositoryMapper.getStats(statsUrl, useNextGen)
            }
        // distinctUntilChanged skips an emission equal to the previous one, so a repeated response
        // is not parsed again.
        return publisher
            .distinctUntilChanged()
            .mapDataStateValue {
                val resolvedColumns = statisticsTableResolvedConfiguration.resolvedColumns
                // Ids of autoSequence columns, passed to toStatistics together with each row's
                // index.
                val autoSequenceColumns = resolvedColumns.mapNotNull { column ->
                    column.id.takeIf { column.autoSequence }
                }
                // When a team is known, rows for another competitor are dropped, while rows
                // without a competitor id are kept. Indices are assigned after this filter, so
                // they count only the kept rows.
                it
                    .filter { stats ->
                        team == null ||
                                stats.competitorId == null ||
                                team.competitorId == stats.competitorId?.toInt()
                    }
                    .mapIndexed { index, stats ->
                        stats.toStatistics(index, autoSequenceColumns, leagueDatacrunchId)
                    }
                    .withTeamAndLeagueIds(teamDatacrunchId, leagueDatacrunchId)
                    .let { parseStats(it, statisticsTableResolvedConfiguration) }
            }
    }

    /**
     * Returns null for any option that is not a Value, that is, when no column sort is active.
     */
    override fun getReversedSortOrder(sortOptions: StatsSortOptions) =
        (sortOptions as? StatsSortOptions.Value)?.order?.reverse()

    /**
     * A subOrder of 2 or more marks a substitute: "2" gives true, "1" gives false, and a missing
     * or non-numeric value gives false.
     */
    override fun isSubstitute(statistics: Statistics) =
        statistics.allStats["subOrder"]?.toIntOrNull()?.let { it >= 2 } ?: false

    /**
     * Starts with filteredData equal to the full list and parses each row with its position in the
     * list. A null list gives three empty collections. Rows that share an id keep only the last
     * row's parsed entity in the map.
     */
    override fun parseStats(
        statisticsList: List<Statistics>?,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration
    ) =
        ParsedStats(
            statisticsList ?: emptyList(),
            statisticsList ?: emptyList(),
            statisticsList?.mapIndexed { index, stats ->
                stats.id to parseToStats(stats, statisticsTableResolvedConfiguration, index)
            }?.toMap() ?: emptyMap()
        )

    /**
     * Takes in a [Statistics], [StatisticsTableResolvedConfiguration] and an [Int] index, returns
     * a [ParsedStatsEntity].
     *
     * @param statistics [Statistics]
     * @param statisticsTableResolvedConfiguration [StatisticsTableResolvedConfiguration]
     * @param index [Int]
     *
     * @return [ParsedStatsEntity]
     */
    override fun parseToStats(
        statistics: Statistics,
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        index: Int
    ): ParsedStatsEntity =
        statisticsTableResolvedConfiguration.resolvedColumns.let { columns ->
            (mutableMapOf<String, Int>() to mutableMapOf<String, Float>() to
                    mutableMapOf<String, DateTime>() to
                    statistics.allStats
                        .filterKeys { key ->
                            columns.any {
                                // ICON columns are excluded here, so they never get parsed values
                                // and compareStats orders them through the display type or raw
                                // text paths.
                                it.id == key && !it.type.equals(
                                    "ICON",
                                    ignoreCase = true
                                )
                            }
                        }).let { (mapsAndFilter, stringMap) ->
                val (integerMap, floatMap) = mapsAndFilter.first
                val dateMap = mapsAndFilter.second
                stringMap.forEach { (key, value) ->
                    val column = columns.firstOrNull { it.id == key } ?: return@forEach
                    // Column type names match enum names without regard to case. An unknown name
                    // falls back to DEFAULT, which stores nothing in any map.
                    val type =
                        StatsTableItemType.values()
                            .firstOrNull { column.type.equals(it.name, ignoreCase = true) }
                            ?: StatsTableItemType.DEFAULT

                    when {
                        // autoSequence takes priority over the column type and ignores the value,
                        // so the row at index 0 gets 1.
                        column.autoSequence -> integerMap[key] = index + 1
                        // Numbers are tried as Int first, then as Float: "12" goes to integers,
                        // "12.5" to floats, and "abc" to neither. That row then counts as missing
                        // when compared with one that has a parsed value.
                        type == StatsTableItemType.NUMBER -> value.toIntOrNull()
                            ?.let { integerMap[key] = it }
                            ?: value.toFloatOrNull()?.let { floatMap[key] = it }

                        type == StatsTableItemType.TIME ->
                            parseTime(value)?.let { dateMap[key] = it }

                        type == StatsTableItemType.DATE ->
                            parseDate(value)?.let { dateMap[key] = it }
                    }
                }

                ParsedStatsEntity(
                    integerMap,
                    floatMap,
                    dateMap
                )
            }
        }

    /**
     * Sorts filteredData with the comparator over the index range from the options, defaulting to
     * the whole list. The result is then cut to maxNumberOfRow when that is set. Rows beyond the
     * limit are not kept in filteredData, but rawData still holds them.
     */
    override fun sortParsedStats(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        sortOptions: StatsSortOptions.Value,
        parsedStats: ParsedStats
    ): ParsedStats {
        val comparator =
            createSortComparator(
                statisticsTableResolvedConfiguration,
                getColumnIdToColumnIndexMap(statisticsTableResolvedConfiguration.resolvedColumns),
                parsedStats,
                sortOptions
            )
        val sortedList = parsedStats.filteredData.sortedWithRange(
            sortOptions.fromIndex ?: 0,
            sortOptions.toIndex ?: parsedStats.filteredData.size,
            comparator
        )
        return ParsedStats(
            parsedStats.rawData,
            sortedList.take(
                statisticsTableResolvedConfiguration
                    .statisticsTableConfiguration
                    .maxNumberOfRow
                    ?: sortedList.size
            ),
            parsedStats.parsedMap
        )
    }

    /**
     * Single-table form of the asynchronous sort. Exceptions thrown during comparison are caught
     * and published as errors.
     */
    override fun sortTable(
        statisticsTableResolvedConfiguration: StatisticsTableResolvedConfiguration,
        sortOptions: StatsSortOptions.Value,
        parsedStats: ParsedStats
    ): Publisher<DataState<ParsedStats, Throwable>> {
        return object : BaseExecutablePublisher<ParsedStats>() {
            override fun internalRun(cancellableManager: CancellableManager) {
                try {
                    dispatchSuccess(
                        sortParsedStats(
                            statisticsTableResolvedConfiguration,
                            sortOptions,
                            parsedStats
                        )
                    )
                } catch (error: Throwable) {
                    dispatchError(error)
                }
            }
        }.also { it.execute() }.mapToDataState()
    }
}
