/*
 * Declares how a poster carousel widget, with a theme provider, its page position and the tab
 * name, becomes a flow of widget view data; callers that omit refreshCache pass false.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.PosterCarouselWidget
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface PosterCarouselWidgetUseCase {
    fun getMediaCarouselWidgetViewData(
        themeProvider: ThemeProvider,
        posterCarouselWidget: PosterCarouselWidget,
        index: Int,
        tabName: String,
        refreshCache: Boolean = false
    ): Flow<DataState<WatchHubWidgetViewData, Throwable>>
}
