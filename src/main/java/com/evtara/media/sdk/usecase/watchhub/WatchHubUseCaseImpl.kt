package com.evtara.media.sdk.usecase.watchhub

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.getFirstError
import com.dralanor.trikot.datasources.extensions.isAnyDataStateError
import com.dralanor.trikot.datasources.extensions.isAnyDataStatePending
import com.dralanor.trikot.datasources.extensions.value
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.catchErrors
import com.evtara.media.sdk.model.configuration.navigation.page.WatchHubPage
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.IconRotatorWatchHubWidget
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.LiveScheduleWatchHubWidget
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.PosterCarouselWidget
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.ProvidedVideosWidget
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.ShowcaseCarouselWatchHubWidget
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.UnknownWatchHubWidget
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.VideoRecommendationsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.VideoThumbnailCarouselWidget
import com.evtara.media.sdk.usecase.WatchHubUseCase
import com.evtara.media.sdk.viewmodel.watchhub.RecommendationsSettings
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import org.koin.core.annotation.Single


@Single
@Instrumented
class WatchHubUseCaseImpl constructor(
    private val iconRotatorWidgetUseCase: IconRotatorWidgetUseCase,
    private val posterCarouselWidgetUseCase: PosterCarouselWidgetUseCase,
    private val videoThumbnailCarouselWidgetUseCase: VideoThumbnailCarouselWidgetUseCase,
    private val liveScheduleWidgetUseCase: LiveScheduleWidgetUseCase,
    private val videoRecommendationsWidgetUseCase: VideoRecommendationsWidgetUseCase,
) : WatchHubUseCase {

    override fun getWidgetsContent(
        themeProvider: ThemeProvider,
        watchHubPage: WatchHubPage,
        refreshCache: Boolean,
        recommendationsSettings: Flow<RecommendationsSettings>
    ): Flow<DataState<List<WatchHubWidgetViewData>, Throwable>> {
        // Flows are added in the page's widget order, so this list keeps the configured order,
        // minus unknown widgets.
        val widgetDataFlows = mutableListOf<Flow<DataState<WatchHubWidgetViewData, Throwable>>>()
        // The index is the widget's position in the page's full widget list, counted before
        // unknown widgets are dropped, so the indices reaching the widget use cases can have gaps.
        // Because this when is used as a value with no else branch, every widget type needs its
        // own branch here.
        watchHubPage.widgets.forEachIndexed { index, widget ->
            val widgetDataFlow = when (widget) {
                is IconRotatorWatchHubWidget -> iconRotatorWidgetUseCase.getIconRotatorViewData(
                    widget,
                    index,
                    watchHubPage.title
                )

                is PosterCarouselWidget -> posterCarouselWidgetUseCase.getMediaCarouselWidgetViewData(
                    themeProvider,
                    widget,
                    index,
                    watchHubPage.title,
                    refreshCache,
                )

                is VideoThumbnailCarouselWidget -> videoThumbnailCarouselWidgetUseCase.getVideoThumbnailCarouselWidgetViewData(
                    themeProvider,
                    widget,
                    index,
                    watchHubPage.title,
                    refreshCache,
                )

                is ShowcaseCarouselWatchHubWidget -> videoThumbnailCarouselWidgetUseCase.getShowcaseCarouselWidgetViewData(
                    themeProvider,
                    widget,
                    index,
                    watchHubPage.title,
                    refreshCache,
                )

                is LiveScheduleWatchHubWidget -> liveScheduleWidgetUseCase.getLiveScheduleWidgetViewData(
                    widget,
                    index
                )

                is VideoRecommendationsWidget -> {
                    // Only RecommendationsSettings.Data values reach the widget, so any other
                    // settings state is never passed on to it.
                    videoRecommendationsWidgetUseCase.getVideoRecommendationsWidgetViewData(
                        themeProvider,
                        widget,
                        index,
                        recommendationsSettings.filterIsInstance<RecommendationsSettings.Data>(),
                        watchHubPage.title,
                        refreshCache,
                    )
                }

                is ProvidedVideosWidget -> {
                    // Unlike the other carousel branches, this call is not given refreshCache.
                    videoRecommendationsWidgetUseCase.getProvidedVideoIdsWidgetViewData(
                        themeProvider,
                        widget,
                        index,
                        recommendationsSettings.filterIsInstance<RecommendationsSettings.Data>(),
                        watchHubPage.title,
                    )
                }

                is UnknownWatchHubWidget -> null
            }

            // Unknown widgets produce null and are skipped, so they add no entry to the page's
            // content.
            widgetDataFlow?.also {
                widgetDataFlows.add(widgetDataFlow)
            }
        }

        // Each widget's flow is passed here in page order, including when the page has no usable
        // widgets and the list is empty, which gives data with no widgets.
        return widgetDataFlows.combineData().catchErrors()
    }

}


/**
 * Pending wins over error, and error wins over data, so an error only shows once every flow has
 * settled. Null values are dropped. Composites are flattened before invalid widgets are filtered,
 * so invalid children are removed too. Positions are renumbered last. For example, [A,
 * Composite(B, Invalid), C] becomes A, B, C at positions 0, 1, 2. No flows give data with no
 * widgets, as combine of none would end without a value.
 */
internal fun Iterable<Flow<DataState<WatchHubWidgetViewData, Throwable>>>.combineData(): Flow<DataState<List<WatchHubWidgetViewData>, Throwable>> =
    if (none()) flowOf(DataState.data(emptyList())) else combine(this) { viewStates ->
        when {
            // If at list one DataState flow is pending - combined data state will be pending.
            isAnyDataStatePending(*viewStates) -> DataState.pending(null)

            // When no flow is pending, only then to display error view, even if one is in error State.
            isAnyDataStateError(*viewStates) ->
                DataState.error(
                    getFirstError(*viewStates),
                    null
                )

            else -> DataState.data(
                viewStates.mapNotNull { it.value() }
                    .flatComposites()
                    .filterInvalidWidgets()
                    .recalculateWidgetsPositions()
            )
        }
    }

fun List<WatchHubWidgetViewData>.filterInvalidWidgets(): List<WatchHubWidgetViewData> =
    filter { widget ->
        widget !is WatchHubWidgetViewData.InvalidWatchHubWidgetViewData
    }

// Replaces each composite widget by the widgets it contains.
fun List<WatchHubWidgetViewData>.flatComposites(): List<WatchHubWidgetViewData> =
    flatMap { widgetViewData ->
        if (widgetViewData is WatchHubWidgetViewData.CompositeWatchHubWidgetViewData) {
            // Only one level is flattened, so a composite nested inside a composite stays as it
            // is.
            widgetViewData.items
        } else {
            listOf(widgetViewData)
        }
    }

/**
 * Each widget's position becomes its index in this list, giving positions 0 to n-1 with no gaps.
 */
fun List<WatchHubWidgetViewData>.recalculateWidgetsPositions(): List<WatchHubWidgetViewData> =
    mapIndexed { index, widgetViewData ->
        widgetViewData.updatePosition(index)
    }
