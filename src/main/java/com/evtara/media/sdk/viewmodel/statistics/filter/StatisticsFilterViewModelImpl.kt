/*
 * Turns a stream of filter collections into a flat list of header and filter item view models. It
 * also holds two selections: the options picked in the list (current) and the options in effect
 * (applied). Selecting a value in an item writes to currentFilterOptions. That write makes
 * elements rebuild every item from the latest collection. Defaults are set only when onReady or
 * setDefaultFilters is called. Those calls put the first option of each filter into both subjects.
 */
package com.evtara.media.sdk.viewmodel.statistics.filter

import com.evtara.media.sdk.extensions.filterValuesNotNull
import com.evtara.media.sdk.model.domain.FiltersCollection
import com.evtara.media.sdk.viewmodel.components.listLabel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLabelListItemViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel

import org.reactivestreams.Publisher

@Suppress("DuplicatedCode")
class StatisticsFilterViewModelImpl(
    private val filtersCollection: Publisher<FiltersCollection>,
    private val cancellableManager: CancellableManager
) : MutableListViewModel<ListItemViewModel>(), StatisticsFilterViewModel {
    /**
     * A [BehaviorSubject] of [FilterOptions] that represents the current filter options selected.
     *
     * Updated by [StatisticsFilterItemViewModelImpl] when the selected item is changed.
     */
    override val currentFilterOptions: BehaviorSubject<FilterOptions> = Publishers.behaviorSubject(FilterOptions())

    /**
     * A [BehaviorSubject] of [FilterOptions] that represents the current filter options applied.
     *
     * Updated when the default filters are set.
     */
    override val appliedFilterOptions: BehaviorSubject<FilterOptions> = Publishers.behaviorSubject(FilterOptions())

    /**
     * safeCombine pairs the latest collection with the latest current options. So a new
     * collection, or any change in selection, rebuilds the whole list from scratch.
     */
    override var elements: Publisher<List<ListItemViewModel>> =
        filtersCollection.safeCombine(currentFilterOptions).map { itemsForOptions(it) }.shared()

    /**
     * The list stays hidden until a collection arrives. After that, it is hidden only when the
     * collection has no groups.
     */
    override var hidden: Publisher<Boolean> = filtersCollection.map(::hasNoGroups).startWith(true)

    private fun buildItems(
        filtersCollection: FiltersCollection,
        filterOptions: FilterOptions
    ) = filtersCollection.groups.flatMap { group ->
        buildGroupItems(group, filterOptions)
    }

    /**
     * Each item is built with the option that is stored now for its field. Its callback sends a
     * new selection back through updateFilterOption.
     */
    private fun createFilterItems(
        items: List<FiltersCollection.FilterItem>,
        options: FilterOptions
    ) = items.map { filterItem ->
        StatisticsFilterItemViewModelImpl(
            filterItem,
            options[filterItem.field],
        ) { field, value ->
            updateFilterOption(field, value)
        }
    }

    /**
     * A single-field map is merged into the current options. Setting the subject's value then
     * triggers the elements rebuild described above.
     */
    private fun updateFilterOption(field: String, value: String) {
        currentFilterOptions.value =
            FilterOptions(mapOf(field to value)).mergeWith(currentFilterOptions.value)
    }

    /**
     * The group's header label comes first, then its filter items. Across all groups, the list
     * reads header, items, header, items.
     */
    private fun buildGroupItems(
        group: FiltersCollection.Group,
        filterOptions: FilterOptions
    ) = ArrayList<ListItemViewModel>().apply {
        this += listLabel(group.title) {
            configureGroupLabel(group, this)
        }
        addAll(
            createFilterItems(
                group.filters,
                filterOptions
            )
        )
    }

    private fun configureGroupLabel(
        group: FiltersCollection.Group,
        listLabel: MutableLabelListItemViewModel,
    ) {
        listLabel.text = group.title.just()
    }

    private fun itemsForOptions(pair: Pair<FiltersCollection, FilterOptions>) =
        buildItems(pair.first, pair.second)

    private fun hasNoGroups(it: FiltersCollection) = it.groups.isEmpty()

    /**
     * A filter with no options gets no default. If two groups share a field, the later group wins
     * because of map plus. For example, period=week from the first group and period=month from the
     * second give period=month.
     */
    private fun applyDefaultFilters(filters: FiltersCollection) {
        val defaultFilters = filters.groups.map {
            it.filters.associate { filterItem -> filterItem.field to filterItem.options.firstOrNull()?.value }
                .filterValuesNotNull()
        }.fold(mapOf<String, String>()) { all, next -> all + next }

        FilterOptions(defaultFilters).apply {
            currentFilterOptions.value = this
            appliedFilterOptions.value = this
        }
    }

    fun onReady() {
        setDefaultFilters()
    }

    /**
     * first() takes a single emission, so each call applies defaults once. The subscription is
     * tied to cancellableManager.
     */
    fun setDefaultFilters() {
        filtersCollection.first().subscribe(cancellableManager, ::applyDefaultFilters)
    }
}
