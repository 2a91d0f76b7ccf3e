/*
 * Maps the constructor's UIState, CONTENT by default, to one DataState emitted once.
 * collectionUrl, collectionId, showRecommendations and refreshCache are all ignored.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.watchhub.PosterItemViewData
import com.evtara.media.sdk.usecase.watchhub.PosterListUseCase
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class PosterListUseCasePreview(private val uiState: UIState = UIState.CONTENT) :
    PosterListUseCase {
    override fun getPosterListViewData(
        collectionUrl: String,
        collectionId: String,
        showRecommendations: Boolean,
        refreshCache: Boolean
    ): Flow<DataState<List<PosterItemViewData>, Throwable>> {
        // This when has no else, so adding a UIState value breaks compilation here until it is
        // handled.
        val state: DataState<List<PosterItemViewData>, Throwable> = when (uiState) {
            UIState.LOADING -> DataState.pending()
            UIState.EMPTY -> DataState.data(emptyList())
            UIState.CONTENT -> DataState.data(PosterItemViewData.LOADING_VIEW_DATA_LIST)
            // ERROR wraps a bare Throwable with no message or cause.
            UIState.ERROR -> DataState.error(Throwable())
        }
        return flowOf(state)
    }
}
