/*
 * A search outcome is either a set of items with a total, an end index and an optional correction,
 * or the empty object.
 */
package com.evtara.media.sdk.usecase.search

sealed interface NewsSearchViewData {
    data class NewsSearchDataViewData(
        val items: List<NewsSearchItemViewData>,
        val totalItems: Int,
        val endIndex: Int,
        val correction: String?,
    ) : NewsSearchViewData

    data object NewsSearchEmptyViewData : NewsSearchViewData

}
