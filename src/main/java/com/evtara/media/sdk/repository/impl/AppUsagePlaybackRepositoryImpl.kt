/*
 * Turns player state callbacks into successful-playback counts in AppUsageRepository. The
 * buffering, playing and error callbacks update shared mutable fields: a buffering start time, a
 * running play clock with its accumulated milliseconds, and a failure flag. When content ends, the
 * remaining play time is added to the total. Unless buffering ran past the configured limit or an
 * error was reported, that total is compared with the live-minutes or VOD-percentage threshold
 * from the current configuration. Every field is then reset for the next content.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.model.configuration.AppUsageTrackingConfiguration
import com.evtara.media.sdk.repository.AppUsagePlaybackRepository
import com.evtara.media.sdk.repository.AppUsageRepository
import com.evtara.media.sdk.repository.ConfigurationRepository

import korlibs.time.minutes
import korlibs.time.seconds

import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.koin.core.annotation.Single

@Single
class AppUsagePlaybackRepositoryImpl(
    private val configurationRepository: ConfigurationRepository,
    private val appUsageRepository: AppUsageRepository
) : AppUsagePlaybackRepository {

    private var playbackFailed = false
    private var contentProgress = 0.0
    /**
     * Set on the first buffering callback and cleared by the next buffer-timeout check, so it
     * holds the start of the current buffering stretch.
     */
    private var bufferStartMillis: Long? = null
    /**
     * Non-null only while the play clock is running.
     */
    private var playStartMillis: Long? = null
    private var livePlaybackMillis: Long = 0L

    override fun contentBufferingState() {
        // Keeps the earliest start when buffering is reported repeatedly, so the whole stall is
        // measured.
        if (bufferStartMillis == null) {
            bufferStartMillis = Clock.System.now().toEpochMilliseconds()
        }
        togglePlaybackClock(isPlaying = false)
    }

    override fun contentEndingState(contentDurationInSeconds: Float?) {
        checkBufferingTimeout()

        val playStart = playStartMillis
        if (playStart != null) {
            val nowEpoch = Clock.System.now().toEpochMilliseconds()
            livePlaybackMillis += nowEpoch - playStart
        }

        if (!playbackFailed) {
            evaluateContentEnd(contentDurationInSeconds)
        }
        // The reset comes last, so the evaluation sees the full accumulated time and the next
        // content starts from zero.
        resetTrackingState()
    }

    override fun contentErrorState() {
        appUsageRepository.resetNumberOfSuccessfulPlayBack()
        playbackFailed = true
    }

    override fun contentPlayingState(isPlaying: Boolean) {
        checkBufferingTimeout()
        togglePlaybackClock(isPlaying)
    }

    private fun togglePlaybackClock(isPlaying: Boolean) {
        // Time is added only when going to not-playing; a play call while already playing keeps
        // the running clock.
        playStartMillis?.let { startMillis ->
            if (!isPlaying) {
                livePlaybackMillis += Clock.System.now().toEpochMilliseconds() - startMillis
            }
        }
        // Example: playing reported at 1000 ms and paused at 4000 ms adds 3000 ms; a second
        // playing call at 2000 ms keeps the 1000 ms start.
        playStartMillis = if (isPlaying) playStartMillis ?: Clock.System.now().toEpochMilliseconds() else null
    }

    private fun getVideoPlaybackConfiguration(): AppUsageTrackingConfiguration.VideoPlaybackTrackingConfiguration? {
        return configurationRepository.currentConfiguration?.appUsageTracking?.videoPlayback
    }

    private fun resetTrackingState() {
        playbackFailed = false
        contentProgress = 0.0
        bufferStartMillis = null
        playStartMillis = null
        livePlaybackMillis = 0L
    }

    private fun checkBufferingTimeout() {
        val config = getVideoPlaybackConfiguration()
        val allowedBufferTimeout = config?.secondsAllowedInBuffer
        val startBufferTime = bufferStartMillis

        if (allowedBufferTimeout != null && startBufferTime != null) {
            val currentTime = Clock.System.now().toEpochMilliseconds()
            val bufferDuration = (currentTime - startBufferTime).toDouble().toDuration(DurationUnit.MILLISECONDS)
            if (bufferDuration.seconds >= allowedBufferTimeout) {
                appUsageRepository.resetNumberOfSuccessfulPlayBack()
                playbackFailed = true
            }
        }
        // Cleared even when no limit is configured, so each buffering stretch is checked only
        // once.
        bufferStartMillis = null
    }

    private fun evaluateContentEnd(contentDurationInSeconds: Float?) {
        val config = getVideoPlaybackConfiguration()
        val videoDuration = contentDurationInSeconds
        if (videoDuration == null || config == null) {
            return
        }
        // A duration of -1 marks live content
        if (videoDuration == -1f) {
            checkLivePlaybackThreshold(config.minutesOfLivePlayback)
        } else {
            checkVodPlaybackThreshold(videoDuration, config.percentageOfVODPlayback)
        }
    }

    private fun checkLivePlaybackThreshold(minutesOfLivePlayback: Int) {
        if (livePlaybackMillis.toDouble().toDuration(DurationUnit.MILLISECONDS).minutes >= minutesOfLivePlayback) {
            appUsageRepository.increaseNumberOfSuccessfulPlayBack()
        }
    }

    private fun checkVodPlaybackThreshold(contentDurationInSeconds: Float, percentageOfVODPlayback: Float) {
        val totalPlaybackSeconds = livePlaybackMillis.toDouble().toDuration(DurationUnit.MILLISECONDS).seconds
        // Example: a 600 s video with a percentage value of 0.5 needs at least 300 s of
        // accumulated play.
        val thresholdSeconds = contentDurationInSeconds * percentageOfVODPlayback
        if (totalPlaybackSeconds >= thresholdSeconds) {
            appUsageRepository.increaseNumberOfSuccessfulPlayBack()
        }
    }

    companion object
}
