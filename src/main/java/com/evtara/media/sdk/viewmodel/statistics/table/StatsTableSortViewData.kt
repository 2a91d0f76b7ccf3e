/*
 * Pairs the chosen sort column's index with its sort order.
 */
package com.evtara.media.sdk.viewmodel.statistics.table

import com.evtara.media.sdk.viewmodel.statistics.StatsSortOrder

data class StatsTableSortViewData(
    val selectedColumnIndex: Int,
    val sortOrder: StatsSortOrder
)
