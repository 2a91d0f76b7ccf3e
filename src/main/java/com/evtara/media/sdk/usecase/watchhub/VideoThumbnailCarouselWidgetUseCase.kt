/*
 * Declares how watch hub carousel widgets become view data: each method takes a widget
 * configuration plus theme, position and tab name, and returns a Flow of DataState carrying
 * WatchHubWidgetViewData or a Throwable.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.ShowcaseCarouselWatchHubWidget
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.VideoThumbnailCarouselWidget
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface VideoThumbnailCarouselWidgetUseCase {

    /**
     * Builds view data for a showcase carousel widget; refreshCache defaults to false, so callers
     * must opt in to bypass cached content.
     */
    fun getShowcaseCarouselWidgetViewData(
        themeProvider: ThemeProvider,
        showcaseCarouselWidget: ShowcaseCarouselWatchHubWidget,
        index: Int,
        tabName: String,
        refreshCache: Boolean = false
    ): Flow<DataState<WatchHubWidgetViewData, Throwable>>

    /**
     * Same contract as the showcase variant, but for a video thumbnail carousel widget
     * configuration.
     */
    fun getVideoThumbnailCarouselWidgetViewData(
        themeProvider: ThemeProvider,
        videoThumbnailCarouselWidget: VideoThumbnailCarouselWidget,
        index: Int,
        tabName: String,
        refreshCache: Boolean = false
    ): Flow<DataState<WatchHubWidgetViewData, Throwable>>
}
