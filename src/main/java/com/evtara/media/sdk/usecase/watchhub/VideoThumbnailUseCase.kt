/*
 * Declares two ways to load thumbnail list view data: from a collection, or from an explicit list
 * of content ids.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.domain.ApiSource
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface VideoThumbnailUseCase {

    /**
     * refreshCache has a default but comes before themeProvider, so callers that skip it must pass
     * themeProvider by name.
     */
    fun getVideoThumbnailListViewData(
        collectionUrl: String,
        collectionId: String?,
        source: ApiSource,
        showRecommendations: Boolean,
        refreshCache: Boolean = false,
        themeProvider: ThemeProvider
    ): Flow<DataState<List<VideoThumbnailItemViewData>, Throwable>>

    fun getVideoThumbnailListViewData(
        currentContentId: String,
        providedContentIds: List<String>,
        themeProvider: ThemeProvider,
    ): Flow<DataState<List<VideoThumbnailItemViewData>, Throwable>>
}
