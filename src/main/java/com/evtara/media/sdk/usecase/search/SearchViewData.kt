/*
 * Closed set of search result row kinds, each carrying its own payload, so a when over
 * SearchViewData can cover every case without an else branch.
 */
package com.evtara.media.sdk.usecase.search

import com.evtara.media.sdk.viewmodel.search.SearchCategory

sealed interface SearchViewData {
    data class ViewMore(val category: SearchCategory) : SearchViewData
    data class Header(val title: String) : SearchViewData
    data class News(val item: NewsSearchItemViewData) : SearchViewData
    data class NewsHeader(val correction: String, val totalItems: Int) : SearchViewData
    data class TeamOrLeague(val item: TeamOrLeagueItemViewData) : SearchViewData
    data class History(val queries: List<String>) : SearchViewData
}
