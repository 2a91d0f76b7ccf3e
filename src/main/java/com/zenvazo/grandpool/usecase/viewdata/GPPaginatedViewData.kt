package com.zenvazo.grandpool.usecase.viewdata

import com.zenvazo.grandpool.viewmodel.common.GPListHeaderPropertyWidthType

/**
 * One page of a list: its results, those left after filtering, where the page stands in the
 * whole list and the list's column headers.
 */
data class GPPaginatedViewData<T>(
    val results: List<T> = listOf(),
    val filteredResults: List<T> = results,
    val totalItems: Int = 0,
    val count: Int = results.size,
    val limit: Int = 0,
    val offset: Int = 0,
    val columns: List<Pair<GPListHeaderPropertyWidthType, String>> = listOf(),
)
