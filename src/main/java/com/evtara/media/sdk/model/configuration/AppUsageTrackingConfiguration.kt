package com.evtara.media.sdk.model.configuration

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * If videoPlayback is missing from decoded data, the defaults apply: VOD counts as watched at 0.3
 * of its length (12 minutes of 40), live after 5 minutes, and the timer resets after 10 seconds
 * buffering.
 */
@Instrumented
@Serializable
data class AppUsageTrackingConfiguration(
    val videoPlayback: VideoPlaybackTrackingConfiguration = VideoPlaybackTrackingConfiguration()
) {
    /**
     * @param percentageOfVODPlayback Percentage of VOD playback a user will watch before the video is considered watched, as a `Float` in the range of `[0.0, 1.0]`
     *
     * @param minutesOfLivePlayback Amount of contiguous time a user needs to view a live stream
     * before a watch event is logged
     * @param secondsAllowedInBuffer Amount of contiguous time (in seconds)
     * that can be spent in playback buffer before a watch timer is reset.
     **/
    @Instrumented
    @Serializable
    data class VideoPlaybackTrackingConfiguration(
        val percentageOfVODPlayback: Float = 0.3f,
        val minutesOfLivePlayback: Int = 5,
        val secondsAllowedInBuffer: Int = 10
    )
}
