package ca.zenvazo.jasper.cast

import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * The platform's cast session (Chromecast on Android): its state, what the receiver plays, and the
 * commands sent to it.
 */
interface JasperCastService {
    val castConnectionState: Publisher<JasperCastState>
    val devicesAreAvailable: Publisher<Boolean>
    val progressInMs: Publisher<Long>
    val durationInMs: Publisher<Long>
    val liveDateEpoch: Publisher<Long>
    val closedCaptionsState: Publisher<JasperClosedCaptionsState>
    val describedVideoState: Publisher<JasperDescribedVideoState>
    val playerTracks: Publisher<List<JasperPlayerTrack>>
    val isMuted: Publisher<Boolean>
    val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>
    val selectedTextTrack: Publisher<JasperPlayerTrack.Text>
    val isAdSessionActive: Publisher<Boolean>
    val adBreaks: Publisher<List<JasperAdBreak>>
    val currentAdBreakClipIndex: Publisher<Int>
    val currentAdBreakTotalNumberOfClips: Publisher<Int>
    val currentAdBreakClipDurationInMs: Publisher<Long>
    val currentAdBreakClipRemainingTimeInMs: Publisher<Long>
    val currentAdBreakClipPositionInMs: Publisher<Long>
    val isBannerAdVisible: Publisher<Boolean>
    val isSkipAdVisible: Publisher<Boolean>
    val upNextItem: Publisher<JasperCastUpNextItem>
    val skipItem: Publisher<JasperCastSkipItem>
    val isPlaybackEnded: Publisher<Boolean>
    val extraAudioTracks: Publisher<List<JasperCastExtraAudioTrack>>
    val volume: Publisher<Int>
    val castPlayerState: Publisher<JasperCastPlayerState>
    val castContentItem: Publisher<JasperCastContentItem>
    val isLive: Publisher<Boolean>
    val castDeviceFriendlyName: Publisher<String>
    val activePlayerId: BehaviorSubject<JasperOptional<String>>

    fun requestSession(): Promise<Unit>
    fun configureReceiverApplicationId(applicationId: String)
    fun endCurrentSession()
    fun setActivePlayerId(playerId: String)
    fun setInitialTracks(initialTracks: List<JasperPlayerTrack>)
    fun pause()
    fun play()
    fun seekTo(newPositionInMs: Long)
    fun castContent(castRequest: JasperCastRequest): Promise<Unit>
    fun playNextContent()
    fun stopNextContent()
    fun skipAd()
    fun skipBreak()
    fun dismissBannerAd()
    fun setVolume(volume: Int)
    fun setMute(isMute: Boolean)
    fun setTextTrack(textTrack: JasperPlayerTrack.Text)
    fun setAudioTrack(audioTrack: JasperPlayerTrack.Audio)
    fun setExtraAudioTrack(serializedExtraAudioTrack: String)
    fun setDataPrivacy(message: String, cancellableManager: CancellableManager): Promise<Unit>

    companion object {
        /** The cast service until the host sets its own: no device, never connected. */
        val none: JasperCastService = NoCastService()
    }
}

/** A cast service with no device: it publishes an idle, disconnected session and ignores commands. */
private class NoCastService : JasperCastService {
    override val castConnectionState: Publisher<JasperCastState> = just(JasperCastState.DISCONNECTED)
    override val devicesAreAvailable: Publisher<Boolean> = just(false)
    override val progressInMs: Publisher<Long> = just(0L)
    override val durationInMs: Publisher<Long> = just(0L)
    override val liveDateEpoch: Publisher<Long> = just(0L)
    override val closedCaptionsState: Publisher<JasperClosedCaptionsState> = just(JasperClosedCaptionsState.UNAVAILABLE)
    override val describedVideoState: Publisher<JasperDescribedVideoState> = just(JasperDescribedVideoState.UNAVAILABLE)
    override val playerTracks: Publisher<List<JasperPlayerTrack>> = just(emptyList())
    override val isMuted: Publisher<Boolean> = just(false)
    override val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio> = Publishers.behaviorSubject()
    override val selectedTextTrack: Publisher<JasperPlayerTrack.Text> = Publishers.behaviorSubject()
    override val isAdSessionActive: Publisher<Boolean> = just(false)
    override val adBreaks: Publisher<List<JasperAdBreak>> = just(emptyList())
    override val currentAdBreakClipIndex: Publisher<Int> = just(0)
    override val currentAdBreakTotalNumberOfClips: Publisher<Int> = just(0)
    override val currentAdBreakClipDurationInMs: Publisher<Long> = just(0L)
    override val currentAdBreakClipRemainingTimeInMs: Publisher<Long> = just(0L)
    override val currentAdBreakClipPositionInMs: Publisher<Long> = just(0L)
    override val isBannerAdVisible: Publisher<Boolean> = just(false)
    override val isSkipAdVisible: Publisher<Boolean> = just(false)
    override val upNextItem: Publisher<JasperCastUpNextItem> = just(JasperCastUpNextItem())
    override val skipItem: Publisher<JasperCastSkipItem> = just(JasperCastSkipItem())
    override val isPlaybackEnded: Publisher<Boolean> = just(false)
    override val extraAudioTracks: Publisher<List<JasperCastExtraAudioTrack>> = just(emptyList())
    override val volume: Publisher<Int> = just(0)
    override val castPlayerState: Publisher<JasperCastPlayerState> = just(JasperCastPlayerState.IDLE)
    override val castContentItem: Publisher<JasperCastContentItem> = just(JasperCastContentItem.none)
    override val isLive: Publisher<Boolean> = just(false)
    override val castDeviceFriendlyName: Publisher<String> = just("")
    override val activePlayerId: BehaviorSubject<JasperOptional<String>> = Publishers.behaviorSubject(JasperOptional(null))

    override fun requestSession(): Promise<Unit> = Promise.reject(IllegalStateException("No cast service"))
    override fun configureReceiverApplicationId(applicationId: String) = Unit
    override fun endCurrentSession() = Unit
    override fun setActivePlayerId(playerId: String) {
        activePlayerId.value = JasperOptional(playerId)
    }
    override fun setInitialTracks(initialTracks: List<JasperPlayerTrack>) = Unit
    override fun pause() = Unit
    override fun play() = Unit
    override fun seekTo(newPositionInMs: Long) = Unit
    override fun castContent(castRequest: JasperCastRequest): Promise<Unit> = Promise.reject(IllegalStateException("No cast service"))
    override fun playNextContent() = Unit
    override fun stopNextContent() = Unit
    override fun skipAd() = Unit
    override fun skipBreak() = Unit
    override fun dismissBannerAd() = Unit
    override fun setVolume(volume: Int) = Unit
    override fun setMute(isMute: Boolean) = Unit
    override fun setTextTrack(textTrack: JasperPlayerTrack.Text) = Unit
    override fun setAudioTrack(audioTrack: JasperPlayerTrack.Audio) = Unit
    override fun setExtraAudioTrack(serializedExtraAudioTrack: String) = Unit
    override fun setDataPrivacy(message: String, cancellableManager: CancellableManager): Promise<Unit> = Promise.resolve(Unit)
}
