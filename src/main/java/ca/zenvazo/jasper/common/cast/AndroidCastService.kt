/*
 * Adapts the Google Cast framework to the JasperCastService interface. Cast callbacks, such as
 * session events, media-route changes, RemoteMediaClient status and progress updates, and
 * custom-namespace messages from the receiver, are written into private BehaviorSubjects. Cold,
 * shared publishers expose those subjects, and each one registers its Cast callbacks when
 * subscribed and removes them when its CancellableManager is cancelled. Commands such as play,
 * seek, track changes and up-next or skip buttons are posted to the UI thread, where the current
 * CastSession or RemoteMediaClient is looked up afresh on every call. castContent clears
 * per-content state, serializes the request into receiver custom data and loads the media.
 */
package ca.zenvazo.jasper.common.cast

import android.content.Context

import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

import ca.zenvazo.jasper.JasperTrackState
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.JasperCastExtraAudioTrack
import ca.zenvazo.jasper.cast.JasperCastExtraAudoTracks
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastService
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.JasperClosedCaptionsState
import ca.zenvazo.jasper.cast.JasperDescribedVideoState
import ca.zenvazo.jasper.common.cast.requests.AndroidCastConfigJsonRequest.AndroidCapiCastConfigJsonRequest
import ca.zenvazo.jasper.common.cast.requests.AndroidCastConfigJsonRequest.AndroidFlexmonCastConfigJsonRequest
import ca.zenvazo.jasper.common.cast.requests.AndroidCastConfigJsonRequest.CastAdUnit
import ca.zenvazo.jasper.common.cast.requests.AndroidCastConfigJsonRequest.CastAdUnitHierarchy
import ca.zenvazo.jasper.common.cast.requests.AndroidCastConfigJsonRequest.CastAdUnitHierarchyAttributes
import ca.zenvazo.jasper.common.cast.requests.AndroidCastConfigJsonRequest.CastConfigSkipBreaksJson
import ca.zenvazo.jasper.common.cast.requests.AndroidCastConfigJsonRequest.CastDataPrivacyJson
import ca.zenvazo.jasper.common.cast.requests.AndroidCastConfigJsonRequest.CastFeaturesJson
import ca.zenvazo.jasper.common.cast.requests.AndroidCastConfigJsonRequest.CastLanguageJson
import ca.zenvazo.jasper.common.cast.utils.AndroidSessionListener
import ca.zenvazo.jasper.common.cast.utils.SessionListener
import ca.zenvazo.jasper.common.cast.utils.castContext
import ca.zenvazo.jasper.player.models.JasperCastPlaybackEnded
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.language.filterDuplicateAndInvalidTracks
import ca.zenvazo.jasper.viewmodels.player.language.isWebVTT
import ca.zenvazo.jasper.viewmodels.player.language.textTracks

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap

import kotlinx.serialization.json.Json

import org.json.JSONObject
import org.reactivestreams.Publisher

/**
 * Implements RemoteMediaClient.ProgressListener itself, so onProgressUpdated is the one sink for
 * the 100 ms progress ticks that remoteClientChanges registers. Most state flows one way: Cast
 * callbacks write into the subjects declared below, and the public publishers read from them. The
 * same subject can therefore be fed by several subscriptions at once, and resetState can clear it
 * from outside any subscription.
 */
