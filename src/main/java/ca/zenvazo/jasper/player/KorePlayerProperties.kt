package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState

import kotlin.time.Duration

import org.reactivestreams.Publisher

/**
 * This combines JasperPlayerProperties, SSAIPlayerProperties, JasperCSAIPlatformPlayer,
 * PlayerAdsProperties and PlayerDebugProperties, so an implementation must supply all their
 * members plus those below. Publishers change over a session and are observed, while plain values
 * such as isFloatingEnabled, isShareEnabled, platformInformation and configuration are read
 * directly. isLive is Boolean?, so null must be handled apart from false. The timing streams
 * contentTimestamp, roundedContentTimestamp, mediaDuration and contentDuration may also carry no
 * value.
 */
interface KorePlayerProperties :
    JasperPlayerProperties,
    SSAIPlayerProperties,
    JasperCSAIPlatformPlayer,
    PlayerAdsProperties,
    PlayerDebugProperties
{

    /** Whether the text track (closed captions) is on. */
    val textTrackActive: Publisher<Boolean>

    /**
     * Indicates if the player is floating
     */
    val isFloating: Publisher<Boolean>

    /**
     * Indicates if floating is enabled
     */
    val isFloatingEnabled: Boolean

    /**
     * Indicates if share button showing is enabled
     */
    val isShareEnabled: Boolean

    /**
     * Event representing a User Interaction that occurred in the player (play/pause)
     */
    val nextUserInteractionOnTogglePlayPause: Publisher<JasperUserInteraction>

    /**
     * Current playback session
     */
    val currentPlaybackSession: Publisher<JasperPlaybackSession>

    /**
     * Indicates whether the current media is live media
     */
    val isLive: Publisher<Boolean?>

    /**
     * require LinearPlayback if true
     */
    val requiresLinearPlayback: Publisher<Boolean>

    /**
     * Availability of audio tracks indicating content described video audio tracks for the visually impaired
     */
    val isDescribedVideoAvailable: Publisher<Boolean>

    /**
     * Indicates if described video is active
     */
    val isDescribedVideoActive: Publisher<Boolean>

    /**
     * Availability of subtitle tracks indicating closed-caption/subtitle tracks
     */
    val isTextTrackAvailable: Publisher<Boolean>

    /**
     * Audio tracks to be used for the stream instead of the default from the manifest
     */
    val audioTracksOverride: Publisher<JasperOptional<Array<JasperAudioTrack>?>>

    /**
     * JasperError with information sent by the Player
     */
    val jasperPlayerError: Publisher<JasperPlayerError>

    /**
     * Current player position
     */
    val currentTimestamp: Publisher<Duration>

    /**
     * Position in the content
     */
    val contentTimestamp: Publisher<Duration?>

    /**
     * Rounded content timestamp
     */
    val roundedContentTimestamp: Publisher<Duration?>

    /**
     * Raw duration of the media
     */
    val mediaDuration: Publisher<JasperOptional<Duration>>

    /**
     * Current platform information
     */
    val platformInformation: JasperPlatformInformation

    /**
     * Duration of the content
     */
    val contentDuration: Publisher<JasperOptional<Duration>>

    /**
     * Types of metadata present in media stream manifest
     */
    val manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>

    /**
     * Metadata of the content
     */
    val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>

    /**
     * Active player state
     */
    val playerState: Publisher<JasperPlayerState>

    /**
     * Indicates the JasperPlayerView size displayed in the activity
     */
    val playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize>

    /**
     * PlayerViewSize object containing container height and width
     */
    val playerViewSize: Publisher<JasperPlayerViewSize>

    /**
     * A list of the closed captions available on the content.
     */
    val currentClosedCaptions: Publisher<List<String>>

    /**
     * Indicates whether the UI progress should be suspended.
     */
    val shouldSuspendUIProgress: Publisher<Boolean>

    /**
     * The latest trick play information about the primary source.
     */
    val trickPlay: Publisher<JasperTrickPlay>

    /**
     * The JasperConfigurationProvider object used by the player
     */
    val configuration: JasperConfigurationProvider

    /**
     * Indicates whether playback should start when resuming
     */
    val shouldPlayWhenResuming: Publisher<Boolean>

    /**
     * Overlay visibility, if true controls and overlays will be hidden
     */
    val overlaysAndControlsDisabled: Publisher<Boolean>

    // This is the only state setter here, and it takes the same JasperPlayerState type that
    // playerState publishes.
    fun setPlayerState(state: JasperPlayerState)

    // fromButton and insertionType travel with url, so one entry point serves every click-through
    // source and ad insertion type.
    fun onAdClickThrough(
        fromButton: Boolean,
        url: String,
        insertionType: JasperAdInsertionType
    )
}
