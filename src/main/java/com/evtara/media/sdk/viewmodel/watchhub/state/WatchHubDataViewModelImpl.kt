/*
 * Builds the data state of the watch hub. At construction, each widget data entry is turned into a
 * widget view model, in list order, and the results are wrapped in one list view model on the
 * given scope. Most widget kinds are built by the view model factory, the icon rotator is
 * constructed directly, and composite or invalid entries yield no widget. Taps inside widgets
 * reach the listener through method references. Equality and hash depend on the widget data list
 * alone.
 */
package com.evtara.media.sdk.viewmodel.watchhub.state

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubViewModel
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubViewModelListener
import com.evtara.media.sdk.viewmodel.watchhub.widgets.IconRotatorWatchHubWidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
internal class WatchHubDataViewModelImpl(
    coroutineScope: CoroutineScope,
    private val widgetsDataList: List<WatchHubWidgetViewData>,
    viewModelFactory: VMDViewModelFactory,
    listener: WatchHubViewModelListener,
    collectionMaxSize: Int
) : VMDViewModelImpl(coroutineScope), WatchHubViewModel.DataStateViewModel {

    /**
     * mapNotNull drops the null branches, so the list can be shorter than the input: five entries
     * with one invalid give four widgets, in the same order. The result is spread into the vararg
     * of List.of.
     */
    override val widgetList: VMDListViewModel<WatchHubWidgetViewModel> =
        VMDComponents.List.of(
            *widgetsDataList.mapNotNull { widgetViewData ->
                when (widgetViewData) {
                    is WatchHubWidgetViewData.PosterCarouselWidgetViewData -> viewModelFactory.createMediaCarouselViewModel(
                        widgetViewData,
                        listener::onVideoPosterListTapped,
                        listener::onVideoPosterTapped,
                        coroutineScope,
                        collectionMaxSize
                    )
                    is WatchHubWidgetViewData.ShowcaseCarouselWidgetViewData -> viewModelFactory.createShowcaseCarouselViewModel(
                        widgetViewData,
                        listener::onVideoThumbnailListTapped,
                        listener::onVideoPosterTapped,
                        coroutineScope
                    )

                    is WatchHubWidgetViewData.VideoRecommendationsWidgetViewData -> viewModelFactory.createVideoRecommendationsViewModel(
                        widgetViewData,
                        listener::onVideoThumbnailListTapped,
                        listener::onVideoPosterTapped,
                        coroutineScope
                    )

                    is WatchHubWidgetViewData.VideoThumbnailCarouselWidgetViewData -> viewModelFactory.createThumbnailCarouselViewModel(
                        widgetViewData,
                        listener::onVideoThumbnailListTapped,
                        listener::onVideoPosterTapped,
                        coroutineScope,
                        listener::onVideoThumbnailListSecondButtonTapped,
                        collectionMaxSize
                    )

                    is WatchHubWidgetViewData.LiveScheduleWidgetViewData -> viewModelFactory.createLiveScheduleWidgetViewModel(
                        widgetViewData,
                        coroutineScope,
                        listener::onLiveScheduleTapped
                    )
                    is WatchHubWidgetViewData.IconRotatorWatchHubWidgetViewData -> IconRotatorWatchHubWidgetViewModelImpl(
                        widgetViewData,
                        coroutineScope,
                        listener::onLeagueTapped
                    )
                    is WatchHubWidgetViewData.CompositeWatchHubWidgetViewData -> null
                    // Composite and invalid entries produce no view model. In this list only the
                    // poster and thumbnail carousels receive collectionMaxSize, and four widget
                    // kinds share onVideoPosterTapped.
                    WatchHubWidgetViewData.InvalidWatchHubWidgetViewData -> null
                }
            }
                .toTypedArray(),
            coroutineScope = coroutineScope
        )

    /**
     * Two instances are equal when their widget data lists are equal, whatever factory, listener
     * or scope built them. The widget view models themselves are not compared.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (null != other && WatchHubDataViewModelImpl::class.java == other?.javaClass) {
            widgetsDataList == (other as WatchHubDataViewModelImpl).widgetsDataList
        } else {
            false
        }
    }

    /**
     * Hashes the same list that equals compares, so equal instances get equal hashes.
     */
    override fun hashCode() = widgetsDataList.hashCode()
}
