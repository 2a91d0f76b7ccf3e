/*
 * Passes player and app events to the analytics aggregator and builds the per-content analytics
 * configuration. Each tracking method hands its aggregator call to a newly created
 * UIThreadDispatchQueue, so the aggregator is reached through the UI thread queue whichever thread
 * reports the event. trackPlayerState is the one method with branching logic. It turns a playback
 * state change into start, resume, pause and buffering events by calling the other tracking
 * methods, which each do their own dispatching. The config getter joins the content data passed in
 * with brand, device and content API values read at call time.
 */
package com.evtara.media.sdk.usecase.player.impl

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.helper.analytics.AnalyticsDeviceInfo
import com.evtara.media.sdk.http.ContentApi
import com.evtara.media.sdk.model.domain.analytics.PlayMethod
import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsConfig
import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsMedia
import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsMediaRequest
import com.evtara.media.sdk.model.domain.analytics.PlayerType
import com.evtara.media.sdk.usecase.analytics.AnalyticsAggregator
import com.evtara.media.sdk.usecase.analytics.receiver.ChangeType
import com.evtara.media.sdk.usecase.analytics.receiver.PlayType
import com.evtara.media.sdk.usecase.player.PlayerAnalyticsUseCase
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.ViewGroupType
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import org.koin.core.annotation.Single

