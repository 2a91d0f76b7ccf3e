/*
 * Declares the player analytics contract. getPlayerAnalyticsConfig builds a configuration for a
 * playback session. The track calls report app background and foreground plus per-player events:
 * play, pause, media load and request, buffering, seeking, completion, unload, milestones,
 * segments, dropped frames, errors, playback state and immersive zoom, camera, center and
 * view-group changes. Every track call except trackBackground and trackForeground takes a
 * trackerId.
 */
package com.evtara.media.sdk.usecase.player

import com.evtara.media.sdk.model.domain.analytics.PlayMethod
import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsConfig
import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsMedia
import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsMediaRequest
import com.evtara.media.sdk.model.domain.analytics.PlayerType
import com.evtara.media.sdk.usecase.analytics.receiver.ChangeType
import com.evtara.media.sdk.usecase.analytics.receiver.PlayType
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.ViewGroupType
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

interface PlayerAnalyticsUseCase {
    companion object {
        const val CAMERA_DEFAULT_VALUE = "default"
        /**
         * Held as a Duration, not a plain number of seconds, so users need no unit conversion; its
         * value is two seconds.
         */
        val EVENT_DEBOUNCE_SECONDS: Duration = 2.toDuration(DurationUnit.SECONDS)
    }

    /**
     * Returns the Value case of PlayerAnalyticsConfig directly, so callers get a configuration
     * with no other case to handle.
     */
    fun getPlayerAnalyticsConfig(
        playerType: PlayerType,
        playMethod: PlayMethod,
        contentId: Int,
        contentTitle: String,
        contentDuration: Long,
        isLive: Boolean,
    ): PlayerAnalyticsConfig.Value

    /**
     * Takes no tracker id, unlike the per-player track calls.
     */
    fun trackBackground()

    fun trackForeground()

    fun trackPlay(
        trackerId: Int,
        progress: Long,
        playType: PlayType
    )

    fun trackPause(trackerId: Int, progress: Long)

    fun trackMediaLoad(
        media: PlayerAnalyticsMedia,
        trackerId: Int,
    )

    fun trackRestart(trackerId: Int)

    fun trackMediaRequest(
        trackerId: Int,
        playerAnalyticsMediaRequest: PlayerAnalyticsMediaRequest,
    )

    fun trackStartBuffering(trackerId: Int, progress: Long)

    fun trackStopBuffering(trackerId: Int)

    fun trackStartSeeking(trackerId: Int, progress: Long)

    fun trackStopSeeking(trackerId: Int, progress: Long)

    fun trackComplete(trackerId: Int, progress: Long)

    fun trackUnload(trackerId: Int, progress: Long)

    /**
     * contentDuration is an Int here, while getPlayerAnalyticsConfig takes it as a Long, so
     * callers holding the Long value must narrow it.
     */
    fun trackMilestone(
        trackerId: Int,
        milestone: Int,
        progress: Long,
        contentDuration: Int,
    )

    fun trackDroppedFrames(frames: Long, trackerId: Int)

    fun trackError(trackerId: Int, code: String, message: String)

    fun trackImmersiveZoomChanged(trackerId: Int)

    fun trackImmersiveCameraChanged(trackerId: Int, changeType: ChangeType)

    fun trackImmersiveCenterChanged(trackerId: Int)

    fun trackImmersiveViewGroupChanged(trackerId: Int, viewGroupType: ViewGroupType)

    fun trackSegmentStart(trackerId: Int, progress: Long, contentDuration: Int)

    fun trackSegmentEnd(trackerId: Int, progress: Long, contentDuration: Int)

    /**
     * previous is nullable, so a call can report a current state that has no earlier state to
     * compare against.
     */
    fun trackPlayerState(
        trackerId: Int,
        previous: VideoPlayerPlaybackState?,
        current: VideoPlayerPlaybackState,
        progress: Long
    )
}
