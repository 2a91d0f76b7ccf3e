package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.player.models.JasperClosedCaptionsPosition
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.JasperManualTVOSSelection
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperFontSizeMultiplier
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Instant

import org.reactivestreams.Publisher

/**
 * Written in place of a missing class: the platform's video player as the player core drives
 * it (TelemetryDispatcherFactory delegates JasperPlayerProperties to it, so it is one),
 * drawn from common/AndroidPlayerWrapper's overrides (its only implementation) and the core's
 * calls. The CSAI members come through JasperCSAIPlatformPlayer: TelemetryDispatcherFactory
 * reads `platformPlayer.csaiAdBreaks`.
 */
interface JasperPlatformPlayer : JasperPlayerProperties, JasperCSAIPlatformPlayer {
    fun setVolume(volume: Int)
    val initialCastTime: Promise<Long>

    val playerState: BehaviorSubject<JasperPlayerState>
    val currentClosedCaptions: BehaviorSubject<List<String>>

    fun unloadCurrentContentIfNeeded(willLoadNewContentAfter: Boolean): Promise<Unit>
    fun onContentMetadataChanged(contentMetadata: JasperContentMetadata)
    fun onPlaybackSessionEnded()
    fun onUserInteraction(userInteraction: JasperUserInteraction)
    fun onCastStarted(
        timestampInMilliseconds: Long,
        playbackRequest: JasperPlaybackRequest?,
        onRestoreSession: (JasperPlaybackRequest, JasperPlaybackSessionContext) -> Unit,
    )
    fun castContent(playbackRequest: JasperPlaybackRequest.Streaming, isLive: Boolean)
    fun handleError(error: JasperPlayerError): Boolean
    fun handleFloatTransition(isFloating: Boolean)
    fun handleFullscreen()
    fun handleMultiplex()
    fun handleNavigateBack()
    fun handleNavigationToSignIn()
    fun handleNavigationToSignInForUpNext(context: JasperUpNextContext)
    fun handleNavigationToSubscription(contentId: String)
    fun loadExternalTextTrack(manifestUrl: String): Promise<Unit>
    fun onAdClickThrough(fromButton: Boolean, url: String, insertionType: JasperAdInsertionType)
    fun onBookmark(contentId: String, timestampInSeconds: Int)
    fun onContentChanged(contentMetadata: JasperContentMetadata?)
    fun onControlsOverlayVisibilityChanged(isVisible: Boolean)
    fun onPlaybackPositionChanged(positionInSeconds: Int)
    fun onPlayerStateChanged(state: JasperPlayerState)
    fun pause()
    fun play()
    fun prepare(completion: () -> Unit)
    fun resumeToLive()
    fun seekTo(timestampInMilliseconds: Long, completion: () -> Unit)
    fun seekToPrecise(timestampInMilliseconds: Long, completion: () -> Unit)
    fun setAirplayEnabled(enabled: Boolean)
    fun setAudioTrack(audioTrack: JasperPlayerTrack.Audio)
    fun setClosedCaptionsFontSize(fontSizeInPixel: Int, fontSizeMultiplier: JasperFontSizeMultiplier)
    fun setClosedCaptionsHandledExternally(handledExternally: Boolean)
    fun setClosedCaptionsPosition(closedCaptionsPosition: JasperClosedCaptionsPosition)
    fun setClosedCaptionsStyle(closedCaptionsStyle: JasperClosedCaptionsStyle, removeCaptionStyles: Boolean?)
    fun setCustomInitialSegmentLimitEnabled(enabled: Boolean)
    fun setInitialQualityLevel(videoQuality: JasperVideoQuality?)
    fun setIsFullscreen(isFullscreen: Boolean)
    fun setMute(muted: Boolean)
    fun setOfflinePlaybackInformation(
        playbackInformation: JasperPlaybackInformation,
        configuration: JasperConfigurationProvider,
        offlinePlaybackRequest: JasperPlaybackRequest.Offline,
        completion: () -> Unit,
    )
    fun setPictureInPictureEnabled(enabled: Boolean)
    fun setPlaybackInformation(
        playbackInformation: JasperPlaybackInformation,
        imaParameters: JasperIMAParameters,
        advertisingConfiguration: JasperBrandAdvertisingConfiguration?,
        completion: () -> Unit,
    )
    fun setPlaybackSpeed(speed: Float, overrideCurrent: Boolean = false)
    fun setPlayerState(playerState: JasperPlayerState)
    fun setQualityLevel(qualityLevel: JasperQualityLevel)
    fun setTextTrack(textTrack: JasperPlayerTrack.Text)
    fun setTvClosedCaptionsStyle(closedCaptionsStyle: JasperTvCaptionsStyleConfiguration)
    fun setUpNextDisabled(disabled: Boolean)
    fun shouldPreventPlayback(value: Boolean)
    fun startAirPlay()
    fun startPictureInPicture()
    fun stop()
    fun destroy(onComplete: (() -> Unit)?)
    fun stopPictureInPicture()
}
