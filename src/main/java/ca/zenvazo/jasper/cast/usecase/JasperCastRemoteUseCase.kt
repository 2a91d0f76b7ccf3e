/*
 * Defines the contract a cast remote binds to: 33 publishers expose the receiver's playback,
 * connection, volume, caption, up-next, skip, ad and track state, and command methods drive the
 * session. Most commands return Unit, so their effect reaches callers only through the publishers.
 * Two properties are plain Booleans read directly rather than streams. The companion supplies a
 * shared inactive implementation.
 */
package ca.zenvazo.jasper.cast.usecase

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.JasperClosedCaptionsState
import ca.zenvazo.jasper.cast.JasperDescribedVideoState
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperCastRemoteUseCase {
    val castReceiverContentItem: Publisher<JasperCastContentItem>
    /**
     * Wrapped in DataState with Throwable as the error type, so a failure travels through the
     * stream as a value.
     */
    val contentPlaybackContext: Publisher<DataState<JasperContentPlaybackContext, Throwable>>
    val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>
    val isLive: Publisher<Boolean>
    val isCastSessionLoading: Publisher<Boolean>
    val castDeviceFriendlyName: Publisher<String>
    val progressInMs: Publisher<Long>
    val durationInMs: Publisher<Long>
    val castPlayerState: Publisher<JasperCastPlayerState>
    val castConnectionState: Publisher<JasperCastState>
    val volume: Publisher<Int>
    val isMuted: Publisher<Boolean>
    val closedCaptionsState: Publisher<JasperClosedCaptionsState>
    val describedVideoState: Publisher<JasperDescribedVideoState>
    /**
     * Plain values rather than publishers, giving the starting caption and described-video flags
     * synchronously.
     */
    val initialClosedCaptionsActive: Boolean
    val initialDescribedVideoActive: Boolean
    val isDeviceDisconnected: Publisher<Boolean>
    val isUpNextActive: Publisher<Boolean>
    val upNextItem: Publisher<JasperCastUpNextItem>
    val isSkipActive: Publisher<Boolean>
    val skipItem: Publisher<JasperCastSkipItem>
    val isAdSessionActive: Publisher<Boolean>
    val adBreakClipIndex: Publisher<Int>
    val adBreakClipRemainingTimeInMs: Publisher<Long>
    val adBreakTotalNumberOfClips: Publisher<Int>
    val adBreaks: Publisher<List<JasperAdBreak>>
    val isBannerAdVisible: Publisher<Boolean>
    val isSkipAdVisible: Publisher<Boolean>
    /**
     * JasperOptional lets the stream carry the absence of an active player id, which a Publisher
     * of String alone could not.
     */
    val activePlayerId: Publisher<JasperOptional<String>>
    val audioTracks: Publisher<List<JasperPlayerTrack.Audio>>
    val textTracks: Publisher<List<JasperPlayerTrack.Text>>
    val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>
    val selectedTextTrack: Publisher<JasperPlayerTrack.Text>
    val shouldShowShimmer: Publisher<Boolean>
    /**
     * Two levels of absence are possible: the optional can be empty, or it can hold an empty
     * array.
     */
    val extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>>
    /**
     * Returns a Promise so the caller can wait for the request to settle; the type is fully
     * qualified because Promise is not imported here.
     */
    fun castContent(
        castRequest: JasperCastRequest
    ): com.dralanor.trikot.streams.reactive.promise.Promise<Unit>

    fun setVolume(volume: Int)

    fun playPauseButtonInteraction()

    fun endSession()

    /**
     * Completion is a plain callback, unlike the Promise returned by castContent.
     */
    fun seekTo(
        timestampInMilliseconds: Long,
        completion: () -> Unit
    )

    fun skipForward()

    fun skipBackward()

    fun toggleMute()

    fun replayContent()

    fun playNextContent()

    fun stopNextContent()

    fun skipAd()

    fun skipBreak()

    fun dismissBannerAd()

    /**
     * Takes the base JasperPlayerTrack type, so one method serves both the Audio and Text
     * subtypes.
     */
    fun setActiveTrack(track: JasperPlayerTrack)

    fun setActivePlayerId(playerId: String)

    fun showCastReceiverSelector(): com.dralanor.trikot.streams.reactive.promise.Promise<Unit>

    fun toggleClosedCaptions()

    fun toggleDescribedVideo()

    /**
     * Receives the casting flag as a stream plus a CancellableManager that ties the monitoring to
     * the manager's lifetime.
     */
    fun monitorDataPrivacy(
        isCasting: Publisher<Boolean>,
        cancellableManager: CancellableManager
    )

    @JasperInternalAPI
    companion object {
        // Single shared inactive instance created when the companion initialises; internal, so
        // only this module can reference it.
        @JasperInternalAPI
        internal val none: JasperCastRemoteUseCase = NoJasperCastRemoteUseCase()
    }
}
