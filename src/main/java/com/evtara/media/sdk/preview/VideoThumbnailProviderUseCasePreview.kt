/*
 * Supplies the thumbnail list flow from the constant
 * VideoThumbnailItemViewData.LOADING_VIEW_DATA_LIST. It wraps the constant with getDataStateValue
 * and converts the result with toFlow. Neither data nor themeProvider is read, so every call
 * yields the same content.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.getDataStateValue
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailItemViewData
import com.evtara.media.sdk.usecase.watchhub.VideoThumbnailProviderUseCase
import com.evtara.media.sdk.viewmodel.watchhub.videolist.thumbnail.VideoThumbnailListNavigationData
import com.evtara.media.utils.extensions.toFlow
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
class VideoThumbnailProviderUseCasePreview : VideoThumbnailProviderUseCase {
    override fun getVideoThumbnailItemViewDataList(
        data: VideoThumbnailListNavigationData,
        themeProvider: ThemeProvider
    ): Flow<DataState<List<VideoThumbnailItemViewData>, Throwable>> {
        return VideoThumbnailItemViewData.LOADING_VIEW_DATA_LIST.getDataStateValue().toFlow()
    }
}
