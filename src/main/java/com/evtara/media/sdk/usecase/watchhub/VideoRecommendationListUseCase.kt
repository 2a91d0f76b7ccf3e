/*
 * Contract for a video's recommendation list as a Flow of thumbnail items, with an optional limit,
 * cache refresh and alternative widget URL. refreshCache defaults to false and the URL to null.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow

@Instrumented
interface VideoRecommendationListUseCase {
    fun getRecommendationListViewData(
        limit: Int?,
        videoViewData: VideoViewData,
        themeProvider: ThemeProvider,
        refreshCache: Boolean = false,
        recommendationWidgetUrl: String? = null
    ): Flow<DataState<List<VideoThumbnailItemViewData>, Throwable>>
}
