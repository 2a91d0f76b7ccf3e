package com.evtara.media.sdk.usecase.multiplex

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface MultiplexContentUseCase {
    /**
     * The live channels of the given collections, each with the program airing on it now.
     */
    fun getCollections(collectionsUrl: List<String>): Flow<DataState<List<MultiplexContentViewData>, Throwable>>
}
