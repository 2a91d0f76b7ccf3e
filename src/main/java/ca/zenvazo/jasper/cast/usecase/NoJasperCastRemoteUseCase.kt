/*
 * Provides the inactive cast remote. Each stream emits one fixed default value, except
 * contentPlaybackContext and contentMetadata, which never emit, and each command does nothing. The
 * two commands returning a Promise resolve it at once with Unit. Most publishers are built once at
 * construction and reused. adBreaks and the two initial flags are getters, so adBreaks builds a
 * new publisher on each read. No member pushes a new value later, so subscribers only ever see
 * these defaults.
 */
package ca.zenvazo.jasper.cast.usecase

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
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class NoJasperCastRemoteUseCase : JasperCastRemoteUseCase {
    /**
     * A behavior subject seeded with an empty optional, so each subscriber receives that empty
     * value immediately. setActivePlayerId does not feed it, so it stays empty.
     */
    override val activePlayerId: Publisher<JasperOptional<String>> = Publishers.behaviorSubject(JasperOptional<String>(null))
    override val castReceiverContentItem: Publisher<JasperCastContentItem> = JasperCastContentItem.none.just()
    /**
     * Never emits, so a subscriber to either this or contentMetadata receives no DataState of any
     * kind.
     */
    override val contentPlaybackContext: Publisher<DataState<JasperContentPlaybackContext, Throwable>> = Publishers.never()
    override val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>> = Publishers.never()
    override val isLive: Publisher<Boolean> = false.just()
    override val isCastSessionLoading: Publisher<Boolean> = false.just()
    override val castDeviceFriendlyName: Publisher<String> = "".just()
    /**
     * Progress and duration both emit 0. A caller dividing one by the other as Long gets 0/0,
     * which throws ArithmeticException in integer division.
     */
    override val progressInMs: Publisher<Long> = 0L.just()
    override val durationInMs: Publisher<Long> = 0L.just()
    /**
     * IDLE here and DISCONNECTED below describe the same state: a remote with no session.
     */
    override val castPlayerState: Publisher<JasperCastPlayerState> = JasperCastPlayerState.IDLE.just()
    override val castConnectionState: Publisher<JasperCastState> = JasperCastState.DISCONNECTED.just()
    override val volume: Publisher<Int> = 0.just()
    override val isMuted: Publisher<Boolean> = false.just()
    override val closedCaptionsState: Publisher<JasperClosedCaptionsState> = JasperClosedCaptionsState.INACTIVE.just()
    override val describedVideoState: Publisher<JasperDescribedVideoState> = JasperDescribedVideoState.INACTIVE.just()
    /**
     * Constant getters matching the INACTIVE values of closedCaptionsState and
     * describedVideoState.
     */
    override val initialClosedCaptionsActive: Boolean
        get() = false
    override val initialDescribedVideoActive: Boolean
        get() = false
    override val isDeviceDisconnected: Publisher<Boolean> = false.just()
    override val isUpNextActive: Publisher<Boolean> = false.just()
    /**
     * Uses the inactive up-next and skip models, matching isUpNextActive and isSkipActive being
     * false.
     */
    override val upNextItem: Publisher<JasperCastUpNextItem> = JasperCastUpNextItem.inactive.just()
    override val isSkipActive: Publisher<Boolean> = false.just()
    override val skipItem: Publisher<JasperCastSkipItem> = JasperCastSkipItem.inactive.just()
    override val isAdSessionActive: Publisher<Boolean> = false.just()
    /**
     * Clip index, remaining time and total clips are all 0, matching isAdSessionActive being
     * false.
     */
    override val adBreakClipIndex: Publisher<Int> = 0.just()
    override val adBreakClipRemainingTimeInMs: Publisher<Long> = 0L.just()
    override val adBreakTotalNumberOfClips: Publisher<Int> = 0.just()
    /**
     * A getter rather than a stored value, so each read returns a newly built publisher of an
     * empty list.
     */
    override val adBreaks: Publisher<List<JasperAdBreak>>
        get() = emptyList<JasperAdBreak>().just()
    override val isBannerAdVisible: Publisher<Boolean> = false.just()
    override val isSkipAdVisible: Publisher<Boolean> = false.just()
    override val audioTracks: Publisher<List<JasperPlayerTrack.Audio>> = emptyList<JasperPlayerTrack.Audio>().just()
    override val textTracks: Publisher<List<JasperPlayerTrack.Text>> = emptyList<JasperPlayerTrack.Text>().just()
    /**
     * Track lists are empty and the selections are the none tracks, so no real track is offered.
     */
    override val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio> = JasperPlayerTrack.Audio.none.just()
    override val selectedTextTrack: Publisher<JasperPlayerTrack.Text> = JasperPlayerTrack.Text.none.just()
    override val shouldShowShimmer: Publisher<Boolean> = false.just()
    /**
     * An optional holding an empty array, not an empty optional: a presence check sees a value
     * containing zero tracks.
     */
    override val extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>> = JasperOptional(arrayOf<JasperAudioTrack>()).just()

    /**
     * Resolves immediately with Unit without reading the request, so callers chaining on the
     * promise carry on.
     */
    override fun castContent(
        castRequest: JasperCastRequest
    ) = Promise.resolve(Unit)

    /**
     * This and the commands below return Unit and leave every stream unchanged.
     */
    override fun replayContent() = Unit

    override fun playNextContent() = Unit

    override fun stopNextContent() = Unit

    override fun playPauseButtonInteraction() = Unit

    /**
     * Both arguments are ignored; the completion lambda is not called.
     */
    override fun seekTo(
        timestampInMilliseconds: Long,
        completion: () -> Unit
    ) = Unit

    override fun skipForward() = Unit

    override fun skipBackward() = Unit

    override fun endSession() = Unit

    override fun setVolume(volume: Int) = Unit

    override fun toggleMute() = Unit

    override fun skipAd() = Unit

    override fun skipBreak() = Unit

    override fun dismissBannerAd() = Unit

    /**
     * Leaves the activePlayerId subject untouched, so it keeps its empty value.
     */
    override fun setActivePlayerId(playerId: String) = Unit

    override fun setActiveTrack(track: JasperPlayerTrack) = Unit

    /**
     * Resolves at once like castContent, so callers awaiting the selector continue straight away.
     */
    override fun showCastReceiverSelector() = Promise.resolve(Unit)

    override fun toggleClosedCaptions() = Unit

    override fun toggleDescribedVideo() = Unit

    /**
     * Does not subscribe to isCasting and registers nothing with the manager.
     */
    override fun monitorDataPrivacy(
        isCasting: Publisher<Boolean>,
        cancellableManager: CancellableManager
    ) = Unit
}
