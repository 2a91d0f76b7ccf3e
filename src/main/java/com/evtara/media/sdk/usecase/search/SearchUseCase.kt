/*
 * Turns nullable query, category and focus flows into a flow of paged search results, using the
 * coroutine scope the caller passes in.
 */
package com.evtara.media.sdk.usecase.search

import androidx.paging.PagingData
import com.evtara.media.sdk.viewmodel.search.SearchCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface SearchUseCase {
    fun search(
        queryFlow: Flow<String?>,
        categoryFlow: Flow<SearchCategory?>,
        isFocused: Flow<Boolean?>,
        coroutineScope: CoroutineScope
    ): Flow<PagingData<SearchViewData>>
}