@Suppress("TooManyFunctions")
class AndroidCastService(
    private val context: Context,
) : JasperCastService,
    RemoteMediaClient.ProgressListener {
    private companion object {
        const val TAG = "AndroidCastService"
    }

    /**
     * With explicitNulls disabled, kotlinx.serialization leaves null properties out of the encoded
     * text. Optional request blocks such as userManagement, dlarParameters or ssaiParameters are
     * then absent from the receiver custom data, rather than present with a null value.
     */
    private val json =
        Json {
            explicitNulls = false
        }

    /**
     * Provides the wrapRemoteMediaClient, wrapCastSession and withActiveSession helpers used
     * throughout. The same instance is handed to the ads helper so that both follow one session
     * source.
     */
    private val sessionListener: SessionListener = AndroidSessionListener(context)
    /**
     * Every ad-related publisher is forwarded from this helper unchanged, and skipAd and
     * dismissBannerAd delegate to it with the current CastSession.
     */
    private val adsHelper = AndroidCastAdsHelper(context, sessionListener)

    /**
     * These subjects start empty, so a subscriber sees nothing until a Cast callback, a seeding
     * dispatch or resetState writes a value.
     */
    private val castContentItemSubject = Publishers.behaviorSubject<JasperCastContentItem>()
    private val deviceFriendlyNameSubject = Publishers.behaviorSubject<String>()
    private val progressSubject = Publishers.behaviorSubject<Long>()
    private val durationSubject = Publishers.behaviorSubject<Long>()
    private val connectionStateSubject = Publishers.behaviorSubject<JasperCastState>()
    private val devicesAvailableSubject = Publishers.behaviorSubject<Boolean>()

    private val mutedSubject = Publishers.behaviorSubject<Boolean>()
    private val textTrackStateSubject = Publishers.behaviorSubject<JasperTrackState>()
    private val audioTrackStateSubject = Publishers.behaviorSubject<JasperTrackState>()
    private val describedVideoTrackStateSubject = Publishers.behaviorSubject<JasperTrackState>()
    /**
     * Starts as an empty list, unlike the empty subjects above, so the tracks stream has a value
     * before any media status arrives.
     */
    private val playerTracksSubject = Publishers.behaviorSubject<List<JasperPlayerTrack>>(emptyList())
    private val isLiveSubject = Publishers.behaviorSubject<Boolean>()

    private var upNextItemSubject = Publishers.behaviorSubject<JasperCastUpNextItem>()
    private val playerStateSubject = Publishers.behaviorSubject<Int>()
    private var skipItemSubject = Publishers.behaviorSubject<JasperCastSkipItem>()
    private val liveDateEpochSubject = Publishers.behaviorSubject<Long>()
    /**
     * Starts holding an empty JasperOptional. It is exposed as-is through activePlayerId, so
     * writes made by setActivePlayerId reach every subscriber directly.
     */
    private val activePlayerIdSubject = Publishers.behaviorSubject(JasperOptional<String>(null))

    /**
     * playbackEndedSubject starts at false and extraAudioTracksSubject at an empty list. Each goes
     * back to that default in resetState.
     */
    private val playbackEndedSubject = Publishers.behaviorSubject(false)
    private val extraAudioTracksSubject = Publishers.behaviorSubject<List<JasperCastExtraAudioTrack>>(emptyList())

    /**
     * A ColdPublisher runs its block once per subscription and passes it a CancellableManager.
     * Each subscriber therefore adds its own SessionManagerListener, and that listener is removed
     * when the subscription is cancelled.
     */
    override val castConnectionState: ColdPublisher<JasperCastState> =
        ColdPublisher {
            createConnectionStatePublisher(it)
        }

    /**
     * Each subscription adds a MediaRouter callback that requests discovery. Route scanning
     * therefore stays active only while someone is subscribed.
     */
    override val devicesAreAvailable: ColdPublisher<Boolean> =
        ColdPublisher {
            createDevicesAvailablePublisher(it)
        }

    /**
     * Subscribing registers this service as a progress listener on the RemoteMediaClient passed in
     * by the session listener. The behaviorSubject(Unit) fallback still emits once, so the
     * switchMap chains below stay alive. Because the stream is shared, the progress, duration and
     * live-epoch streams can subscribe together while the progress listener is added only once per
     * upstream subscription.
     */
    private val remoteClientChanges: Publisher<Unit> =
        sessionListener
            .wrapRemoteMediaClient({
                createRemoteClientChangesPublisher(it)
            }, { Publishers.behaviorSubject(Unit) })
            .shared()
    /**
     * The first lambda builds the stream from the RemoteMediaClient supplied by sessionListener.
     * The Publishers.never() fallback emits nothing, so consumers keep their last value rather
     * than seeing a reset.
     */
    override val progressInMs: Publisher<Long> =
        sessionListener
            .wrapRemoteMediaClient({
                createProgressPublisher(it)
            }, { Publishers.never() })
            .shared()
    override val durationInMs: Publisher<Long> =
        sessionListener
            .wrapRemoteMediaClient({
                createDurationPublisher(it)
            }, { Publishers.never() })
            .shared()
    /**
     * The client argument is ignored here, because updateLiveDateEpoch looks up the current
     * RemoteMediaClient by itself.
     */
    override val liveDateEpoch: Publisher<Long> =
        sessionListener
            .wrapRemoteMediaClient({
                createLiveDateEpochPublisher()
            }, { Publishers.never() })
            .shared()
    /**
     * Not exposed directly. selectedAudioTrack combines it with the track list, and its fallback
     * emits JasperTrackState.None.
     */
    private val audioTrackState: Publisher<JasperTrackState> =
        sessionListener
            .wrapRemoteMediaClient({
                createAudioTrackStatePublisher(it)
            }, { just<JasperTrackState>(JasperTrackState.None) })
            .shared()
    private val textTrackState: Publisher<JasperTrackState> =
        sessionListener
            .wrapRemoteMediaClient({
                createTextTrackStatePublisher(it)
            }, { just<JasperTrackState>(JasperTrackState.None) })
            .shared()
    /**
     * Maps the text track state: None becomes UNAVAILABLE, and Available becomes ACTIVE or
     * INACTIVE depending on its active flag. For example, Available("3", false) yields INACTIVE.
     */
    override val closedCaptionsState: Publisher<JasperClosedCaptionsState> =
        textTrackState.map {
            when (it) {
                is JasperTrackState.None -> JasperClosedCaptionsState.UNAVAILABLE
                is JasperTrackState.Available -> if (it.active) JasperClosedCaptionsState.ACTIVE else JasperClosedCaptionsState.INACTIVE
            }
        }
    private val describedVideoTrackState: Publisher<JasperTrackState> =
        sessionListener
            .wrapRemoteMediaClient({
                createDescribedVideoTrackStatePublisher(it)
            }, { just<JasperTrackState>(JasperTrackState.None) })
            .shared()
    /**
     * Follows the same mapping as closedCaptionsState, but the source is the first audio track
     * whose role marks it as described video, as found by getDescribedVideoTrackState.
     */
    override val describedVideoState: Publisher<JasperDescribedVideoState> =
        describedVideoTrackState.map {
            when (it) {
                is JasperTrackState.None -> JasperDescribedVideoState.UNAVAILABLE
                is JasperTrackState.Available -> if (it.active) JasperDescribedVideoState.ACTIVE else JasperDescribedVideoState.INACTIVE
            }
        }
    /**
     * Rebuilt from the loaded MediaInfo on every status update. The fallback emits an empty list,
     * so track menus clear when the fallback is in effect.
     */
    override val playerTracks: Publisher<List<JasperPlayerTrack>> =
        sessionListener
            .wrapRemoteMediaClient({
                createPlayerTracksPublisher(it)
            }, { just<List<JasperPlayerTrack>>(emptyList()) })
            .shared()
    /**
     * Wraps the CastSession rather than the RemoteMediaClient, because mute changes arrive through
     * Cast.Listener.onVolumeChanged on the session.
     */
    override val isMuted: Publisher<Boolean> =
        sessionListener
            .wrapCastSession({
                createMutedPublisher(it)
            }, { Publishers.never() })
            .shared()

    /**
     * Emits raw MediaStatus player-state codes. Its fallback emits 0, the same code resetState
     * writes, and computePlayerStateFromStatus turns codes into JasperCastPlayerState values.
     */
    private val playerState: Publisher<Int> =
        sessionListener
            .wrapRemoteMediaClient({
                createPlayerStateCodePublisher(it)
            }, { just(0) })
            .shared()

    /**
     * Matches by string id. Both getAudioTrackState and buildPlayerTracks use
     * MediaTrack.id.toString(), so an active id of 2 finds the track whose trackId is "2". If
     * filterDuplicateAndInvalidTracks dropped that track, or the state is inactive, Audio.none is
     * emitted. distinctUntilChanged suppresses repeats caused by status updates that change
     * nothing.
     */
    override val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio> =
        audioTrackState
            .safeCombine(playerTracks.audioTracks())
            .map { (trackState, tracks) ->
                when (trackState) {
                    is JasperTrackState.None -> JasperPlayerTrack.Audio.none
                    is JasperTrackState.Available -> {
                        if (trackState.active) {
                            tracks.find { it.trackId == trackState.id } ?: JasperPlayerTrack.Audio.none
                        } else {
                            JasperPlayerTrack.Audio.none
                        }
                    }
                }
            }.distinctUntilChanged()

    /**
     * Follows the same rule as selectedAudioTrack, but for text tracks. For example, state
     * Available("5", true) with text tracks "4" and "5" yields track "5", while Available("4",
     * false) yields Text.none.
     */
    override val selectedTextTrack: Publisher<JasperPlayerTrack.Text> =
        textTrackState
            .safeCombine(playerTracks.textTracks())
            .map { (trackState, tracks) ->
                when (trackState) {
                    is JasperTrackState.None -> JasperPlayerTrack.Text.none
                    is JasperTrackState.Available -> {
                        if (trackState.active) {
                            tracks.find { it.trackId == trackState.id } ?: JasperPlayerTrack.Text.none
                        } else {
                            JasperPlayerTrack.Text.none
                        }
                    }
                }
            }.distinctUntilChanged()

    /**
     * All ad state below comes straight from AndroidCastAdsHelper. castPlayerState combines
     * isAdSessionActive to tell ad playback apart from content playback.
     */
    override val isAdSessionActive: Publisher<Boolean> = adsHelper.isAdSessionActive

    override val adBreaks: Publisher<List<JasperAdBreak>> = adsHelper.adBreakList
    override val currentAdBreakClipIndex: Publisher<Int> = adsHelper.currentAdBreakClipIndex
    override val currentAdBreakTotalNumberOfClips: Publisher<Int> = adsHelper.currentAdBreakTotalNumberOfClips
    override val currentAdBreakClipDurationInMs: Nothing
        get() = throw Exception("currentAdBreakClipDurationInMs is not set in AndroidCastService")
    override val currentAdBreakClipRemainingTimeInMs: Publisher<Long> = adsHelper.currentAdBreakClipRemainingTimeInMs
    override val currentAdBreakClipPositionInMs: Publisher<Long> = adsHelper.currentAdBreakClipPositionInMs
    override val isBannerAdVisible: Publisher<Boolean> = adsHelper.isBannerAdVisible
    override val isSkipAdVisible: Publisher<Boolean> = adsHelper.isSkipAdVisible

    /**
     * The fallback is JasperCastUpNextItem.inactive, so the up-next prompt shows as inactive
     * whenever the fallback applies.
     */
    override val upNextItem: Publisher<JasperCastUpNextItem> =
        sessionListener
            .wrapCastSession({
                createUpNextPublisher(it)
            }, { just(JasperCastUpNextItem.inactive) })
            .shared()

    override val skipItem: Publisher<JasperCastSkipItem> =
        sessionListener
            .wrapCastSession({
                createSkipItemPublisher(it)
            }, { just(JasperCastSkipItem.inactive) })
            .shared()

    /**
     * Fed only by receiver messages on the mediastatus namespace. No status request is sent, so
     * the value stays false until the receiver reports an end or resetState clears it.
     */
    override val isPlaybackEnded: Publisher<Boolean> =
        sessionListener
            .wrapCastSession({
                createPlaybackEndedPublisher(it)
            }, { just(false) })
            .shared()

    override val extraAudioTracks: Publisher<List<JasperCastExtraAudioTrack>> =
        sessionListener
            .wrapCastSession({
                createExtraAudioTracksPublisher(it)
            }, { just<List<JasperCastExtraAudioTrack>>(emptyList()) })
            .shared()

    override val volume: Publisher<Int> = just(0)

    /**
     * Recomputed whenever either the ad flag or the player-state code changes. The idle reason is
     * not in the stream, so it is read from the live mediaStatus each time.
     */
    override val castPlayerState: Publisher<JasperCastPlayerState> =
        isAdSessionActive
            .safeCombine(playerState)
            .map { (isAdSessionActive: Boolean, playerStateCode: Int) ->
                val remoteMediaClient = getRemoteMediaClient()
                // A null mediaStatus, for example when no client is connected, makes an IDLE code
                // map to IDLE rather than ERROR.
                computePlayerStateFromStatus(playerStateCode, isAdSessionActive, remoteMediaClient?.mediaStatus)
            }.shared()

    /**
     * The value is parsed from the customData JSON that castContent attached to MediaInfo, so it
     * reflects whatever the receiver reports for the loaded item.
     */
    override val castContentItem: Publisher<JasperCastContentItem> =
        sessionListener
            .wrapRemoteMediaClient({
                createCastContentItemPublisher(it)
            }, { Publishers.never() })
            .shared()
    override val isLive: Publisher<Boolean> =
        sessionListener
            .wrapRemoteMediaClient({
                createIsLivePublisher(it)
            }, { Publishers.never() })
            .shared()
    /**
     * Each subscriber gets its own SessionManagerListener, and every session event re-reads the
     * current device's friendly name.
     */
    override val castDeviceFriendlyName: ColdPublisher<String> = ColdPublisher { createDeviceFriendlyNamePublisher(it) }
    /**
     * Exposes the backing subject itself, so callers can also read its current value
     * synchronously.
     */
    override val activePlayerId: BehaviorSubject<JasperOptional<String>> = activePlayerIdSubject

    // Session listener

    override fun requestSession(): Promise<Unit> {
        // Only logs and resolves immediately. Nothing here starts or waits for a Cast session.
        JasperLogger.instance.d(TAG, "requestSession")
        return Promise.resolve(Unit)
    }

    /**
     * Cast framework objects are used from the main thread, which is why this call and most others
     * below are posted through UIThreadDispatchQueue.
     */
    override fun configureReceiverApplicationId(applicationId: String) {
        UIThreadDispatchQueue().dispatch {
            JasperLogger.instance.d(TAG, "configureReceiverApplicationId")
            getCastContext()?.setReceiverApplicationId(applicationId)
        }
    }

    /**
     * endCurrentSession(true) asks the framework to stop casting on the receiver as well as to end
     * the sender's session.
     */
    override fun endCurrentSession() {
        UIThreadDispatchQueue().dispatch {
            JasperLogger.instance.d(TAG, "EndCurrentSession")
            val session = getCastContext()?.sessionManager
            session?.endCurrentSession(true)
        }
    }

    /**
     * Not dispatched: the subject is written from the calling thread.
     */
    override fun setActivePlayerId(playerId: String) {
        activePlayerIdSubject.value = JasperOptional(playerId)
    }

    // Cast Controller

    override fun setInitialTracks(initialTracks: List<JasperPlayerTrack>) {
        // Builds one id array from every audio and text track that has an id, and sends it in a
        // single setActiveMediaTracks call, which replaces the receiver's whole active set. Video
        // tracks and tracks without an id are skipped. For example, Audio id "2" and Text id "7"
        // give [2, 7]. An empty input sends an empty array. Ids are parsed with toLong.
        UIThreadDispatchQueue().dispatch {
            JasperLogger.instance.d(TAG, "setInitialTracks: $initialTracks")
            val remoteMediaClient = getRemoteMediaClient() ?: return@dispatch
            var activeTrackIds = longArrayOf()
            initialTracks.forEach {
                when (it) {
                    is JasperPlayerTrack.Audio -> {
                        val trackId = it.trackId ?: return@forEach
                        activeTrackIds += trackId.toLong()
                    }
                    is JasperPlayerTrack.Text -> {
                        val trackId = it.trackId ?: return@forEach
                        activeTrackIds += trackId.toLong()
                    }
                    else -> {}
                }
            }
            // The status listener only logs, at DEBUG on success and ERROR otherwise, and nothing
            // reports the outcome back to the caller.
            val pendingResult = remoteMediaClient.setActiveMediaTracks(activeTrackIds)
            pendingResult.addStatusListener {
                JasperLogger.instance.log(
                    if (it.isSuccess) JasperLogger.LogLevel.DEBUG else JasperLogger.LogLevel.ERROR,
                    TAG,
                    "Set initial tracks, isSuccess ${it.isSuccess} ${it.statusMessage.orEmpty()}",
                )
            }
        }
    }

    /**
     * Called by the RemoteMediaClient about every 100 ms while remoteClientChanges is subscribed.
     * It overwrites both progress and duration, then recomputes the live wall-clock position.
     */
    override fun onProgressUpdated(
        progressMs: Long,
        durationMs: Long,
    ) {
        progressSubject.value = progressMs
        durationSubject.value = durationMs
        updateLiveDateEpoch()
    }

    override fun pause() {
        UIThreadDispatchQueue().dispatch {
            JasperLogger.instance.d(TAG, "Pause action")
            getRemoteMediaClient()?.pause()
        }
    }

    override fun play() {
        UIThreadDispatchQueue().dispatch {
            JasperLogger.instance.d(TAG, "Play action")
            getRemoteMediaClient()?.play()
        }
    }

    /**
     * Only the position is set on MediaSeekOptions, so the Cast defaults apply to the resume
     * state.
     */
    override fun seekTo(newPositionInMs: Long) {
        UIThreadDispatchQueue().dispatch {
            JasperLogger.instance.d(TAG, "seekTo: $newPositionInMs")
            getRemoteMediaClient()?.seek(MediaSeekOptions.Builder().setPosition(newPositionInMs).build())
        }
    }

    /**
     * resetState runs first and synchronously, even when no client is available and the promise is
     * rejected. Stale up-next, skip, track and content values are therefore cleared before any new
     * load. The custom data is chosen by apiDataSource: both CAPI variants share one builder, and
     * FLEXMON uses the other. The promise settles from the load result callback.
     */
    override fun castContent(castRequest: JasperCastRequest): Promise<Unit> {
        resetState()
        JasperLogger.instance.d(TAG, "Cast content with id: ${castRequest.contentId}, start at: ${castRequest.startTimeInMs}")
        return getRemoteMediaClient()?.let {
            val customData: JSONObject =
                when (castRequest.apiDataSource) {
                    JasperApiDataSource.CAPI, JasperApiDataSource.CAPI_WITH_FLEXMON_SECURITY -> {
                        buildCapiConfigJson(castRequest)
                    }
                    JasperApiDataSource.FLEXMON -> buildFlexmonConfigJson(castRequest)
                }
            // The isLive flag picks STREAM_TYPE_LIVE. Every other request is loaded as buffered
            // content.
            val streamType = if (castRequest.isLive) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED
            val mediaInfo =
                MediaInfo
                    .Builder(castRequest.contentId)
                    .setContentType(castRequest.contentType)
                    .setStreamType(streamType)
                    .setCustomData(customData)
                    .build()
            // startTimeInMs becomes the play position, and autoPlay decides whether playback
            // begins as soon as the load finishes.
            val loadOptions =
                MediaLoadOptions
                    .Builder()
                    .setPlayPosition(castRequest.startTimeInMs)
                    .setAutoplay(castRequest.autoPlay)
                    .build()

            Promise.create<Unit> { resolve, reject ->
                UIThreadDispatchQueue().dispatch {
                    // load is called on the UI thread. The captured client is the one found when
                    // castContent ran, not one looked up again at dispatch time.
                    val pendingResult = it.load(mediaInfo, loadOptions)
                    pendingResult.setResultCallback(
                        ResultCallback<RemoteMediaClient.MediaChannelResult> { result ->
                            if (result.status.isSuccess) {
                                resolve(Unit)
                            } else {
                                reject(Throwable(result.status.statusMessage))
                            }
                        },
                    )
                }
            }
        } ?: Promise.reject<Unit>(Throwable("No remoteMediaClient available"))
    }

    /**
     * Tells the receiver which up-next button was pressed, then sets the local item to inactive at
     * once rather than waiting for the receiver to echo a new state.
     */
    override fun playNextContent() {
        JasperLogger.instance.d(TAG, "playNextContent")
        UIThreadDispatchQueue().dispatch {
            val session = getCastContext()?.sessionManager?.currentCastSession

            session?.sendMessage("urn:x-cast:ca.zenvazo.vidi.cast.upnext", """{"upnext_button": "play"}""")
            upNextItemSubject.value = JasperCastUpNextItem.inactive
        }
    }

    override fun stopNextContent() {
        JasperLogger.instance.d(TAG, "stopNextContent")
        UIThreadDispatchQueue().dispatch {
            val session = getCastContext()?.sessionManager?.currentCastSession

            session?.sendMessage("urn:x-cast:ca.zenvazo.vidi.cast.upnext", """{"upnext_button": "stop"}""")
            upNextItemSubject.value = JasperCastUpNextItem.inactive
        }
    }

    override fun skipAd() {
        JasperLogger.instance.d(TAG, "skipAd")
        adsHelper.skipAd(getCastContext()?.sessionManager?.currentCastSession)
    }

    /**
     * Takes the current skip item together with the player state. An inactive skip item ends the
     * call with no message. Otherwise the receiver gets the item's skipMessage, the local skip
     * item goes inactive, and plain PAUSED content is resumed with play. PAUSED_AD does not
     * trigger play.
     */
    override fun skipBreak() {
        Promise
            .from(skipItemSubject.safeCombine(castPlayerState))
            .onSuccess { (skipItem: JasperCastSkipItem, castPlayerState: JasperCastPlayerState) ->
                JasperLogger.instance.d(TAG, "skipBreak")
                if (skipItem == JasperCastSkipItem.inactive) return@onSuccess

                UIThreadDispatchQueue().dispatch {
                    val session = getCastContext()?.sessionManager?.currentCastSession

                    // The skipMessage text is placed into the JSON string as it is, without
                    // escaping.
                    session?.sendMessage("urn:x-cast:ca.zenvazo.vidi.cast.skip", """{"skip_button": "${skipItem.skipMessage}"}""")
                    skipItemSubject.value = JasperCastSkipItem.inactive
                    if (castPlayerState == JasperCastPlayerState.PAUSED) {
                        play()
                    }
                }
            }
    }

    override fun dismissBannerAd() {
        JasperLogger.instance.d(TAG, "dismissBannerAd")
        adsHelper.dismissBannerAd(getCastContext()?.sessionManager?.currentCastSession)
    }

    override fun setVolume(volume: Int) {
        JasperLogger.instance.w(TAG, "setVolume is not implemented")
    }

    /**
     * The current session is looked up inside the dispatch. With no session, the request is
     * silently dropped.
     */
    override fun setMute(isMute: Boolean) {
        UIThreadDispatchQueue().dispatch {
            JasperLogger.instance.d(TAG, "SetMute: $isMute")
            getCastContext()?.sessionManager?.currentCastSession?.setMute(isMute)
        }
    }

    /**
     * Text.none always disables captions. Any other track is applied only when the last known text
     * state is Available, meaning the loaded media lists text tracks. A None or not-yet-set state
     * ignores the request.
     */
    override fun setTextTrack(textTrack: JasperPlayerTrack.Text) {
        JasperLogger.instance.d(TAG, "setTextTrack: $textTrack")
        when (textTrack) {
            JasperPlayerTrack.Text.none -> {
                UIThreadDispatchQueue().dispatch {
                    disableClosedCaptions()
                }
            }
            else -> {
                when (textTrackStateSubject.value) {
                    is JasperTrackState.Available -> {
                        UIThreadDispatchQueue().dispatch {
                            enableClosedCaptions(textTrack)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Keeps the active non-audio tracks and swaps in this audio track. A null trackId falls back
     * to 1, and the described-video flag only changes the log text.
     */
    override fun setAudioTrack(audioTrack: JasperPlayerTrack.Audio) {
        JasperLogger.instance.d(TAG, "setAudioTrack: $audioTrack")
        val trackId = audioTrack.trackId?.toLong() ?: 1L
        dispatchAudioTrackChange(
            trackId,
            if (audioTrack.isDescribedVideo) "Enable described video" else "Disable described video",
        )
    }

    /**
     * The caller supplies the serialized payload, and it is forwarded unchanged on the fakeml
     * namespace.
     */
    override fun setExtraAudioTrack(serializedExtraAudioTrack: String) {
        JasperLogger.instance.d(TAG, "setExtraAudioTrack: $serializedExtraAudioTrack")
        UIThreadDispatchQueue().dispatch {
            getCastContext()?.sessionManager?.currentCastSession?.sendMessage("urn:x-cast:ca.zenvazo.vidi.cast.fakeml", serializedExtraAudioTrack)
        }
    }

    /**
     * The message is sent once sessionListener.withActiveSession hands over a session for this
     * CancellableManager. The promise resolves on a successful send status. It rejects with the
     * status message, or with a fixed text when that message is null.
     */
    override fun setDataPrivacy(
        message: String,
        cancellableManager: CancellableManager,
    ): Promise<Unit> =
        Promise.create { resolve, reject ->
            sessionListener.withActiveSession(cancellableManager) { castSession ->
                UIThreadDispatchQueue().dispatch {
                    castSession
                        .sendMessage("urn:x-cast:ca.zenvazo.vidi.cast.dataprivacy", message)
                        .addStatusListener {
                            when {
                                it.isSuccess -> resolve(Unit)
                                else -> reject(Throwable(it.statusMessage ?: "Failed to send message"))
                            }
                        }
                }
            }
        }

    /**
     * Builds the FLEXMON request. It differs from the CAPI request by nesting the ad flag and ad
     * unit inside CastAd, by adding client, account and profile ids to user management, and by
     * carrying SSAI parameters. It has no AIS or destination code.
     */
    private fun buildFlexmonConfigJson(castRequest: JasperCastRequest): JSONObject {
        val castConfigFlexmonJsonRequestObject =
            AndroidFlexmonCastConfigJsonRequest(
                castRequest.configFileName,
                castRequest.senderType.value,
                castRequest.senderPlayerVersion,
                castRequest.receiverPlayerVersion,
                CastLanguageJson(
                    castRequest.language.ui,
                    castRequest.language.playback,
                ),
                CastFeaturesJson(
                    castRequest.features.enableUpNext,
                    castRequest.features.enableSurroundSound,
                    castRequest.features.quality,
                    CastConfigSkipBreaksJson(castRequest.features.skipBreaks.enable),
                ),
                castRequest.encryptedLocation,
                CastDataPrivacyJson(
                    castRequest.dataPrivacy.personalization,
                    castRequest.dataPrivacy.analytics,
                    castRequest.dataPrivacy.advertising,
                    castRequest.dataPrivacy.geolocation,
                ),
                castRequest.userManagement?.let {
                    AndroidFlexmonCastConfigJsonRequest.CastUserManagementJson(
                        it.accessToken,
                        it.refreshToken,
                        it.deviceID,
                        it.clientID,
                        it.accountID,
                        it.profileID,
                        it.subscriptions,
                    )
                },
                AndroidFlexmonCastConfigJsonRequest.CastAd(
                    castRequest.csaiParameters.enabled,
                    CastAdUnit(
                        CastAdUnitHierarchy(
                            CastAdUnitHierarchyAttributes(
                                castRequest.adUnit.hierarchy.attributes.product,
                                castRequest.adUnit.hierarchy.attributes.heroBrand,
                            ),
                        ),
                    ),
                ),
                AndroidFlexmonCastConfigJsonRequest.CastCSAIParametersJson(
                    castRequest.csaiParameters.enabled,
                    castRequest.csaiParameters.limitAdTracking,
                ),
                castRequest.dlarParameters?.let {
                    // appTrackingAuthorizationStatus is parsed with toIntOrNull. A non-numeric
                    // value such as "denied" becomes null and, given explicitNulls = false, is
                    // left out of the JSON.
                    AndroidFlexmonCastConfigJsonRequest.CastDLARParametersJson(
                        it.deviceId,
                        it.appTrackingAuthorizationStatus?.toIntOrNull(),
                        it.limitAdTracking,
                        it.persistentUserId,
                        it.welredor,
                    )
                },
                castRequest.ssaiParameters?.let {
                    AndroidFlexmonCastConfigJsonRequest.CastSSAIParametersJson(
                        it.deviceId,
                        it.appTrackingAuthorizationStatus?.toIntOrNull(),
                        it.limitAdTracking,
                        it.persistentUserId,
                        it.welredor,
                    )
                },
            )
        // The request is encoded with kotlinx.serialization and parsed back into an org.json
        // JSONObject, because MediaInfo.Builder.setCustomData takes that type.
        val objectMapper = json
        return JSONObject(
            objectMapper.encodeToString(AndroidFlexmonCastConfigJsonRequest.serializer(), castConfigFlexmonJsonRequestObject),
        )
    }

    /**
     * Builds the CAPI request, also used for CAPI_WITH_FLEXMON_SECURITY. Beside the shared
     * language, features, location and privacy blocks, it adds optional AIS identity, a reduced
     * user-management block, a destination code, a top-level CSAI flag with ad unit, and DLAR
     * parameters that include the publisher-provided identifier.
     */
    private fun buildCapiConfigJson(castRequest: JasperCastRequest): JSONObject {
        val castConfigJsonRequestObject =
            AndroidCapiCastConfigJsonRequest(
                castRequest.configFileName,
                castRequest.senderType.value,
                castRequest.senderPlayerVersion,
                castRequest.receiverPlayerVersion,
                CastLanguageJson(
                    castRequest.language.ui,
                    castRequest.language.playback,
                ),
                CastFeaturesJson(
                    castRequest.features.enableUpNext,
                    castRequest.features.enableSurroundSound,
                    castRequest.features.quality,
                    CastConfigSkipBreaksJson(castRequest.features.skipBreaks.enable),
                ),
                castRequest.encryptedLocation,
                CastDataPrivacyJson(
                    castRequest.dataPrivacy.personalization,
                    castRequest.dataPrivacy.analytics,
                    castRequest.dataPrivacy.advertising,
                    castRequest.dataPrivacy.geolocation,
                ),
                castRequest.ais?.let {
                    AndroidCapiCastConfigJsonRequest.CastAisJson(it.aisIdentity)
                },
                castRequest.userManagement?.let {
                    AndroidCapiCastConfigJsonRequest.CastUserManagementJson(
                        it.accessToken,
                        it.refreshToken,
                        it.deviceID,
                        it.subscriptions,
                    )
                },
                castRequest.destinationCode,
                // Ads
                castRequest.csaiParameters.enabled,
                CastAdUnit(
                    CastAdUnitHierarchy(
                        CastAdUnitHierarchyAttributes(
                            castRequest.adUnit.hierarchy.attributes.product,
                            castRequest.adUnit.hierarchy.attributes.heroBrand,
                        ),
                    ),
                ),
                castRequest.dlarParameters?.let {
                    // The parameter order has to match the AndroidCapiCastConfigJsonRequest
                    // constructor. Here publisherProvidedIdentifier comes first, unlike the
                    // FLEXMON DLAR block.
                    AndroidCapiCastConfigJsonRequest.CastDLARParametersJson(
                        it.publisherProvidedIdentifier,
                        it.deviceId,
                        it.appTrackingAuthorizationStatus?.toIntOrNull(),
                        it.limitAdTracking,
                        it.persistentUserId,
                        it.welredor,
                    )
                },
                AndroidCapiCastConfigJsonRequest.CastCSAIParametersJson(
                    castRequest.csaiParameters.enabled,
                    castRequest.csaiParameters.limitAdTracking,
                ),
            )

        val objectMapper = json
        return JSONObject(
            objectMapper.encodeToString(AndroidCapiCastConfigJsonRequest.serializer(), castConfigJsonRequestObject),
        )
    }

    /**
     * Maps a Cast player-state code to the app's state. While an ad session is active, PLAYING,
     * BUFFERING and LOADING all become PLAYING_AD, and PAUSED becomes PAUSED_AD. IDLE becomes
     * ERROR only when the idle reason is IDLE_REASON_ERROR. Any unlisted code gives UNKNOWN.
     */
    private fun computePlayerStateFromStatus(
        playerStateCode: Int,
        isAdSessionActive: Boolean,
        mediaStatus: MediaStatus?,
    ): JasperCastPlayerState =
        when (playerStateCode) {
            MediaStatus.PLAYER_STATE_IDLE -> {
                when (mediaStatus?.idleReason) {
                    MediaStatus.IDLE_REASON_ERROR -> JasperCastPlayerState.ERROR
                    else -> JasperCastPlayerState.IDLE
                }
            }
            MediaStatus.PLAYER_STATE_PLAYING -> {
                when {
                    isAdSessionActive -> JasperCastPlayerState.PLAYING_AD
                    else -> JasperCastPlayerState.PLAYING
                }
            }
            MediaStatus.PLAYER_STATE_PAUSED -> {
                when {
                    isAdSessionActive -> JasperCastPlayerState.PAUSED_AD
                    else -> JasperCastPlayerState.PAUSED
                }
            }
            // For example, code PLAYER_STATE_BUFFERING with isAdSessionActive true yields
            // PLAYING_AD, and with false it yields BUFFERING.
            MediaStatus.PLAYER_STATE_BUFFERING -> {
                when {
                    isAdSessionActive -> JasperCastPlayerState.PLAYING_AD
                    else -> JasperCastPlayerState.BUFFERING
                }
            }
            MediaStatus.PLAYER_STATE_LOADING -> {
                when {
                    isAdSessionActive -> JasperCastPlayerState.PLAYING_AD
                    else -> JasperCastPlayerState.LOADING
                }
            }
            else -> JasperCastPlayerState.UNKNOWN
        }

    /**
     * Sends only this one id, so the new active set holds just the chosen text track. The call
     * ends silently if there is no client.
     */
    private fun enableClosedCaptions(textTrack: JasperPlayerTrack.Text) {
        // toLongOrNull means a non-numeric id makes the call do nothing, instead of sending a
        // request.
        val trackId = textTrack.trackId?.toLongOrNull() ?: return
        val pendingResult = getRemoteMediaClient()?.setActiveMediaTracks(longArrayOf(trackId)) ?: return
        pendingResult.addStatusListener {
            JasperLogger.instance.log(
                if (it.isSuccess) JasperLogger.LogLevel.DEBUG else JasperLogger.LogLevel.ERROR,
                TAG,
                "Enable CC, isSuccess ${it.isSuccess} ${it.statusMessage.orEmpty()}",
            )
        }
    }

    /**
     * Passes an empty id array, which replaces the receiver's active track set with no tracks.
     */
    private fun disableClosedCaptions() {
        val pendingResult = getRemoteMediaClient()?.setActiveMediaTracks(longArrayOf()) ?: return
        pendingResult.addStatusListener {
            JasperLogger.instance.log(
                if (it.isSuccess) JasperLogger.LogLevel.DEBUG else JasperLogger.LogLevel.ERROR,
                TAG,
                "Disable CC, isSuccess ${it.isSuccess} ${it.statusMessage.orEmpty()}",
            )
        }
    }

    // Keeps the active non-audio tracks and adds the requested audio track
    private fun dispatchAudioTrackChange(
        trackId: Long,
        details: String,
    ) {
        // Every read happens inside the dispatch, so the lists come from the status current on the
        // UI thread, not from the state at the time of the call.
        UIThreadDispatchQueue().dispatch {
            val remoteMediaClient = getRemoteMediaClient() ?: return@dispatch
            // Ids of every track in the loaded media whose type is not audio, meaning text, video
            // and any other kind. It is empty when no MediaInfo is loaded.
            val nonAudioTrackIds =
                remoteMediaClient.mediaInfo?.mediaTracks?.filter {
                    it.type != MediaTrack.TYPE_AUDIO
                }?.map {
                    it.id
                }
                    ?: emptyList()
            // Keeps only the non-audio ids among those the receiver reports as active. Any active
            // audio id is dropped here, so only the requested audio track remains active.
            val alreadyActiveNonAudio =
                remoteMediaClient.mediaStatus?.activeTrackIds?.filter {
                    nonAudioTrackIds.contains(it)
                }
                    ?: listOf()
            // Example: media has audio 1 and 2, text 3 and video 4, with active ids [1, 3, 4].
            // Requesting 2 gives nonAudio [3, 4] and a final array of [3, 4, 2].
            val activeTracks = (alreadyActiveNonAudio + trackId).toLongArray()
            val pendingResult = remoteMediaClient.setActiveMediaTracks(activeTracks)
            pendingResult.addStatusListener {
                JasperLogger.instance.log(
                    if (it.isSuccess) JasperLogger.LogLevel.DEBUG else JasperLogger.LogLevel.ERROR,
                    TAG,
                    "$details, isSuccess ${it.isSuccess} ${it.statusMessage.orEmpty()}",
                )
            }
        }
    }

    // Helpers

    @Suppress("LongMethod")
    private fun createConnectionStatePublisher(cancellableManager: CancellableManager): Publisher<JasperCastState> {
        // Every session lifecycle callback writes a fixed connection state. Starting and resuming
        // give CONNECTING, started and resumed give CONNECTED, ending gives DISCONNECTING, and
        // ended, failed and suspended all give DISCONNECTED.
        val sessionManagerListener =
            object : SessionManagerListener<CastSession> {
                override fun onSessionStarting(session: CastSession) {
                    connectionStateSubject.value = JasperCastState.CONNECTING
                }

                override fun onSessionStarted(
                    session: CastSession,
                    sessionId: String,
                ) {
                    connectionStateSubject.value = JasperCastState.CONNECTED
                }

                override fun onSessionStartFailed(
                    session: CastSession,
                    error: Int,
                ) {
                    connectionStateSubject.value = JasperCastState.DISCONNECTED
                }

                override fun onSessionEnding(session: CastSession) {
                    connectionStateSubject.value = JasperCastState.DISCONNECTING
                }

                override fun onSessionEnded(
                    session: CastSession,
                    error: Int,
                ) {
                    connectionStateSubject.value = JasperCastState.DISCONNECTED
                }

                override fun onSessionResuming(
                    session: CastSession,
                    sessionId: String,
                ) {
                    connectionStateSubject.value = JasperCastState.CONNECTING
                }

                override fun onSessionResumed(
                    session: CastSession,
                    wasSuspended: Boolean,
                ) {
                    connectionStateSubject.value = JasperCastState.CONNECTED
                }

                override fun onSessionResumeFailed(
                    session: CastSession,
                    error: Int,
                ) {
                    connectionStateSubject.value = JasperCastState.DISCONNECTED
                }

                override fun onSessionSuspended(
                    session: CastSession,
                    reason: Int,
                ) {
                    connectionStateSubject.value = JasperCastState.DISCONNECTED
                }
            }
        // The listener is added and removed through dispatched helpers. The seeding dispatch below
        // then writes the present state, so a subscriber does not have to wait for the next
        // session event.
        sessionManagerListener.addSessionManagerListener()
        cancellableManager.add {
            sessionManagerListener.removeSessionManagerListener()
        }
        UIThreadDispatchQueue().dispatch {
            val session = getCastContext()?.sessionManager?.currentCastSession
            // The checks run in order, so a session reporting several flags at once takes the
            // first match. A null session, or one matching no flag, counts as DISCONNECTED.
            connectionStateSubject.value =
                when {
                    session == null -> JasperCastState.DISCONNECTED
                    session.isDisconnected -> JasperCastState.DISCONNECTED
                    session.isDisconnecting -> JasperCastState.DISCONNECTING
                    session.isConnected -> JasperCastState.CONNECTED
                    session.isConnecting || session.isResuming -> JasperCastState.CONNECTING
                    else -> JasperCastState.DISCONNECTED
                }
        }
        return connectionStateSubject
    }

    /**
     * All MediaRouter work runs inside one UI dispatch, and the returned subject fills only once
     * that dispatch has run. Each route added, removed or changed callback re-asks the router
     * whether any route matches the selector, rather than tracking routes itself.
     */
    private fun createDevicesAvailablePublisher(cancellableManager: CancellableManager): Publisher<Boolean> {
        UIThreadDispatchQueue().dispatch {
            // Without a CastContext the EMPTY selector is used, so availability is computed
            // against an empty selector.
            val mergedSelector = getCastContext()?.mergedSelector ?: MediaRouteSelector.EMPTY
            val mediaRouterCallback =
                object : MediaRouter.Callback() {
                    override fun onRouteAdded(
                        router: MediaRouter,
                        route: MediaRouter.RouteInfo,
                    ) {
                        devicesAvailableSubject.value = getMediaRouter().isRouteAvailable(mergedSelector, 0)
                    }

                    override fun onRouteRemoved(
                        router: MediaRouter,
                        route: MediaRouter.RouteInfo,
                    ) {
                        devicesAvailableSubject.value = getMediaRouter().isRouteAvailable(mergedSelector, 0)
                    }

                    override fun onRouteChanged(
                        router: MediaRouter,
                        route: MediaRouter.RouteInfo,
                    ) {
                        devicesAvailableSubject.value = getMediaRouter().isRouteAvailable(mergedSelector, 0)
                    }
                }
            // CALLBACK_FLAG_REQUEST_DISCOVERY keeps the router actively scanning while this
            // callback is registered.
            getMediaRouter().addCallback(mergedSelector, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
            cancellableManager.add {
                getMediaRouter().removeCallback(mediaRouterCallback)
            }
            devicesAvailableSubject.value = getMediaRouter().isRouteAvailable(mergedSelector, 0)
        }
        return devicesAvailableSubject
    }

    /**
     * A fresh subject is returned for each subscription, and it emits a single Unit. Its only job
     * is to let switchMap move to the value subjects while the progress listener, at a 100 ms
     * interval, stays registered for the life of the subscription.
     */
    private fun createRemoteClientChangesPublisher(remoteMediaClient: RemoteMediaClient): Publisher<Unit> =
        ColdPublisher { cancellableManager ->
            UIThreadDispatchQueue().dispatch {
                remoteMediaClient.addProgressListener(this@AndroidCastService, 100L)
                cancellableManager.add {
                    remoteMediaClient.removeProgressListener(this@AndroidCastService)
                }
            }
            Publishers.behaviorSubject(Unit)
        }

    /**
     * Seeds the subject with approximateStreamPosition, so a new subscriber gets a position before
     * the first progress tick.
     */
    private fun createProgressPublisher(remoteMediaClient: RemoteMediaClient): Publisher<Long> =
        ColdPublisher {
            UIThreadDispatchQueue().dispatch {
                progressSubject.value = remoteMediaClient.approximateStreamPosition
            }
            remoteClientChanges.switchMap { progressSubject }
        }

    /**
     * The seed is 0 for live streams and streamDuration otherwise. Later ticks from
     * onProgressUpdated overwrite it with the duration the client reports.
     */
    private fun createDurationPublisher(remoteMediaClient: RemoteMediaClient): Publisher<Long> =
        ColdPublisher {
            UIThreadDispatchQueue().dispatch {
                durationSubject.value =
                    if (remoteMediaClient.isLiveStream) 0L else remoteMediaClient.streamDuration
            }
            remoteClientChanges.switchMap { durationSubject }
        }

    /**
     * Seeds the live epoch once, then relies on the remoteClientChanges subscription so that
     * onProgressUpdated keeps it current.
     */
    private fun createLiveDateEpochPublisher(): Publisher<Long> =
        ColdPublisher {
            updateLiveDateEpoch()
            remoteClientChanges.switchMap { liveDateEpochSubject }
        }

    /**
     * Registers a status callback that recomputes the audio track state from the current client,
     * then seeds the subject on the UI thread. distinctUntilChanged drops status updates that
     * leave the state unchanged.
     */
    private fun createAudioTrackStatePublisher(remoteMediaClient: RemoteMediaClient): Publisher<JasperTrackState> =
        ColdPublisher { cancellableManager ->
            val remoteMediaClientCallback =
                object : RemoteMediaClient.Callback() {
                    override fun onStatusUpdated() {
                        audioTrackStateSubject.value = getAudioTrackState()
                    }
                }
            UIThreadDispatchQueue().dispatch {
                remoteMediaClient.registerCallback(remoteMediaClientCallback)
                cancellableManager.add {
                    remoteMediaClient.unregisterCallback(remoteMediaClientCallback)
                }
                audioTrackStateSubject.value = getAudioTrackState()
            }
            // The shared audioTrackStateSubject is returned, so a value written by another
            // subscription's callback also reaches this subscriber.
            audioTrackStateSubject.distinctUntilChanged()
        }

    /**
     * Same pattern as the audio state, but for text tracks. setTextTrack also reads
     * textTrackStateSubject synchronously to decide whether a caption request is allowed.
     */
    private fun createTextTrackStatePublisher(remoteMediaClient: RemoteMediaClient): Publisher<JasperTrackState> =
        ColdPublisher { cancellableManager ->
            val remoteMediaClientCallback =
                object : RemoteMediaClient.Callback() {
                    override fun onStatusUpdated() {
                        textTrackStateSubject.value = getTextTrackState()
                    }
                }
            UIThreadDispatchQueue().dispatch {
                remoteMediaClient.registerCallback(remoteMediaClientCallback)
                cancellableManager.add {
                    remoteMediaClient.unregisterCallback(remoteMediaClientCallback)
                }
                textTrackStateSubject.value = getTextTrackState()
            }
            textTrackStateSubject.distinctUntilChanged()
        }

    /**
     * Here the callback object is created inside the dispatch, together with its registration and
     * the seeding read. Registration, unregistration and the first value therefore all happen on
     * the UI thread.
     */
    private fun createDescribedVideoTrackStatePublisher(remoteMediaClient: RemoteMediaClient): Publisher<JasperTrackState> =
        ColdPublisher { cancellableManager ->
            UIThreadDispatchQueue().dispatch {
                val remoteMediaClientCallback =
                    object : RemoteMediaClient.Callback() {
                        override fun onStatusUpdated() {
                            describedVideoTrackStateSubject.value = getDescribedVideoTrackState()
                        }
                    }
                remoteMediaClient.registerCallback(remoteMediaClientCallback)
                cancellableManager.add {
                    remoteMediaClient.unregisterCallback(remoteMediaClientCallback)
                }
                describedVideoTrackStateSubject.value = getDescribedVideoTrackState()
            }
            describedVideoTrackStateSubject.distinctUntilChanged()
        }

    /**
     * Rebuilds the whole track list on each status update. distinctUntilChanged relies on list
     * equality of the track objects to skip updates that change nothing.
     */
    private fun createPlayerTracksPublisher(remoteMediaClient: RemoteMediaClient): Publisher<List<JasperPlayerTrack>> =
        ColdPublisher { cancellableManager ->
            val remoteMediaClientCallback =
                object : RemoteMediaClient.Callback() {
                    override fun onStatusUpdated() {
                        playerTracksSubject.value = buildPlayerTracks()
                    }
                }
            UIThreadDispatchQueue().dispatch {
                remoteMediaClient.registerCallback(remoteMediaClientCallback)
                cancellableManager.add {
                    remoteMediaClient.unregisterCallback(remoteMediaClientCallback)
                }
                playerTracksSubject.value = buildPlayerTracks()
            }
            playerTracksSubject.distinctUntilChanged()
        }

    /**
     * The Cast.Listener is attached to the session handed in by wrapCastSession, and the subject
     * is seeded from that session's mute flag.
     */
    private fun createMutedPublisher(castSession: CastSession): Publisher<Boolean> =
        ColdPublisher { cancellableManager ->
            UIThreadDispatchQueue().dispatch {
                val castListener =
                    object : Cast.Listener() {
                        override fun onVolumeChanged() {
                            // On volume changes the mute flag is read from the current
                            // CastSession, not from the captured castSession.
                            mutedSubject.value = getCastContext()?.sessionManager?.currentCastSession?.isMute
                        }
                    }
                castSession.addCastListener(castListener)
                cancellableManager.add {
                    castSession.removeCastListener(castListener)
                }
                mutedSubject.value = castSession.isMute
            }
            mutedSubject
        }

    /**
     * The seed reads the passed client, but later updates read the current client. Both normally
     * refer to the same session.
     */
    private fun createPlayerStateCodePublisher(remoteMediaClient: RemoteMediaClient): Publisher<Int> =
        ColdPublisher { cancellableManager ->
            UIThreadDispatchQueue().dispatch {
                val remoteMediaClientCallback =
                    object : RemoteMediaClient.Callback() {
                        override fun onStatusUpdated() {
                            playerStateSubject.value = getRemoteMediaClient()?.playerState
                        }
                    }
                remoteMediaClient.registerCallback(remoteMediaClientCallback)
                cancellableManager.add {
                    remoteMediaClient.unregisterCallback(remoteMediaClientCallback)
                }
                playerStateSubject.value = remoteMediaClient.playerState
            }
            playerStateSubject.distinctUntilChanged()
        }

    /**
     * Clears the up-next prompt whenever the receiver's media metadata changes, and listens for
     * up-next messages from the receiver. A null client only skips the metadata callback: message
     * registration still happens.
     */
    private fun createUpNextPublisher(castSession: CastSession): Publisher<JasperCastUpNextItem> =
        ColdPublisher { cancellableManager ->
            val remoteMediaClientCallback =
                object : RemoteMediaClient.Callback() {
                    override fun onMetadataUpdated() {
                        upNextItemSubject.value = JasperCastUpNextItem.inactive
                    }
                }
            UIThreadDispatchQueue().dispatch {
                val remoteMediaClient = castSession.remoteMediaClient
                if (remoteMediaClient == null) {
                    JasperLogger.instance.log(
                        JasperLogger.LogLevel.ERROR,
                        TAG,
                        "Unexpected null remote media client while registering for next item",
                    )
                }
                remoteMediaClient?.registerCallback(remoteMediaClientCallback)
                // Registering the message callback also sends an up-next status request, so the
                // receiver reports any prompt that is already showing.
                castSession.registerUpNextMessageCallbacks()
            }
            // Cleanup removes the up-next message callback from whatever session is current when
            // cancellation runs, then unregisters the metadata callback from this session's
            // client.
            cancellableManager.add {
                stopUpNextMessageCallbacks()
                castSession.remoteMediaClient?.unregisterCallback(remoteMediaClientCallback)
            }
            // Written synchronously before the subject is returned, so each new subscriber starts
            // from inactive until the receiver replies.
            upNextItemSubject.value = JasperCastUpNextItem.inactive
            upNextItemSubject
        }

    /**
     * Listens on the skip namespace and asks the receiver for its current skip status. The subject
     * is reset to inactive first, so subscribers start with no skip button until a reply arrives.
     */
    private fun createSkipItemPublisher(castSession: CastSession): Publisher<JasperCastSkipItem> =
        ColdPublisher { cancellableManager ->
            castSession.registerSkipCallbacks()
            cancellableManager.add {
                cancelSkipCallbacks()
            }
            skipItemSubject.value = JasperCastSkipItem.inactive
            skipItemSubject
        }

    /**
     * Registers the mediastatus message handler, then returns the subject without resetting it,
     * unlike up-next and skip.
     */
    private fun createPlaybackEndedPublisher(castSession: CastSession): Publisher<Boolean> =
        ColdPublisher { cancellableManager ->
            castSession.registerMediaStatusCallbacks()
            cancellableManager.add {
                removeMediaStatusCallbacks()
            }
            playbackEndedSubject
        }

    /**
     * The handler writes the deserialized track list on every message, and distinctUntilChanged
     * hides repeats of an identical list.
     */
    private fun createExtraAudioTracksPublisher(castSession: CastSession): Publisher<List<JasperCastExtraAudioTrack>> =
        ColdPublisher { cancellableManager ->
            castSession.registerExtraAudioCallbacks()
            cancellableManager.add {
                cancelExtraAudioCallbacks()
            }
            extraAudioTracksSubject.distinctUntilChanged()
        }

    /**
     * Parses the customData string on every status update and once at subscription. Unregistration
     * is posted to the UI thread because cleanup can run on any thread.
     */
    private fun createCastContentItemPublisher(remoteMediaClient: RemoteMediaClient): Publisher<JasperCastContentItem> =
        ColdPublisher { cancellableManager ->
            val remoteMediaClientCallback =
                object : RemoteMediaClient.Callback() {
                    override fun onStatusUpdated() {
                        // When there is no client, MediaInfo or customData, the update is skipped
                        // and the previous item stays. A string that
                        // JasperCastContentItem.deserialize rejects writes its null result.
                        getRemoteMediaClient()?.mediaInfo?.customData?.toString()?.let { customData ->
                            castContentItemSubject.value = parseCastContentItem(customData)
                        }
                    }
                }
            UIThreadDispatchQueue().dispatch {
                remoteMediaClient.registerCallback(remoteMediaClientCallback)
                remoteMediaClient.mediaInfo?.customData?.toString()?.let { customData ->
                    castContentItemSubject.value = parseCastContentItem(customData)
                }
            }
            cancellableManager.add {
                UIThreadDispatchQueue().dispatch {
                    remoteMediaClient.unregisterCallback(remoteMediaClientCallback)
                }
            }
            castContentItemSubject
        }

    /**
     * Tracks isLiveStream on every status update and seeds it once. Like the content item,
     * unregistration is dispatched to the UI thread.
     */
    private fun createIsLivePublisher(remoteMediaClient: RemoteMediaClient): Publisher<Boolean> =
        ColdPublisher { cancellableManager ->
            val remoteMediaClientCallback =
                object : RemoteMediaClient.Callback() {
                    override fun onStatusUpdated() {
                        isLiveSubject.value = getRemoteMediaClient()?.isLiveStream
                    }
                }
            UIThreadDispatchQueue().dispatch {
                remoteMediaClient.registerCallback(remoteMediaClientCallback)
                isLiveSubject.value = remoteMediaClient.isLiveStream
            }
            cancellableManager.add {
                UIThreadDispatchQueue().dispatch {
                    remoteMediaClient.unregisterCallback(remoteMediaClientCallback)
                }
            }
            isLiveSubject
        }

    /**
     * All nine session callbacks do the same thing: they read the friendly name of whatever
     * session is current, not of the session passed to the callback. The name becomes an empty
     * string once no session exists.
     */
    @Suppress("LongMethod")
    private fun createDeviceFriendlyNamePublisher(cancellableManager: CancellableManager): Publisher<String> {
        val sessionManagerListener =
            object : SessionManagerListener<CastSession> {
                override fun onSessionStarting(session: CastSession) {
                    deviceFriendlyNameSubject.value = getCastDeviceName()
                }

                override fun onSessionStarted(
                    session: CastSession,
                    sessionId: String,
                ) {
                    deviceFriendlyNameSubject.value = getCastDeviceName()
                }

                override fun onSessionStartFailed(
                    session: CastSession,
                    error: Int,
                ) {
                    deviceFriendlyNameSubject.value = getCastDeviceName()
                }

                override fun onSessionEnding(session: CastSession) {
                    deviceFriendlyNameSubject.value = getCastDeviceName()
                }

                override fun onSessionEnded(
                    session: CastSession,
                    error: Int,
                ) {
                    deviceFriendlyNameSubject.value = getCastDeviceName()
                }

                override fun onSessionResuming(
                    session: CastSession,
                    sessionId: String,
                ) {
                    deviceFriendlyNameSubject.value = getCastDeviceName()
                }

                override fun onSessionResumed(
                    session: CastSession,
                    wasSuspended: Boolean,
                ) {
                    deviceFriendlyNameSubject.value = getCastDeviceName()
                }

                override fun onSessionResumeFailed(
                    session: CastSession,
                    error: Int,
                ) {
                    deviceFriendlyNameSubject.value = getCastDeviceName()
                }

                override fun onSessionSuspended(
                    session: CastSession,
                    reason: Int,
                ) {
                    deviceFriendlyNameSubject.value = getCastDeviceName()
                }
            }
        sessionManagerListener.addSessionManagerListener()
        cancellableManager.add {
            sessionManagerListener.removeSessionManagerListener()
        }
        // Seeds the name on the UI thread after the listener is added, so a subscriber gets the
        // current device name without waiting for a session event.
        UIThreadDispatchQueue().dispatch {
            deviceFriendlyNameSubject.value = getCastDeviceName()
        }
        return deviceFriendlyNameSubject
    }

    /**
     * Public so it can be called from outside as well as from the tracks publisher. It converts
     * each text, audio and video MediaTrack of the loaded media into a JasperPlayerTrack, skips
     * other types, and returns an empty list when nothing is loaded.
     */
    @Suppress("UndocumentedPublicFunction")
    fun buildPlayerTracks(): List<JasperPlayerTrack> {
        val tracks =
            mutableListOf<JasperPlayerTrack>().apply {
                getRemoteMediaClient()?.mediaInfo?.mediaTracks?.forEach { trackInfo ->
                    when (trackInfo.type) {
                        MediaTrack.TYPE_TEXT -> {
                            // A missing language becomes "und", the ISO 639 code for undetermined,
                            // and the id is kept as the string form of the Cast id so selection
                            // can match it later.
                            add(
                                JasperPlayerTrack.Text(
                                    language = trackInfo.language ?: "und",
                                    trackId = trackInfo.id.toString(),
                                    mimeType = trackInfo.contentType,
                                    isWebVTT = isWebVTT(trackInfo.contentType),
                                    subtitleType = JasperPlayerSubtitleType.REGULAR_TEXT_TRACK,
                                ),
                            )
                        }
                        // Only the first role is kept. isDescribedVideo follows the role check,
                        // and isSurroundSound is always false for cast tracks.
                        MediaTrack.TYPE_AUDIO -> {
                            add(
                                JasperPlayerTrack.Audio(
                                    language = trackInfo.language ?: "und",
                                    role = trackInfo.roles?.firstOrNull(),
                                    isDescribedVideo = trackInfo.isDolbyVision(),
                                    isSurroundSound = false,
                                    trackId = trackInfo.id.toString(),
                                ),
                            )
                        }
                        MediaTrack.TYPE_VIDEO -> {
                            add(
                                JasperPlayerTrack.Video(
                                    language = trackInfo.language ?: "und",
                                    trackId = trackInfo.id.toString(),
                                ),
                            )
                        }
                        else -> Unit
                    }
                }
            }

        // The raw list goes through filterDuplicateAndInvalidTracks before it is returned, so the
        // output can be shorter than the number of MediaTracks.
        return filterDuplicateAndInvalidTracks(tracks)
    }

    // Audio tracks whose roles contain "dv" are described video tracks
    private fun MediaTrack.isDolbyVision(): Boolean {
        // The match is case-insensitive and by substring, so a role "DV-audio" counts. Null roles
        // give false.
        val isDolbyVisionAudioTrack = roles?.any { it.lowercase().contains("dv") }
        return isDolbyVisionAudioTrack ?: false
    }

    /**
     * Every lookup starts again from the Context, so nothing holds a CastContext, session or
     * client across calls.
     */
    private fun getCastContext(): CastContext? = context.castContext

    private fun getMediaRouter(): MediaRouter = MediaRouter.getInstance(context)

    /**
     * Returns null when there is no CastContext, no current session or no client, which is why
     * callers guard every use.
     */
    private fun getRemoteMediaClient() = getCastContext()?.sessionManager?.currentCastSession?.remoteMediaClient

    /**
     * Falls back to an empty string when there is no session or no device.
     */
    private fun getCastDeviceName(): String = getCastContext()?.sessionManager?.currentCastSession?.castDevice?.friendlyName.orEmpty()

    /**
     * Updates only for live streams with a loaded MediaInfo. It adds the approximate stream
     * position to startAbsoluteTime. For example, a start of 1_000_000 and a position of 30_000
     * give 1_030_000. Non-live content leaves the previous value unchanged.
     */
    private fun updateLiveDateEpoch() {
        UIThreadDispatchQueue().dispatch {
            val remoteMediaClient = getRemoteMediaClient()
            if (remoteMediaClient?.isLiveStream == true) {
                remoteMediaClient.mediaInfo?.let { mediaInfo ->
                    val liveStreamOffset = mediaInfo.startAbsoluteTime.plus(remoteMediaClient.approximateStreamPosition)
                    liveDateEpochSubject.value = liveStreamOffset
                }
            }
        }
    }

    /**
     * These extensions add and remove the listener on the UI thread. Removal is also posted, so it
     * runs after any add still waiting in the queue.
     */
    private fun SessionManagerListener<CastSession>.addSessionManagerListener() {
        UIThreadDispatchQueue().dispatch {
            getCastContext()?.sessionManager?.addSessionManagerListener(this, CastSession::class.java)
        }
    }

    private fun SessionManagerListener<CastSession>.removeSessionManagerListener() {
        UIThreadDispatchQueue().dispatch {
            getCastContext()?.sessionManager?.removeSessionManagerListener(this, CastSession::class.java)
        }
    }

    /**
     * Returns per-content subjects to their defaults before a new load. Text and described-video
     * states become None, the content item none, the player code 0, the skip and up-next items
     * inactive, playback-ended false and the extra tracks empty.
     */
    private fun resetState() {
        textTrackStateSubject.value = JasperTrackState.None
        describedVideoTrackStateSubject.value = JasperTrackState.None
        castContentItemSubject.value = JasperCastContentItem.none
        playerStateSubject.value = 0
        skipItemSubject.value = JasperCastSkipItem.inactive
        upNextItemSubject.value = JasperCastUpNextItem.inactive
        playbackEndedSubject.value = false
        extraAudioTracksSubject.value = emptyList()
    }

    // Content metadata
    private fun parseCastContentItem(customData: String): JasperCastContentItem? {
        // The image URL comes from the loaded metadata, not from customData. The first image is
        // used, and a blank URL is stored as null.
        val castItem = JasperCastContentItem.deserialize(customData)
        if (castItem != null) {
            val imageUrl = getRemoteMediaClient()?.mediaInfo?.metadata?.images?.firstOrNull()?.url
            castItem.imageUrl = imageUrl?.toString()?.takeIf { it.isNotBlank() }
        }
        return castItem
    }

    // Skip
    private fun CastSession.registerSkipCallbacks() {
        // The handler keeps the last valid skip item and ignores messages that fail to
        // deserialize. The status request is sent after the handler is set, so the reply cannot
        // arrive before it is in place.
        UIThreadDispatchQueue().dispatch {
            setMessageReceivedCallbacks("urn:x-cast:ca.zenvazo.vidi.cast.skip") { _, _, message ->
                val skipItem = JasperCastSkipItem.deserialize(message)
                if (skipItem != null) {
                    skipItemSubject.value = skipItem
                }
            }
            // Asks the receiver to report its current skip state.
            sendMessage("urn:x-cast:ca.zenvazo.vidi.cast.skip", """{"skip_status_request": "skipstatus"}""")
        }
    }

    private fun cancelSkipCallbacks() {
        UIThreadDispatchQueue().dispatch {
            getCastContext()?.sessionManager?.currentCastSession?.removeMessageReceivedCallbacks("urn:x-cast:ca.zenvazo.vidi.cast.skip")
        }
    }

    // Up next.
    private fun CastSession.registerUpNextMessageCallbacks() {
        // Follows the same handler-then-request order as the skip callbacks, this time on the
        // up-next namespace.
        UIThreadDispatchQueue().dispatch {
            setMessageReceivedCallbacks("urn:x-cast:ca.zenvazo.vidi.cast.upnext") { _, _, message ->
                val upNextItem = JasperCastUpNextItem.deserialize(message)
                if (upNextItem != null) {
                    upNextItemSubject.value = upNextItem
                }
            }
            sendMessage("urn:x-cast:ca.zenvazo.vidi.cast.upnext", """{"upnext_status_request": "upnextstatus"}""")
        }
    }

    /**
     * Works on the session current at cleanup time, so handlers registered on an earlier session
     * are not touched here.
     */
    private fun stopUpNextMessageCallbacks() {
        UIThreadDispatchQueue().dispatch {
            getCastContext()?.sessionManager?.currentCastSession?.removeMessageReceivedCallbacks("urn:x-cast:ca.zenvazo.vidi.cast.upnext")
        }
    }

    /**
     * Registers the fakeml handler and then asks the receiver for the extra tracks status. Each
     * reply replaces the whole list.
     */
    private fun CastSession.registerExtraAudioCallbacks() {
        UIThreadDispatchQueue().dispatch {
            setMessageReceivedCallbacks("urn:x-cast:ca.zenvazo.vidi.cast.fakeml") { _, _, message ->
                JasperLogger.instance.d(TAG, "Received extra audio tracks message: $message")
                extraAudioTracksSubject.value = JasperCastExtraAudoTracks.deserialize(message)
            }

            sendMessage("urn:x-cast:ca.zenvazo.vidi.cast.fakeml", """{"extraTracksStatus": true}""")
        }
    }

    private fun cancelExtraAudioCallbacks() {
        UIThreadDispatchQueue().dispatch {
            getCastContext()?.sessionManager?.currentCastSession?.removeMessageReceivedCallbacks("urn:x-cast:ca.zenvazo.vidi.cast.fakeml")
        }
    }

    /**
     * Only deserializable messages change the flag. Its value is copied from isPlaybackEnded, so
     * the receiver can also send it back to false.
     */
    private fun CastSession.registerMediaStatusCallbacks() {
        UIThreadDispatchQueue().dispatch {
            setMessageReceivedCallbacks("urn:x-cast:ca.zenvazo.vidi.cast.mediastatus") { _, _, message ->
                val playbackEnded = JasperCastPlaybackEnded.deserialize(message)
                if (playbackEnded != null) {
                    playbackEndedSubject.value = playbackEnded.isPlaybackEnded
                }
            }
        }
    }

    private fun removeMediaStatusCallbacks() {
        UIThreadDispatchQueue().dispatch {
            getCastContext()?.sessionManager?.currentCastSession?.removeMessageReceivedCallbacks("urn:x-cast:ca.zenvazo.vidi.cast.mediastatus")
        }
    }

    /**
     * Returns None when the loaded media has no audio tracks. Otherwise toTrackState reports the
     * first audio track found in activeTrackIds as active, or the first audio track as inactive.
     */
    private fun getAudioTrackState(): JasperTrackState {
        val audioTracks =
            getRemoteMediaClient()
                ?.mediaInfo
                ?.mediaTracks
                ?.filter { it.type == MediaTrack.TYPE_AUDIO }
                ?.ifEmpty { null }
                ?: return JasperTrackState.None

        // activeTrackIds is re-read from the current client for each candidate track. A null
        // status counts as not active.
        val activeTrack = audioTracks.firstOrNull { getRemoteMediaClient()?.mediaStatus?.activeTrackIds?.contains(it.id) == true }
        return activeTrack.toTrackState(audioTracks)
    }

    /**
     * Example: text tracks 3 and 4 with active ids [1, 4] give Available("4", true), while active
     * ids [1] give Available("3", false).
     */
    private fun getTextTrackState(): JasperTrackState {
        val textTracks =
            getRemoteMediaClient()
                ?.mediaInfo
                ?.mediaTracks
                ?.filter { it.type == MediaTrack.TYPE_TEXT }
                ?.ifEmpty { null }
                ?: return JasperTrackState.None

        val activeTrack = textTracks.firstOrNull { getRemoteMediaClient()?.mediaStatus?.activeTrackIds?.contains(it.id) == true }
        return activeTrack.toTrackState(textTracks)
    }

    /**
     * Unlike the audio and text states, only the first described-video audio track is considered,
     * and its own active flag is reported. Media with no such track gives None.
     */
    private fun getDescribedVideoTrackState(): JasperTrackState {
        val describedVideoTrack =
            getRemoteMediaClient()
                ?.mediaInfo
                ?.mediaTracks
                ?.firstOrNull { it.type == MediaTrack.TYPE_AUDIO && it.isDolbyVision() }
                ?: return JasperTrackState.None

        val isActive = getRemoteMediaClient()?.mediaStatus?.activeTrackIds?.contains(describedVideoTrack.id) == true
        return JasperTrackState.Available(describedVideoTrack.id.toString(), isActive)
    }

    /**
     * An active track yields Available with true. Otherwise the first listed track yields
     * Available with false, and an empty list yields None.
     */
    private fun MediaTrack?.toTrackState(tracks: List<MediaTrack>): JasperTrackState =
        when {
            this != null -> JasperTrackState.Available(id.toString(), true)
            else -> tracks.firstOrNull()?.id?.toString()?.let { JasperTrackState.Available(it, false) } ?: JasperTrackState.None
        }
}
