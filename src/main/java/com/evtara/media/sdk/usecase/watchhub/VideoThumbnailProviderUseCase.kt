/*
 * Declares a single entry point that turns list navigation data into a stream of thumbnail item
 * view data.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListNavigationData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface VideoThumbnailProviderUseCase {
    /**
     * Results arrive as DataState values holding either the item list or a Throwable.
     */
    fun getVideoThumbnailItemViewDataList(
        data: VideoThumbnailListNavigationData,
        themeProvider: ThemeProvider
    ): Flow<DataState<List<VideoThumbnailItemViewData>, Throwable>>
}
