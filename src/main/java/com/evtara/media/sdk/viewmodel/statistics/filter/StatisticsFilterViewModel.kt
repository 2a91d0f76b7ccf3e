package com.evtara.media.sdk.viewmodel.statistics.filter

import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

/**
 * Selected and applied options are separate publishers, so a pending selection can differ from
 * what is applied.
 */
interface StatisticsFilterViewModel : ListViewModel<ListItemViewModel> {
    /**
     * A [MutablePublisher] of [FilterOptions] that represents the filter options currently selected.
     */
    val currentFilterOptions: MutablePublisher<FilterOptions>

    /**
     * A [MutablePublisher] of [FilterOptions] that represents the filter options currently applied.
     */
    val appliedFilterOptions: MutablePublisher<FilterOptions>
}
