/*
 * Declares loading a watch hub page's widgets as a Flow of DataState lists. refreshCache defaults
 * to false, and recommendation settings arrive as their own Flow rather than a single value.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.navigation.page.WatchHubPage
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.watchhub.RecommendationsSettings
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface WatchHubUseCase {
    fun getWidgetsContent(
        themeProvider: ThemeProvider,
        watchHubPage: WatchHubPage,
        refreshCache: Boolean = false,
        recommendationsSettings: Flow<RecommendationsSettings>
    ): Flow<DataState<List<WatchHubWidgetViewData>, Throwable>>
}
