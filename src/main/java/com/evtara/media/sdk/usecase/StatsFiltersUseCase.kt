/*
 * Declares building stats filters from a stream of stats table data plus caller-given filter
 * options. It also maps filter options to typed options under an optional filter configuration.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsFilterConfiguration
import com.evtara.media.sdk.model.domain.FiltersCollection
import com.evtara.media.sdk.model.domain.StatsFiltersResult
import com.evtara.media.sdk.viewmodel.statistics.filter.FilterOptions
import com.evtara.media.sdk.viewmodel.statistics.filter.TypedFilterOption
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewData
import com.evtara.media.sdk.viewmodel.statistics.table.items.StatsTableItemViewData
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface StatsFiltersUseCase {
    /**
     * Create stats filters from provided data.
     *
     * @param currentStats The current stats table data.
     * @param existingTeams Caller-provided team/player types.
     */
    fun createStatsFilters(
        currentStats: Publisher<StatsTableViewData<StatsTableItemViewData>>,
        existingTeams: List<FiltersCollection.FilterOption>
    ): Publisher<StatsFiltersResult>

    /**
     * statisticsFilterConfiguration may be null. The result is a plain List returned
     * synchronously, unlike createStatsFilters, which returns a Publisher.
     */
    fun getTypedFilterOptions(
        statisticsFilterConfiguration: StatisticsFilterConfiguration?,
        filterOptions: FilterOptions,
    ): List<TypedFilterOption>

}