@Single
class PlayerAnalyticsUseCaseImpl(
    private val analyticsAggregator: AnalyticsAggregator,
    private val contentApi: ContentApi,
    private val analyticsDeviceInfo: AnalyticsDeviceInfo,
    private val brand: Brand,
) : PlayerAnalyticsUseCase {

    /**
     * Each call builds a new value, so device id, video platform and brand fields reflect their
     * sources at that moment. The authentication resource is a fixed string.
     */
    override fun getPlayerAnalyticsConfig(
        playerType: PlayerType,
        playMethod: PlayMethod,
        contentId: Int,
        contentTitle: String,
        contentDuration: Long,
        isLive: Boolean,
    ): PlayerAnalyticsConfig.Value {
        // Some fields share one source: streamingType feeds both streamingType and streamFormat,
        // and deviceId() feeds both deviceId and platformId. brandName is the brand code
        // uppercased, and contentId is the numeric content id as text.
        return PlayerAnalyticsConfig.Value(
            contentId = contentId.toString(),
            contentTitle = contentTitle,
            contentDuration = contentDuration,
            isLive = isLive,
            channel = brand.code,
            appVersion = analyticsDeviceInfo.versionNumber,
            videoPlatform = contentApi.getVideoPlatform(),
            playerName = playerType.playerName,
            trackerName = playerType.trackerName,
            streamingType = playerType.streamingType,
            streamFormat = playerType.streamingType,
            playMethod = playMethod.analyticsValue,
            brandName = brand.code.uppercase(),
            deviceId = analyticsDeviceInfo.deviceId(),
            drmProvider = playerType.drmProvider,
            authenticationResource = "bell_5g_view",
            playbackLanguage = brand.locale.languageDescription,
            platformId = analyticsDeviceInfo.deviceId(),
        )
    }

    override fun trackBackground() {
        // This is an application-level event and, unlike the media events below, carries no
        // tracker id.
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onApplicationBackground()
        }
    }

    override fun trackComplete(
        trackerId: Int,
        progress: Long,
    ) {
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onMediaComplete(
                trackerId,
                progress,
            )
        }
    }

    override fun trackDroppedFrames(
        droppedFrames: Long,
        trackerId: Int,
    ) {
        // A zero count sends nothing. Any other value is forwarded, negative values included.
        if (droppedFrames == 0L) {
            return
        }

        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onDroppedFrames(
                droppedFrames,
                trackerId,
            )
        }
    }

    override fun trackError(
        trackerId: Int,
        code: String,
        message: String,
    ) {
        UIThreadDispatchQueue().dispatch {
            // code and message are passed by name, so the two strings cannot change places in the
            // aggregator call.
            analyticsAggregator.onMediaError(trackerId, code = code, message = message)
        }
    }

    override fun trackForeground() {
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onApplicationForeground()
        }
    }

    override fun trackImmersiveCameraChanged(
        trackerId: Int,
        changeType: ChangeType,
    ) {
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onImmersiveCameraChanged(trackerId, changeType)
        }
    }

    override fun trackImmersiveCenterChanged(trackerId: Int) {
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onImmersiveCenterChanged(trackerId)
        }
    }

    override fun trackImmersiveViewGroupChanged(
        trackerId: Int,
        viewGroupType: ViewGroupType,
    ) {
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onImmersiveViewGroupChanged(trackerId, viewGroupType)
        }
    }

    override fun trackImmersiveZoomChanged(trackerId: Int) {
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onImmersiveZoomChanged(trackerId)
        }
    }

    override fun trackMediaLoad(
        media: PlayerAnalyticsMedia,
        trackerId: Int,
    ) {
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onMediaLoad(media, trackerId)
        }
    }

    override fun trackMediaRequest(
        trackerId: Int,
        playerAnalyticsMediaRequest: PlayerAnalyticsMediaRequest,
    ) {
        UIThreadDispatchQueue().dispatch {
            // The brand code is added here, so callers pass only the tracker id and the request.
            analyticsAggregator.onMediaRequest(trackerId, brand.code, playerAnalyticsMediaRequest)
        }
    }

    override fun trackMilestone(
        trackerId: Int,
        milestone: Int,
        progress: Long,
        position: Int,
    ) {
        UIThreadDispatchQueue().dispatch {
            // All four values are passed on unchanged, and nothing here checks the range of
            // milestone or position.
            analyticsAggregator.onMediaMilestone(trackerId, milestone, progress, position)
        }
    }

    override fun trackPause(
        trackerId: Int,
        progress: Long,
    ) {
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onMediaPause(trackerId, progress)
        }
    }

    override fun trackPlay(
        trackerId: Int,
        progress: Long,
        playType: PlayType,
    ) {
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onMediaPlay(
                trackerId,
                progress,
                playType,
            )
        }
    }

    override fun trackPlayerState(
        trackerId: Int,
        previous: VideoPlayerPlaybackState?,
        current: VideoPlayerPlaybackState,
        progress: Long,
    ) {
        // An unchanged state produces no events at all, including a repeated BUFFERING, so
        // buffering is never started or stopped twice for one state.
        if (previous == current) {
            return
        }

        // States other than the three listed send no event of their own, but they can still close
        // a buffering period below.
        when (current) {
            VideoPlayerPlaybackState.BUFFERING -> trackStartBuffering(
                trackerId,
                progress,
            )

            VideoPlayerPlaybackState.PLAYING -> trackPlay(
                trackerId,
                progress,
                if (previous == VideoPlayerPlaybackState.PAUSED || previous == VideoPlayerPlaybackState.BUFFERING) {
                    PlayType.RESUME
                } else {
                    PlayType.START
                },
            )

            VideoPlayerPlaybackState.PAUSED -> trackPause(
                trackerId,
                progress,
            )

            else -> {}
        }

        // This runs after the new state's event. Leaving buffering for PLAYING or PAUSED
        // dispatches the play or pause before the stop. Leaving it for an unlisted state sends
        // only the stop.
        if (previous == VideoPlayerPlaybackState.BUFFERING) {
            trackStopBuffering(trackerId)
        }
    }

    override fun trackRestart(trackerId: Int) {
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onMediaRestart(trackerId)
        }
    }

    override fun trackSegmentEnd(
        trackerId: Int,
        progress: Long,
        segmentIndex: Int,
    ) {
        // The segment index is passed on as given. Nothing here pairs segment starts with ends or
        // checks their order.
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onMediaSegmentEnd(trackerId, progress, segmentIndex)
        }
    }

    override fun trackSegmentStart(
        trackerId: Int,
        progress: Long,
        segmentIndex: Int,
    ) {
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onMediaSegmentStart(trackerId, progress, segmentIndex)
        }
    }

    override fun trackStartBuffering(
        trackerId: Int,
        progress: Long,
    ) {
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onMediaStartBuffering(trackerId, progress)
        }
    }

    override fun trackStartSeeking(
        trackerId: Int,
        progress: Long,
    ) {
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onMediaStartSeeking(trackerId, progress)
        }
    }

    /**
     * Unlike the start of buffering, this takes no progress value. trackPlayerState calls it
     * whenever the previous state was BUFFERING.
     */
    override fun trackStopBuffering(trackerId: Int) {
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onMediaStopBuffering(trackerId)
        }
    }

    override fun trackStopSeeking(
        trackerId: Int,
        progress: Long,
    ) {
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onMediaStopSeeking(trackerId, progress)
        }
    }

    override fun trackUnload(
        trackerId: Int,
        progress: Long,
    ) {
        // Only the tracker id and progress are passed on. This class keeps no per-tracker state,
        // so nothing is released here.
        UIThreadDispatchQueue().dispatch {
            analyticsAggregator.onMediaUnload(trackerId, progress)
        }
    }
}
