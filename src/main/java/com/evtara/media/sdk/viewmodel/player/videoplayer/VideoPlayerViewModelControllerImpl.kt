/*
 * Drives the video player screen from the navigation data it is built with. A multiplex tap
 * forwards the stored multiplex data to the navigation delegate, and readiness triggers a
 * video-viewed analytics event. The analytics path waits for the first analytics context on the
 * publisher inherited from the base controller. It then combines that context with the widget and
 * video analytics data from the navigation data. The inherited cancellable manager holds the
 * subscription.
 */
package com.evtara.media.sdk.viewmodel.player.videoplayer

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.subscribe

class VideoPlayerViewModelControllerImpl(
    videoPlayerNavigationData: VideoPlayerNavigationData,
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    analyticsUseCase: AnalyticsUseCase
) : VideoPlayerViewModelController(
    playbackAuthenticationUseCase = playbackAuthenticationUseCase,
    analyticsUseCase = analyticsUseCase
),
    PlaybackAuthenticationListener {

    private val navigationData = videoPlayerNavigationData

    override val viewModel = VideoPlayerViewModelImpl()

    override fun onMultiplexTapped() {
        // Nothing happens when the screen was opened without multiplex data or when no delegate is
        // attached yet.
        navigationData.multiplexNavigationData?.let {
            navigationDelegate?.launchMultiplex(it)
        }
    }

    override fun onReady() {
        // The base readiness setup runs before the analytics subscription is made.
        super.onReady()

        // Only the first emitted context is used, so each onReady call tracks at most one view,
        // and cancellableManager owns the subscription.
        analyticsContextPublisher.first().subscribe(cancellableManager) {
            trackVideoViewed(it)
        }
    }

    private fun trackVideoViewed(it: AnalyticsContext) {
        val videoWidgetAnalyticsData = navigationData.videoWidgetAnalyticsData
        val videoAnalyticsData = navigationData.videoAnalyticsData
        // The context sent is the publisher's current value at the moment of tracking.
        val analyticsContext = analyticsContextPublisher.value
        // All three values are required: if either analytics block was absent from the navigation
        // data, or no context is set, no event is sent.
        if (videoWidgetAnalyticsData != null && videoAnalyticsData != null && analyticsContext != null) {
            // A missing content id or name becomes an empty string, the tab name falls back
            // through orDefault, and the media id is sent in its string form.
            analyticsUseCase.onVideoViewed(
                analyticsContext = analyticsContext,
                videoCollectionId = videoWidgetAnalyticsData.fullCollectionId,
                contentId = videoAnalyticsData.contentId.orEmpty(),
                mediaId = videoAnalyticsData.mediaId.toString(),
                contentCategory = videoAnalyticsData.contentCategory,
                videoCollectionTitle = videoWidgetAnalyticsData.videoCollectionTitle,
                videoTitle = videoAnalyticsData.name.orEmpty(),
                tabName = videoWidgetAnalyticsData.tabName.orDefault(),
                widgetPosition = videoWidgetAnalyticsData.widgetPosition,
                videoPosition = videoAnalyticsData.videoPosition,
                shelfType = videoWidgetAnalyticsData.shelfType,
                interactionType = videoWidgetAnalyticsData.interactionType
            )
        }
    }
}
