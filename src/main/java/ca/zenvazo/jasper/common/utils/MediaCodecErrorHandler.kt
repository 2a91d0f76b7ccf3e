/*
 * Decides whether a playback error can be recovered by reloading with reduced media capabilities
 * and, if so, triggers that reload. The owner sets player, a provider queried on each check, and
 * onErrorFunction, the reload callback. canHandleError inspects the current tracks according to
 * the error code, and handleError sets a sticky restriction flag and invokes the callback. The
 * owner then reads shouldRestrictAudioChannelCount and shouldRestrictVideoCodecToSDR while
 * rebuilding playback. destroy drops both references, after which every check returns false.
 */
package ca.zenvazo.jasper.common.utils

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.ExoPlayer

import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError

class MediaCodecErrorHandler() {

    private var restrictVideoCodecToSDR = false
    private var restrictAudioChannelCount = false
    var player: (() -> ExoPlayer?)? = null
    var onErrorFunction: ((JasperPlaybackSessionContext) -> Unit)? = null

    fun canHandleError(error: JasperPlatformPlayerError): Boolean {
        // Codes 4001 to 4005 map to the video fallback, 5001 and 5002 to the audio fallback, and
        // 1004 accepts either; other codes are never handled.
        return when (error.code) {
            1004 -> hasSurroundAudioAlternative() || hasUnselectedVideoTrack()
            4001,
            4002,
            4003,
            4004,
            4005 -> hasUnselectedVideoTrack()
            5001,
            5002 -> hasSurroundAudioAlternative()
            else -> false
        }
    }

    fun handleError(error: JasperPlatformPlayerError) {
        when (error.code) {
            // For code 1004 the stereo-audio reload is preferred; SDR video is tried only when no
            // surround alternative exists.
            1004 -> {
                if (hasSurroundAudioAlternative()) {
                    reloadWithStereoAudio()
                } else if (hasUnselectedVideoTrack()) {
                    reloadWithSdrVideo()
                }
            }
            4001,
            4002,
            4003,
            4004,
            4005 -> reloadWithSdrVideo()
            5001,
            5002 -> reloadWithStereoAudio()
        }
    }

    fun destroy() {
        onErrorFunction = null
        player = null
    }

    private fun hasSurroundAudioAlternative(): Boolean {
        val player = player?.invoke()

        if (restrictVideoCodecToSDR ||
            onErrorFunction == null ||
            player == null
        ) {
            return false
        }

        // During an ad the track list is not inspected and the error is treated as recoverable.
        if (player.isPlayingAd) { return true }

        if (player.currentTracks.groups.isEmpty()) { return false }

        for (audioGroup in player.currentTracks.groups) {
            if (audioGroup.type != C.TRACK_TYPE_AUDIO || !audioGroup.isSupported) {
                continue
            }
            // If several tracks report selected, the last one wins.
            var currentSelectedAudio: Format? = null
            for (i in 0 until audioGroup.length) {
                if (audioGroup.isTrackSelected(i)) {
                    currentSelectedAudio = audioGroup.getTrackFormat(i)
                }
            }
            if (currentSelectedAudio == null) {
                continue
            }
            // Only surround selections count: a 6-channel track in language "en" with an
            // unselected "en" track of the same roleFlags in its group returns true, while a
            // 2-channel selection skips the group.
            if (currentSelectedAudio.channelCount <= 2) { continue }

            for (i in 0 until audioGroup.length) {
                if (!audioGroup.isTrackSelected(i)) {
                    val audioFormat = audioGroup.getTrackFormat(i)
                    if (audioFormat.language == currentSelectedAudio.language && audioFormat.roleFlags == currentSelectedAudio.roleFlags) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Returns true when any supported video group has at least one unselected track, whatever that
     * track's format.
     */
    private fun hasUnselectedVideoTrack(): Boolean {
        val player = player?.invoke()

        if (restrictVideoCodecToSDR ||
            onErrorFunction == null ||
            player == null
        ) {
            return false
        }

        if (player.isPlayingAd) { return true }

        if (player.currentTracks.groups.isEmpty()) { return false }

        for (videoGroup in player.currentTracks.groups) {
            if (videoGroup.type != C.TRACK_TYPE_VIDEO || !videoGroup.isSupported) {
                continue
            }

            for (i in 0 until videoGroup.length) {
                if (!videoGroup.isTrackSelected(i)) {
                    return true
                }
            }
        }

        return false
    }

    private fun reloadWithStereoAudio() {
        restrictAudioChannelCount = true
        onErrorFunction?.invoke(
            JasperPlaybackSessionContext(
                JasperPlaybackSessionContextComingFrom.RELOAD_AFTER_ERROR
            )
        )
    }

    private fun reloadWithSdrVideo() {
        // No method here clears this flag; once set, both capability checks return false, so
        // canHandleError rejects any later error on this instance.
        restrictVideoCodecToSDR = true
        onErrorFunction?.invoke(
            JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.RELOAD_AFTER_ERROR)
        )
    }

    fun shouldRestrictAudioChannelCount(): Boolean {
        return restrictAudioChannelCount
    }

    fun shouldRestrictVideoCodecToSDR(): Boolean {
        return restrictVideoCodecToSDR
    }
}
