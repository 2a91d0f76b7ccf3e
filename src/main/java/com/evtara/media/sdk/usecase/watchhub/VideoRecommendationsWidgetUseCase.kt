/*
 * Contract for the watch hub's view data for two recommendation-style widgets: one for a provided
 * list of videos and one for recommendations. Both take the theme, the widget configuration, its
 * index, a flow of recommendation settings and the tab name, and both return a Flow of DataState.
 * Only the recommendations variant takes refreshCache, which defaults to false.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.ProvidedVideosWidget
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.VideoRecommendationsWidget
import com.evtara.media.sdk.viewmodel.watchhub.RecommendationsSettings
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow

@Instrumented
interface VideoRecommendationsWidgetUseCase {
    fun getProvidedVideoIdsWidgetViewData(
        themeProvider: ThemeProvider,
        providedVideosWidget: ProvidedVideosWidget,
        index: Int,
        recommendationsSettings: Flow<RecommendationsSettings.Data>,
        tabName: String
    ): Flow<DataState<WatchHubWidgetViewData, Throwable>>

    fun getVideoRecommendationsWidgetViewData(
        themeProvider: ThemeProvider,
        videoRecommendationsWidget: VideoRecommendationsWidget,
        index: Int,
        recommendationsSettings: Flow<RecommendationsSettings.Data>,
        tabName: String,
        refreshCache: Boolean = false
    ): Flow<DataState<WatchHubWidgetViewData, Throwable>>
}
