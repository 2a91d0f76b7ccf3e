/*
 * Receives the watch hub's widget taps. Each method carries the tapped widget's view data, a ready
 * navigation payload or a deep link, and WatchHubViewModelController implements them by forwarding
 * to navigation.
 */
package com.evtara.media.sdk.viewmodel.watchhub

import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface WatchHubViewModelListener {
    fun onLeagueTapped(leagueItem: WatchHubWidgetViewData.IconRotatorWatchHubWidgetViewData.Item.LeagueItem)
    fun onLiveScheduleTapped(deepLink: String)
    fun onVideoPosterListTapped(widgetViewData: WatchHubWidgetViewData.PosterCarouselWidgetViewData)
    fun onVideoPosterTapped(videoPlayerPageNavigationData: DefaultVideoPlayerPageNavigationData)
    fun onVideoThumbnailListSecondButtonTapped(deepLink: String)
    fun onVideoThumbnailListTapped(widgetViewData: WatchHubWidgetViewData.VideoThumbnailListViewData)
}
