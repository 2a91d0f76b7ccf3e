/*
 * Builds the statistics filter panel from the table's filter configuration, and maps selected
 * filter entries back to their configured items. createStatsFilters pairs each stats emission with
 * the latest configuration and walks it from groups to items to options. Option lists come either
 * from the configured options or, for TEAM items, from team identifiers found in the stats rows
 * and resolved against configured teams. Those teams land in cachedTeams, which is read back after
 * mapping, so mapping and the read must share one lock.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsFilterConfiguration
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.FiltersCollection
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.model.domain.StatsFiltersResult
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.usecase.StatsFiltersUseCase
import com.evtara.media.sdk.viewmodel.statistics.filter.FilterOptions
import com.evtara.media.sdk.viewmodel.statistics.filter.TypedFilterOption
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class StatsFiltersUseCaseImpl(private val configurationRepository: ConfigurationRepository) : StatsFiltersUseCase {
    /**
     * Written by every TEAM filter that gets mapped. This instance is a single shared one, so the
     * value is reset and read under a lock for each emission.
     */
    private var cachedTeams: List<FiltersCollection.FilterOption> = listOf()

    /**
     * The existing teams stay at the front of every TEAM option list, ahead of any teams newly
     * found in this emission.
     */
    override fun createStatsFilters(
        currentStats: Publisher<StatsTableViewData<StatsTableItemViewData>>,
        existingTeams: List<FiltersCollection.FilterOption>
    ): Publisher<StatsFiltersResult> {
        return currentStats.safeCombine(configurationRepository.configuration).map { (data, configuration) ->
            synchronized(this@StatsFiltersUseCaseImpl) {
                // Reset first so that, without a TEAM filter, the result cannot carry teams left
                // by an earlier emission or another caller.
                cachedTeams = existingTeams
                val filterGroups = mapGroups(
                    data.statisticsTableResolvedConfiguration.statisticsTableConfiguration.filters,
                    configuration,
                    data.parsedStats.rawData,
                    existingTeams
                )
                // Read after mapGroups so it holds the teams from this emission. If the configuration
                // has no TEAM filter, it holds the existing teams passed by this caller.
                StatsFiltersResult(filterGroups, cachedTeams)
            }
        }
    }

    /**
     * Matches each entry key against the field of every filter item in all groups. Select-all
     * entries and keys with no matching field are dropped. A null configuration or null groups
     * gives an empty list.
     */
    override fun getTypedFilterOptions(
        statisticsFilterConfiguration: StatisticsFilterConfiguration?,
        filterOptions: FilterOptions
    ): List<TypedFilterOption> {
        // Kept as a list, so when two items share a field, firstOrNull picks the one that comes
        // first in group order.
        val configurationByField: List<Pair<String, StatisticsFilterConfiguration.FilterItem>>? = statisticsFilterConfiguration?.groups?.let { groups ->
            groups.flatMap { it.filters }.map {
                it.field to it
            }
        }

        return filterOptions.entries.filter { it.value != "__select_all" }.mapNotNull {
            val filterConfiguration = configurationByField?.firstOrNull { config ->
                config.first == it.key
            }
            if (filterConfiguration != null) {
                TypedFilterOption(it.key, it.value, filterConfiguration.second)
            } else {
                null
            }
        }
    }

    /**
     * Null filters or null groups give an empty collection instead of failing.
     */
    private fun mapGroups(
        filters: StatisticsFilterConfiguration?,
        configuration: Configuration,
        statistics: List<Statistics>,
        existingTeams: List<FiltersCollection.FilterOption>
    ) = FiltersCollection(
        groups = filters?.groups?.map { group -> mapGroup(group, configuration, statistics, existingTeams) } ?: listOf()
    )

    private fun mapGroup(
        group: StatisticsFilterConfiguration.Group,
        configuration: Configuration,
        statistics: List<Statistics>,
        existingTeams: List<FiltersCollection.FilterOption>
    ) = FiltersCollection.Group(
        title = group.title,
        filters = group.filters.map { filterItem -> mapFilterItem(filterItem, configuration, statistics, existingTeams) }
    )

    private fun mapFilterItem(
        filterItem: StatisticsFilterConfiguration.FilterItem,
        configuration: Configuration,
        statistics: List<Statistics>,
        existingTeams: List<FiltersCollection.FilterOption>
    ): FiltersCollection.FilterItem {
        return FiltersCollection.FilterItem(
            field = filterItem.field,
            options = mapFilterItemOptions(filterItem, configuration, statistics, existingTeams)
        )
    }

    private fun mapFilterItemOptions(
        filterItem: StatisticsFilterConfiguration.FilterItem,
        configuration: Configuration,
        statistics: List<Statistics>,
        existingTeams: List<FiltersCollection.FilterOption>
    ): List<FiltersCollection.FilterOption> {
        // A configured select-all title adds a sentinel option in front, which
        // getTypedFilterOptions drops again. For example, "All" with options A and B gives [All,
        // A, B].
        val allOption = filterItem.selectAllTitle?.let { FiltersCollection.FilterOption(title = it, value = "__select_all") }
        val options = when (filterItem.dataSourceType) {
            StatisticsFilterConfiguration.DataSourceType.TEAM -> mapTeamsOptions(filterItem, configuration, statistics, existingTeams)
            StatisticsFilterConfiguration.DataSourceType.OPTIONS -> mapFilterOptions(filterItem)
        }
        return listOfNotNull(allOption) + options
    }

    /**
     * Identifiers that are duplicated, already present or unknown are dropped, and the rest are
     * sorted by full name after the existing ones. For example, existing [X] and rows naming B, A,
     * X, with full names "Beta" and "Alpha", give [X, A, B].
     */
    private fun mapTeamsOptions(
        filterItem: StatisticsFilterConfiguration.FilterItem,
        configuration: Configuration,
        statistics: List<Statistics>,
        existingTeams: List<FiltersCollection.FilterOption>
    ): List<FiltersCollection.FilterOption> {
        val statCmsIdentifiers = (existingTeams.map { it.value }).toHashSet()

        val teams = statistics
            .asSequence()
            .mapNotNull { extractCmsIdentifier(filterItem, it) }
            .distinct()
            .filterNot { isExistingTeam(statCmsIdentifiers, it) }
            .mapNotNull { findTeamByCmsIdentifier(configuration, it) }
            .map { toFilterOption(it) }
            .sortedBy { it.title }
            .toList()

        // This writes the shared field as a side effect, and with several TEAM filters the last
        // one mapped decides the result.
        cachedTeams = if (teams.isNotEmpty()) existingTeams + teams else existingTeams
        return cachedTeams
    }

    private fun extractCmsIdentifier(
        filterItem: StatisticsFilterConfiguration.FilterItem,
        statistics: Statistics
    ): String? {
        // A missing or null value gives null, which the caller skips. A non-String value makes the
        // cast throw.
        return statistics.allStats[filterItem.field] as String?
    }

    private fun isExistingTeam(
        statCmsIdentifiers: HashSet<String>,
        it: String
    ): Boolean {
        return statCmsIdentifiers.contains(it)
    }

    private fun findTeamByCmsIdentifier(
        configuration: Configuration,
        cmsIdentifier: String
    ): Pair<String, TeamEntity.Team>? {
        // Compares against datacrunch, falling back to id only when either is null. The first
        // configured match wins, and no match gives null.
        val team = configuration.teams.firstOrNull {
            cmsIdentifier == (it.cmsIdentifiers?.datacrunch ?: it.id)
        }
        return team?.let {
            cmsIdentifier to it
        }
    }

    /**
     * The value is the identifier from the stats rows, which is the same kind of value that
     * existingTeams holds.
     */
    private fun toFilterOption(pair: Pair<String, TeamEntity.Team>) = FiltersCollection.FilterOption(
        title = pair.second.fullName,
        value = pair.first
    )

    /**
     * Copied in order, with no deduplication.
     */
    private fun mapFilterOptions(
        filterItem: StatisticsFilterConfiguration.FilterItem
    ): List<FiltersCollection.FilterOption> = filterItem.options.map { option ->
        FiltersCollection.FilterOption(title = option.title, value = option.value)
    }
}
