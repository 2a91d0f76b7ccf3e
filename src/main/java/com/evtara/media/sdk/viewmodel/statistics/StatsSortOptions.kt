/*
 * Sort state that is either not set or a column index with a direction and an optional index
 * range.
 */
package com.evtara.media.sdk.viewmodel.statistics

sealed class StatsSortOptions {
    object NotSet : StatsSortOptions()
    data class Value(
        val index: Int,
        val order: StatsSortOrder,
        val fromIndex: Int? = null,
        val toIndex: Int? = null,
    ) : StatsSortOptions()
}
