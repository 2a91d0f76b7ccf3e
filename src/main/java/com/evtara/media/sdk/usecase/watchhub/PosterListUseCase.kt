package com.evtara.media.sdk.usecase.watchhub

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

/**
 * The posters of a video collection, for the poster list page.
 */
interface PosterListUseCase {
    fun getPosterListViewData(
        collectionUrl: String,
        collectionId: String,
        showRecommendations: Boolean,
        refreshCache: Boolean = false,
    ): Flow<DataState<List<PosterItemViewData>, Throwable>>
}
