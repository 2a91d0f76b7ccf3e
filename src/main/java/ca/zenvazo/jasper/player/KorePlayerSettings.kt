/*
 * Declares the commands callers use to change player state: playback speed, quality, volume and
 * mute, text and audio tracks, overlays and Up Next, fullscreen, view size, floating,
 * picture-in-picture and debug toggles. No method returns a value, so none of them hands back a
 * result to the caller.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.models.JasperAdZoneConfiguration
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@Suppress("TooManyFunctions")
interface KorePlayerSettings {
    /**
     * overrideCurrent defaults to false, so a call that gives only the speed passes false.
     */
    fun setPlaybackSpeed(value: Float, overrideCurrent: Boolean = false)
    fun setQualityLevel(qualityLevel: JasperQualityLevel)
    /**
     * With no argument the call passes a null videoQuality.
     */
    fun setQualityLevelFromVideoQuality(videoQuality: JasperVideoQuality? = null)
    fun setVolume(volume: Int)
    fun setMute(isMuted: Boolean)
    /**
     * Calling with no argument passes false.
     */
    fun setDescribedVideoActive(isDescribedVideo: Boolean = false)
    fun setUpNextDisabled(disabled: Boolean)
    fun setOverlaysAndControlsDisabled(disabled: Boolean)
    fun setTextTrack(textTrack: JasperPlayerTrack.Text)
    fun setTextTrackHandledExternally(handledExternally: Boolean)
    /**
     * Calling with no argument passes a null array.
     */
    fun setAvailableAudioTracks(audioTracks: Array<JasperAudioTrack>? = null)
    fun setAudioTrack(audioTrack: JasperPlayerTrack.Audio)
    fun setTextTrackActive(active: Boolean)
    /**
     * Any call to this method compiles with a deprecation warning.
     */
    @Deprecated("Use JasperPlaybackOverrides in JasperPlaybackRequest instead")
    fun setAdZoneOverride(adZoneOverride: JasperAdZoneConfiguration?)
    fun setCustomMetadataOverride(customMetadataOverride: JasperCustomMetadata?)
    /**
     * This is the only set method with no parameter; every other set method takes the new value.
     */
    fun setAdvancedSettingsAvailable()
    fun setDebugOverlayVisible(isVisible: Boolean)
    fun setPerformanceOverlayVisible(isVisible: Boolean)
    /**
     * Sets an explicit state, whereas toggleFullscreen below takes no argument.
     */
    fun setIsFullscreen(isFullscreen: Boolean)
    fun toggleFullscreen()
    fun setPlayerViewSize(viewSize: JasperPlayerViewSize)
    fun setIsFloating(floating: Boolean)
    fun openMultiplex()
    fun startPictureInPictureIfAvailable()
    fun stopPictureInPicture()
    fun startAirPlay()
    fun stopMonitoringConnectivityForWifiOnly()
}
