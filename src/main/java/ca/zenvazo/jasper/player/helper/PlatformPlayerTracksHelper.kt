/*
 * Defines the track operations a platform player exposes: switching subtitles on or off, picking
 * an audio variant (described video, surround), choosing the initial tracks from the playback
 * language and watch preferences, and following WebVTT validation state. The onChange callbacks,
 * when given, receive the resulting track.
 */
package ca.zenvazo.jasper.player.helper

import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState
import ca.zenvazo.jasper.player.models.WatchPreferences
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import org.reactivestreams.Publisher

interface PlatformPlayerTracksHelper {
    val textTrackActive: Boolean

    fun setTextTrackActive(
        active: Boolean,
        onChange: ((JasperPlayerTrack.Text) -> Unit)? = null,
    )

    fun setAudioLanguage(
        isDescribedVideo: Boolean = false,
        isSurroundSound: Boolean = false,
        onChange: ((JasperPlayerTrack.Audio) -> Unit)? = null,
    )

    /**
     * The playback helper calls this before monitorWebVTTValidationState, once watch preferences
     * have resolved.
     */
    fun applyInitialTracksSettings(
        manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>,
        playbackLanguage: String,
        watchPreferences: WatchPreferences,
    )

    fun monitorWebVTTValidationState(
        webVTTManifestUrl: String?,
        manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>,
    )
}
