/*
 * Exposes news search suggestions and query searches as flows of DataState that hold view data or
 * a Throwable; from and size are optional.
 */
package com.evtara.media.sdk.usecase.search

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface NewsSearchUseCase {
    val suggestions: Flow<DataState<NewsSearchViewData, Throwable>>

    fun search(
        query: String,
        from: Int? = null,
        size: Int? = null
    ): Flow<DataState<NewsSearchViewData, Throwable>>
}
