/*
 * Serves home widget content for previews, with the emitted state chosen by the uiState given to
 * the constructor. getWidgetsContent ignores its arguments and emits exactly one DataState. That
 * state is pending, an error, empty data, or one icon rotator widget built by createWidgetList and
 * createLeagueItem.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.model.configuration.navigation.page.WatchHubPage
import com.evtara.media.sdk.model.domain.ApiSource
import com.evtara.media.sdk.usecase.WatchHubUseCase
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.watchhub.RecommendationsSettings
import com.evtara.media.sdk.viewmodel.watchhub.VideoPlayerPageNavigationData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Defaults to CONTENT, so a preview built without arguments shows the league widget.
 */
class WatchHubUseCasePreview(
    private val uiState: UIState = UIState.CONTENT,
) : WatchHubUseCase {

    /**
     * Builds one rotator widget holding six league items named "NHL", with ids "1" to "6" and an
     * empty image URL.
     */
    private fun createWidgetList(): List<WatchHubWidgetViewData> {
        return listOf(
            WatchHubWidgetViewData.IconRotatorWatchHubWidgetViewData(
                "IconRotatorWatchHubWidgetViewData",
                listOf(
                    createLeagueItem("", "NHL", "1"),
                    createLeagueItem("", "NHL", "2"),
                    createLeagueItem("", "NHL", "3"),
                    createLeagueItem("", "NHL", "4"),
                    createLeagueItem("", "NHL", "5"),
                    createLeagueItem("", "NHL", "6")
                )
            )
        )
    }

    /**
     * Apart from the image, name and id, every field is fixed, including the CAPI source and the
     * PREVIEW analytics value.
     */
    private fun createLeagueItem(imageUrl: String, name: String, id: String) =
        WatchHubWidgetViewData.IconRotatorWatchHubWidgetViewData.Item.LeagueItem(imageUrl, name, id, "", "", ApiSource.CAPI, true, VideoPlayerPageNavigationData.VideoWidgetAnalyticsData.PREVIEW, "")

    /**
     * The state is decided once per call from uiState. ERROR wraps a bare Throwable with no
     * message.
     */
    override fun getWidgetsContent(
        themeProvider: ThemeProvider,
        watchHubPage: WatchHubPage,
        refreshCache: Boolean,
        recommendationsSettings: Flow<RecommendationsSettings>
    ): Flow<DataState<List<WatchHubWidgetViewData>, Throwable>> = flowOf(
        when (uiState) {
            UIState.LOADING -> DataState.pending()
            UIState.ERROR -> DataState.error(Throwable())
            UIState.EMPTY -> DataState.data(emptyList())
            UIState.CONTENT -> DataState.data(createWidgetList())
        }
    )
}
