package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.dataStateValue
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.PosterCarouselWidget
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsReceiver
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData.InvalidWatchHubWidgetViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData.PosterCarouselWidgetViewData
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import org.koin.core.annotation.Single

/**
 * A poster carousel of the watch hub: the posters of its CAPI collection, titled as configured. Like the thumbnail
 * carousels, a carousel that can't be shown (no collection, a failed or empty one) is an Invalid widget, which the page
 * leaves out, never an error.
 */
@Single
@Instrumented
class PosterCarouselWidgetUseCaseImpl(
    private val posterListUseCase: PosterListUseCase,
) : PosterCarouselWidgetUseCase {

    override fun getMediaCarouselWidgetViewData(
        themeProvider: ThemeProvider,
        posterCarouselWidget: PosterCarouselWidget,
        index: Int,
        tabName: String,
        refreshCache: Boolean
    ): Flow<DataState<WatchHubWidgetViewData, Throwable>> {
        val url = posterCarouselWidget.url
        val collectionId = posterCarouselWidget.collectionId
        if (url == null || collectionId == null) {
            return flowOf(InvalidWatchHubWidgetViewData.dataStateValue)
        }
        // combine re-emits when the theme changes, so the themed title image is rebuilt.
        return themeProvider.isDark().combine(
            posterListUseCase.getPosterListViewData(url, collectionId, posterCarouselWidget.showRecommendations, refreshCache)
        ) { isDarkTheme, postersDataState ->
            if (postersDataState.isError()) {
                return@combine InvalidWatchHubWidgetViewData.dataStateValue
            }
            postersDataState.mapData { posters ->
                createPosterCarouselViewData(posters, posterCarouselWidget, index, tabName, isDarkTheme)
            }
        }
    }

    private fun createPosterCarouselViewData(
        posters: List<PosterItemViewData>,
        posterCarouselWidget: PosterCarouselWidget,
        widgetPosition: Int,
        tabName: String,
        isDarkTheme: Boolean
    ): WatchHubWidgetViewData =
        if (posters.isNotEmpty()) {
            PosterCarouselWidgetViewData(
                id = PosterCarouselWidgetViewData.createId(widgetPosition),
                title = posterCarouselWidget.title?.uppercase(),
                imageUrl = posterCarouselWidget.imageUrl?.themedImageUrl(isDarkTheme),
                items = posters,
                backgroundColor = ZenvaZoColorResource.NONE,
                widget = posterCarouselWidget,
                videoWidgetAnalyticsData = VideoPlayerPageNavigationData.VideoWidgetAnalyticsData(
                    videoCollectionTitle = posterCarouselWidget.analyticsName.orEmpty().uppercase(),
                    tabName = tabName,
                    widgetPosition = widgetPosition,
                    shelfType = AnalyticsReceiver.ShelfType.ROTATOR,
                    interactionType = AnalyticsReceiver.InteractionType.PAGE_SCREEN,
                    url = posterCarouselWidget.url,
                    collectionId = posterCarouselWidget.collectionId
                )
            )
        } else {
            InvalidWatchHubWidgetViewData
        }
}
