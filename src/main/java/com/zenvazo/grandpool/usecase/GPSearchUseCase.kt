/*
 * Defines a paginated search over results of type T, with a length check against the previous text
 * and a search that returns DataState-wrapped pages starting at offset.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPPaginatedViewData
import com.zenvazo.grandpool.usecase.viewdata.GPSearchResult
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GPSearchUseCase<T : GPSearchResult> {

    fun isMinimumSearchLength(searchText: String, previousSearchText: String?): Boolean
    fun searchResults(previousSearchText: String?, searchText: String, offset: Int): Flow<DataState<GPPaginatedViewData<T>, Throwable>>
}
