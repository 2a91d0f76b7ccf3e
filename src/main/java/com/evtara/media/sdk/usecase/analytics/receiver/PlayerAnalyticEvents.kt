/*
 * Defines the callbacks through which a player reports analytics. They cover the media lifecycle
 * from request and load through play, pause, seeking, buffering, segments, milestones, errors and
 * unload. They also cover application foreground and background and immersive view changes. Every
 * callback except the two application ones takes a tracker id, and many also take a playback
 * progress value.
 */
package com.evtara.media.sdk.usecase.analytics.receiver

import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsMedia
import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsMediaRequest
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.ViewGroupType

@Suppress("TooManyFunctions")
interface PlayerAnalyticEvents {
    fun onMediaRequest(trackerId: Int, brandName: String, playerAnalyticsMediaRequest: PlayerAnalyticsMediaRequest)
    fun onMediaLoad(media: PlayerAnalyticsMedia, trackerId: Int)
    fun onMediaMilestone(trackerId: Int, milestone: Int, progress: Long, contentDuration: Int)
    fun onMediaPlay(trackerId: Int, progress: Long, playType: PlayType)
    fun onMediaPause(trackerId: Int, progress: Long)

    /**
     * Start and end each receive the segment duration alongside the progress.
     */
    fun onMediaSegmentStart(trackerId: Int, progress: Long, segmentDuration: Int)
    fun onMediaSegmentEnd(trackerId: Int, progress: Long, segmentDuration: Int)

    fun onMediaStartSeeking(trackerId: Int, progress: Long)
    fun onMediaStopSeeking(trackerId: Int, progress: Long)

    fun onMediaStartBuffering(trackerId: Int, progress: Long)
    /**
     * Unlike its start counterpart, this reports no progress.
     */
    fun onMediaStopBuffering(trackerId: Int)

    fun onMediaError(trackerId: Int, code: String, message: String)

    fun onMediaRestart(trackerId: Int)
    fun onMediaComplete(trackerId: Int, progress: Long)
    fun onMediaUnload(trackerId: Int, progress: Long)

    fun onDroppedFrames(frames: Long, trackerId: Int)

    fun onApplicationForeground()
    fun onApplicationBackground()

    fun onImmersiveZoomChanged(trackerId: Int)
    fun onImmersiveCenterChanged(trackerId: Int)
    /**
     * ChangeType tells whether the camera or the view changed.
     */
    fun onImmersiveCameraChanged(trackerId: Int, changeType: ChangeType)
    fun onImmersiveViewGroupChanged(trackerId: Int, viewGroupType: ViewGroupType)
}
