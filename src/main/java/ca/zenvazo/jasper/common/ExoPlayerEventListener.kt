/*
 * Turns ExoPlayer listener callbacks into the library's own reactive state. Playback and ad status
 * go to playerState, content or live-window timing goes to duration, the wall-clock live position
 * goes to liveDate, and the active video rendition goes to selectedVideoTrack. Player errors are
 * sorted by PlaybackException error code into typed JasperPlatformPlayerError values for
 * ErrorHandler, and a few codes are first retried by re-preparing the player. The retry counters
 * and the first-ready flag are shared between callbacks, and both counters are cleared only when
 * non-ad playback starts. Timeline changes also pass ad-break positions to the CSAI delegate.
 */
package ca.zenvazo.jasper.common

import android.util.Log

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer

import ca.zenvazo.jasper.common.utils.ErrorHandler
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerErrorSeverity
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerErrorType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.newrelic.agent.android.instrumentation.Instrumented

import java.net.HttpURLConnection

import kotlin.time.Instant

/**
 * Each callback reads current values from player rather than trusting only its arguments. isLive
 * chooses between VOD duration handling and live-window handling, and a null exoPlayerTracksHelper
 * disables track updates and size matching.
 */
@Instrumented
internal class ExoPlayerEventListener(
    private val player: ExoPlayer,
    private val playerState: BehaviorSubject<JasperPlayerState>,
    private val errorHandler: ErrorHandler,
    private val duration: BehaviorSubject<JasperOptional<Long?>>,
    private val liveDate: BehaviorSubject<Instant?>,
    private val selectedVideoTrack: BehaviorSubject<JasperPlayerTrack.Video?>,
    private val exoPlayerTracksHelper: ExoPlayerTracksHelper?,
    private val isLive: Boolean,
    private val csaiDelegate: CSAIPlayerWrapperDelegate,
) : Player.Listener {

    /**
     * Set on the first STATE_READY after construction or a playlist change, so READY_TO_PLAY and
     * the VOD duration are published once per item list, not on every rebuffer.
     */
    private var readyNotified = false
    /**
     * Counts DRM_SYSTEM_ERROR retries since non-ad playback last started.
     */
    private var drmRetryCount = 0
    /**
     * Counts BEHIND_LIVE_WINDOW retries since non-ad playback last started.
     */
    private var liveRetryCount = 0
    /**
     * First window of the latest non-empty live timeline, cached so updateLiveDate can run later
     * without a timeline argument.
     */
    private var currentWindow: Timeline.Window? = null

    /**
     * Builds the same error record as reportError, from the exception's error code, message and
     * stack trace, but passes it to handleErrorSilently instead of setError.
     */
    private fun reportErrorSilently(
        error: PlaybackException,
        errorType: JasperPlatformPlayerErrorType,
        errorSeverity: JasperPlatformPlayerErrorSeverity = JasperPlatformPlayerErrorSeverity.CRITICAL,
    ) {
        errorHandler.handleErrorSilently(
            JasperPlatformPlayerError(
                type = errorType,
                code = error.errorCode,
                message = error.message,
                stackTrace = Log.getStackTraceString(error),
                severity = errorSeverity,
            )
        )
    }

    private fun reportError(
        error: PlaybackException,
        errorType: JasperPlatformPlayerErrorType,
        errorSeverity: JasperPlatformPlayerErrorSeverity = JasperPlatformPlayerErrorSeverity.CRITICAL,
    ) {
        errorHandler.setError(
            JasperPlatformPlayerError(
                type = errorType,
                code = error.errorCode,
                message = error.message,
                stackTrace = Log.getStackTraceString(error),
                severity = errorSeverity,
            )
        )
    }

    /**
     * The status code comes from the cause, not from the PlaybackException, so the reported code
     * is the HTTP status itself.
     */
    private fun handleHttpError(error: PlaybackException) {
        val cause = error.cause
        // HTTP response-code failures are mapped by status code. Any other cause is reported as unknown.
        if (cause is HttpDataSource.InvalidResponseCodeException) {
            // Example: a 403 response maps to HTTP_FORBIDDEN with code 403, while a 502 becomes
            // UNKNOWN but still carries 502 as its code.
            val type = when (cause.responseCode) {
                HttpURLConnection.HTTP_FORBIDDEN -> JasperPlatformPlayerErrorType.HTTP_FORBIDDEN
                HttpURLConnection.HTTP_NOT_FOUND -> JasperPlatformPlayerErrorType.HTTP_NOT_FOUND
                HttpURLConnection.HTTP_UNAUTHORIZED -> JasperPlatformPlayerErrorType.HTTP_UNAUTHORIZED
                HttpURLConnection.HTTP_INTERNAL_ERROR -> JasperPlatformPlayerErrorType.HTTP_INTERNAL_SERVER
                else -> JasperPlatformPlayerErrorType.UNKNOWN
            }
            errorHandler.setError(
                JasperPlatformPlayerError(
                    type = type,
                    code = cause.responseCode,
                    message = cause.message,
                    stackTrace = Log.getStackTraceString(error),
                    severity = JasperPlatformPlayerErrorSeverity.CRITICAL,
                )
            )
        } else {
            // Without a response-code cause there is no status to report, so the PlaybackException
            // error code is used instead.
            reportError(error, JasperPlatformPlayerErrorType.UNKNOWN)
        }
    }

    private fun resetRetryCounters() {
        drmRetryCount = 0
        liveRetryCount = 0
    }

    /**
     * Increments before comparing, so with MAX_LIVE_RETRIES = 3 the first three calls return true
     * and the fourth returns false. The count keeps growing until resetRetryCounters runs.
     */
    private fun tryLiveRetry(): Boolean = ++liveRetryCount <= MAX_LIVE_RETRIES

    private fun tryDrmRetry(): Boolean = ++drmRetryCount <= MAX_DRM_RETRIES

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Ad states are published by onPlaybackStateChanged as PLAYING_AD or PAUSED_AD, so content
        // state is left unchanged here.
        if (player.isPlayingAd) return
        if (isPlaying) {
            playerState.value = JasperPlayerState.PLAYING
            // Reaching real playback ends a run of retries, so later failures get a fresh set.
            resetRetryCounters()
        } else if (
            player.playbackState != Player.STATE_BUFFERING &&
            player.playbackState != Player.STATE_ENDED
        ) {
            // isPlaying turning false while buffering or after the end is not a pause. Those
            // states are published by onPlaybackStateChanged.
            playerState.value = JasperPlayerState.PAUSED
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // Only a playlist change re-arms the first-ready notification. Other transitions within
        // the same list keep readyNotified set.
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) {
            readyNotified = false
        }
    }

    @Suppress("DEPRECATION")
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_BUFFERING -> {
                playerState.value = if (player.isPlayingAd) {
                    JasperPlayerState.BUFFERING_AD
                } else {
                    JasperPlayerState.BUFFERING
                }
            }
            Player.STATE_READY -> {
                if (!readyNotified) {
                    readyNotified = true
                    // Live streams take their duration from the timeline window in
                    // onTimelineChanged instead. An unknown VOD duration (TIME_UNSET) is published
                    // as an empty optional.
                    if (!isLive) {
                        duration.value = JasperOptional(
                            player.contentDuration.takeIf { it != C.TIME_UNSET }
                        )
                    }
                    // Subscribers can see READY_TO_PLAY followed at once by PAUSED or an ad state
                    // from the checks below, because both write the same subject within one
                    // callback.
                    playerState.value = JasperPlayerState.READY_TO_PLAY
                }
                // Runs on every READY, not only the first, so leaving a buffer restores the ad or
                // paused state. Playing content is reported by onIsPlayingChanged.
                if (player.isPlayingAd) {
                    playerState.value = if (player.isPlaying) {
                        JasperPlayerState.PLAYING_AD
                    } else {
                        JasperPlayerState.PAUSED_AD
                    }
                } else if (!player.isPlaying) {
                    playerState.value = JasperPlayerState.PAUSED
                }
            }
            Player.STATE_ENDED -> playerState.value = JasperPlayerState.ENDED
        }
    }

    @UnstableApi
    @Suppress("CyclomaticComplexMethod")
    override fun onPlayerError(error: PlaybackException) {
        when (error.errorCode) {
            PlaybackException.ERROR_CODE_TIMEOUT -> {
                reportError(error, JasperPlatformPlayerErrorType.TIMEOUT)
            }
            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                // Jumps back to the live edge and re-prepares up to three times. After that the
                // error is reported as RECOVERABLE, so the check at the end of this method does
                // not move playerState to ERROR for it.
                if (tryLiveRetry()) {
                    player.seekToDefaultPosition()
                    player.prepare()
                } else {
                    reportError(
                        error,
                        JasperPlatformPlayerErrorType.LIVE_STREAM_TIMEOUT,
                        errorSeverity = JasperPlatformPlayerErrorSeverity.RECOVERABLE,
                    )
                }
            }
            PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK -> {
                // Sent through the silent path even though its severity is CRITICAL.
                reportErrorSilently(error, JasperPlatformPlayerErrorType.UNKNOWN)
            }
            PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE,
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> {
                handleHttpError(error)
            }
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                reportError(error, JasperPlatformPlayerErrorType.CONNECTION_LOST)
            }
            PlaybackException.ERROR_CODE_IO_NO_PERMISSION,
            PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE,
            PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
            -> {
                reportError(error, JasperPlatformPlayerErrorType.UNKNOWN)
            }
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> {
                reportError(error, JasperPlatformPlayerErrorType.NETWORK_TIMEOUT)
            }
            PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED,
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
            PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED,
            PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED,
            -> {
                reportErrorSilently(
                    error,
                    JasperPlatformPlayerErrorType.MEDIA_CODEC,
                    errorSeverity = JasperPlatformPlayerErrorSeverity.CRITICAL,
                )
            }
            PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR -> {
                // System-level DRM failures get up to three plain re-prepares before being
                // reported. The DRM codes below are reported on the first occurrence.
                if (tryDrmRetry()) {
                    player.prepare()
                } else {
                    reportError(error, JasperPlatformPlayerErrorType.DRM)
                }
            }
            PlaybackException.ERROR_CODE_DRM_UNSPECIFIED,
            PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED,
            PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR,
            PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION,
            PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED,
            PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED,
            PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED,
            -> {
                reportError(error, JasperPlatformPlayerErrorType.DRM)
            }
            PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED -> {
                // Not reported.
            }
            else -> reportError(error, JasperPlatformPlayerErrorType.UNKNOWN)
        }

        // The final state depends on whatever the error handler currently holds, not only on this
        // call's error. For codes that were retried or ignored above, nothing is set in this call,
        // so the state changes only if a non-recoverable error is already held.
        val currentError = errorHandler.playerError.value
        if (currentError != null &&
            currentError.value?.severity != JasperPlatformPlayerErrorSeverity.RECOVERABLE
        ) {
            playerState.value = JasperPlayerState.ERROR
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        @Player.DiscontinuityReason reason: Int,
    ) {
        // Non-seek discontinuities, such as an automatic move to the next item or the end of an
        // ad, re-sync content state from isPlaying. Seeks and buffering are left to the other
        // callbacks.
        if (reason != Player.DISCONTINUITY_REASON_SEEK &&
            !player.isPlayingAd &&
            player.playbackState != Player.STATE_BUFFERING
        ) {
            playerState.value = if (player.isPlaying) {
                JasperPlayerState.PLAYING
            } else {
                JasperPlayerState.PAUSED
            }
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
        // Ad breaks are refreshed for every timeline, live or not, before the live-only handling
        // below.
        csaiDelegate.updateAdBreaks(timeline)

        if (!isLive) return

        if (timeline.isEmpty) {
            // Clearing the cached window makes updateLiveDate return without changing liveDate
            // until a non-empty timeline arrives.
            currentWindow = null
            return
        }
        currentWindow = timeline.getWindow(0, Timeline.Window())
        // For live streams, duration holds the window's default position in milliseconds. For
        // example, a window whose default position is 30000 ms publishes 30000.
        duration.value = JasperOptional(currentWindow?.defaultPositionMs)
        updateLiveDate()
    }

    override fun onTracksChanged(tracks: Tracks) {
        // Track lists seen during ads are skipped, so the helper keeps the content tracks.
        if (player.isPlayingAd) return

        exoPlayerTracksHelper?.updatePlayerTracks(tracks)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val videoTrackOfSize = exoPlayerTracksHelper
            ?.getVideoTrackOfSize(videoSize, player.currentTracks)
        // Uses the track the helper matches to the new size if there is one. Otherwise it keeps
        // the current selection with only its width and height replaced, and stays null if nothing
        // was selected.
        selectedVideoTrack.value = videoTrackOfSize ?: selectedVideoTrack.value?.copy(
            width = videoSize.width,
            height = videoSize.height,
        )
    }

    /**
     * Can also be called from outside to refresh the date. It adds the content position to the
     * window start time: a window starting at epoch ms 1000000 with position 30000 gives 1030000.
     * It returns with no change when no window is cached or the start time is TIME_UNSET.
     */
    fun updateLiveDate() {
        val windowStartTimeMs = currentWindow?.windowStartTimeMs.takeIf {
            it != C.TIME_UNSET
        } ?: return

        liveDate.value = Instant.fromEpochMilliseconds(
            windowStartTimeMs + player.contentPosition
        )
    }

    companion object {
        /**
         * Shared limit for both retry paths as used by tryLiveRetry and tryDrmRetry. Each one
         * allows this many attempts before the error is reported.
         */
        private const val MAX_LIVE_RETRIES = 3
        private const val MAX_DRM_RETRIES = 3
    }
}
