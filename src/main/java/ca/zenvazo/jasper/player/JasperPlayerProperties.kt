/*
 * Describes the observable state of a platform player as Reactive Streams publishers, covering
 * timing, tracks, quality levels, errors, volume, casting, AirPlay, fullscreen and
 * picture-in-picture. Consumers subscribe instead of polling, so each value can change over the
 * life of the player. Members such as playerId, defaultStreamingControlConfiguration and
 * supportedHDRFormat are plain values read directly, not streams. Four publishers have defaults
 * built with just, each emitting one constant value, so an implementer overrides only what it can
 * track.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperManualTVOSSelection
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.just

import kotlin.time.Instant

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperPlayerProperties {
    val airplayExternalDisplay: Publisher<String>
    val currentTime: Publisher<Long>
    val duration: Publisher<JasperOptional<Long>>
    val selectedVideoTrack: Publisher<JasperPlayerTrack.Video>
    val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>
    val selectedTextTrack: Publisher<JasperPlayerTrack.Text>
    val selectedQualityLevel: Publisher<JasperQualityLevel>
    val qualityLevels: Publisher<List<JasperQualityLevel>>
    /**
     * The default emits a constant 0 and never updates, so a player that does not override this
     * reports no buffering progress.
     */
    val bufferPercent: Publisher<Int>
        get() = just(0)
    val playerError: Publisher<JasperOptional<JasperPlatformPlayerError>>
    val manuallySelectedAudioTrack: Publisher<JasperManualTVOSSelection<JasperPlayerTrack.Audio>>
    val manuallySelectedTextTrackLanguage: Publisher<JasperManualTVOSSelection<String>>
    val isSeeking: Publisher<Boolean>
    val playbackSpeedFactor: Publisher<Float>
    /**
     * The default of 100 is the top of the 0 to 100 range that setVolume accepts.
     */
    val volume: Publisher<Int>
        get() = just(100)
    /**
     * The default reports the player as never muted.
     */
    val isMuted: Publisher<Boolean>
        get() = just(false)
    val analyticsTelemetryEvent: Publisher<JasperTelemetryEvent?>
    val isCasting: Publisher<Boolean>
    val isCastingAvailable: Publisher<Boolean>
    val isAutoPlayAllowed: Publisher<Boolean>
    val isFullscreen: Publisher<Boolean>
    val isAirplayAvailable: Publisher<Boolean>
    val isAirplayStreaming: Publisher<Boolean>
    /**
     * The default emits one constant name and never changes it.
     */
    val castDeviceFriendlyName: Publisher<String>
        get() = just("")
    val chromecastCurrentTime: Publisher<Long>
    val isPictureInPictureAvailable: Publisher<Boolean>
    val isPictureInPictureActive: Publisher<Boolean>

    /**
     * Indicates whether the player is allowed to start playing the content
     */
    val isPlayerAllowedToStartPlaying: Publisher<Boolean>
    val playerTracks: Publisher<List<JasperPlayerTrack>>
    val defaultStreamingControlConfiguration: JasperStreamingControlConfiguration
    val playerId: String
    val isPlaybackObscuredDueToInsufficientExternalProtection: Publisher<Boolean>
    val supportedHDRFormat: JasperSupportedHDRFormat
    val liveDate: Publisher<Instant>
    val nativePlayer: Publisher<Any>
}
