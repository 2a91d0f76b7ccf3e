/*
 * Callbacks for applying a sort to one table by column index, with a column-id-to-index map, and
 * for opening a deep link.
 */
package com.evtara.media.sdk.viewmodel.statistics

interface StatisticsViewModelListener {
    fun setSortOptions(
        columnIndex: Int,
        columnIdToColumnIndex: Map<String, Int>,
        tableIndex: Int,
    )

    fun navigateToDeepLink(deepLink: String)
}
