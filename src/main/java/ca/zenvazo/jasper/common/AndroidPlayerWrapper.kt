/*
 * Adapts a Media3 ExoPlayer to the platform player interfaces. Player state is exposed as behavior
 * subjects that the event listener, tracks helper and position tracker write into. Playback starts
 * in setPlaybackInformation or setOfflinePlaybackInformation, which call buildPlayer. buildPlayer
 * reuses or rebuilds the ExoPlayer on the main thread, then invokes a callback that hands media
 * source setup to AndroidMediaSourceConfigurator together with the caller's completion. Most
 * ExoPlayer calls are posted through launchOnMain, and ad work is forwarded to the CSAI delegate.
 * destroy cancels subscriptions first and releases the player on the UI dispatch queue.
 */
package ca.zenvazo.jasper.common

import android.content.Context
import android.media.session.PlaybackState
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.advertising.impl.JasperAdExclusionRulesHelper
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperContentBasedExclusionRule
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperBrandPlayerStreamingControlErrorStrategyConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.JasperResolvedBrandPlayerStreamingControlBufferingConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.JasperBrandPlayerStreamingControlAndroidBufferingConfiguration
import ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.android.JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.common.cast.JasperCaster
import ca.zenvazo.jasper.common.managers.AndroidMediaSessionManager
import ca.zenvazo.jasper.common.managers.AndroidPictureInPictureManager
import ca.zenvazo.jasper.common.player.DrmLevelManager
import ca.zenvazo.jasper.common.services.AndroidBrowserService
import ca.zenvazo.jasper.common.ui.JasperPlayerViewInterface
import ca.zenvazo.jasper.common.utils.AndroidHdrFormatDetector
import ca.zenvazo.jasper.common.utils.AndroidPlayerPositionTracker
import ca.zenvazo.jasper.common.utils.ErrorHandler
import ca.zenvazo.jasper.common.utils.MediaCodecErrorHandler
import ca.zenvazo.jasper.common.utils.launchOnMain
import ca.zenvazo.jasper.player.JasperPlaybackPerformanceRestrictions
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperCSAIPlatformPlayer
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
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperFontSizeMultiplier
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.JasperUnsupportedPlatformError
import ca.zenvazo.jasper.utils.randomUUID
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Clock
import kotlin.time.Instant
import org.reactivestreams.Publisher

/**
 * Player.Listener is implemented only for onCues. The wrapper registers itself on the ExoPlayer
 * only while captions are handled externally (see refreshListener); all other player events go
 * through ExoPlayerEventListener.
 */
@Instrumented
@OptIn(UnstableApi::class)
class AndroidPlayerWrapper private constructor(
    private val playerView: JasperPlayerViewInterface,
    private val drmLevelManager: DrmLevelManager,
    private val mediaCodecErrorHandler: MediaCodecErrorHandler,
    private val uiLanguagePublisher: Publisher<JasperUILanguage>,
    private val csaiDelegate: CSAIPlayerWrapperDelegate,
) : JasperPlatformPlayer,
    JasperCSAIPlatformPlayer,
    Player.Listener {

    /**
     * Public entry point: builds a CSAIPlayerWrapperDelegate for the same view, and the init block
     * gives that delegate a back reference to this wrapper.
     */
    constructor(
        jasperPlayerView: JasperPlayerViewInterface,
        drmLevelManager: DrmLevelManager,
        mediaCodecErrorHandler: MediaCodecErrorHandler,
        uiLanguage: Publisher<JasperUILanguage>,
    ) : this(
        jasperPlayerView,
        drmLevelManager,
        mediaCodecErrorHandler,
        uiLanguage,
        CSAIPlayerWrapperDelegate(jasperPlayerView),
    )

    /**
     * Given to the media source configurator and cancelled first in destroy, together with the two
     * managers below.
     */
    private val cancellableManagerProvider: CancellableManagerProvider = CancellableManagerProvider()
    private val cancellables: CancellableManager = CancellableManager()
    /**
     * Owns the subscriptions behind Promise.from calls and the error handler's work, so destroy
     * also cancels pending UI-language and cast-time promises.
     */
    private val promiseCancellables: CancellableManager = CancellableManager()
    private val errorHandler =
        ErrorHandler(JasperBootstrap.platformErrorUseCase, mediaCodecErrorHandler, promiseCancellables)
    /**
     * Taken from the view once; used for every launchOnMain call and to build the helper
     * components below.
     */
    private val context: Context = playerView.playerViewContext
    private val hdrFormatDetector = AndroidHdrFormatDetector(context, mediaCodecErrorHandler)
    private val pictureInPictureManager = AndroidPictureInPictureManager(context)
    /**
     * Media session transport controls are routed back to this wrapper's own play, pause and stop,
     * so they follow the same main-thread path as API calls.
     */
    private val mediaSessionManager = AndroidMediaSessionManager(context, ::play, ::pause, ::stop)

    private val mediaSourceConfigurator =
        AndroidMediaSourceConfigurator(context, drmLevelManager, errorHandler, csaiDelegate, cancellableManagerProvider)

    /**
     * Emits true only for CONNECTED; every other cast state maps to false.
     */
    override val isCasting = getCaster().castConnectionState.map { isConnected(it) }

    override val isAirplayAvailable = just(false)

    override val isAirplayStreaming = just(false)

    override val airplayExternalDisplay = Publishers.empty<String>()

    override val currentTime = Publishers.behaviorSubject(0L)

    /**
     * Starts at the current time. The nullable subject is what the event listener writes. Public
     * subscribers see it through filterNotNull, so a null is dropped and they keep the last real
     * date.
     */
    private val liveDateSubject = Publishers.behaviorSubject<Instant?>(Clock.System.now())

    override val liveDate = liveDateSubject.filterNotNull()

    override val chromecastCurrentTime = Publishers.behaviorSubject(0L)

    private val durationSubject = Publishers.behaviorSubject<JasperOptional<Long?>>(JasperOptional())

    /**
     * The same object as durationSubject, which ExoPlayerEventListener writes into, viewed with
     * the interface's element type.
     */
    @Suppress("UNCHECKED_CAST")
    override val duration = durationSubject as Publisher<JasperOptional<Long>>

    override val playerState = Publishers.behaviorSubject(JasperPlayerState.NOT_SET)

    override val isSeeking = Publishers.behaviorSubject(false)

    /**
     * Generated once per wrapper instance and returned as playerId, so it stays stable across
     * content loads and player rebuilds.
     */
    private val generatedPlayerId: String = randomUUID()

    override val isFullscreen = Publishers.behaviorSubject(false)

    override val analyticsTelemetryEvent = Publishers.behaviorSubject<JasperTelemetryEvent>()

    override val selectedAudioTrack = Publishers.behaviorSubject<JasperPlayerTrack.Audio>(JasperPlayerTrack.Audio.none)

    override val selectedTextTrack = Publishers.behaviorSubject<JasperPlayerTrack.Text>(JasperPlayerTrack.Text.unset)

    override val qualityLevels = Publishers.behaviorSubject<List<JasperQualityLevel>>(listOf())

    override val selectedQualityLevel = Publishers.behaviorSubject<JasperQualityLevel>()

    /**
     * Starts with an "und" video track. The nullable subject is handed to the tracks helper and
     * event listener; public subscribers get it with nulls filtered out.
     */
    private val selectedVideoTrackSubject =
        Publishers.behaviorSubject<JasperPlayerTrack.Video?>(JasperPlayerTrack.Video("und"))

    override val selectedVideoTrack = selectedVideoTrackSubject.filterNotNull()

    override val nativePlayer = Publishers.behaviorSubject<Any>()

    override val playbackSpeedFactor = Publishers.behaviorSubject(1.0f)

    override val playerTracks = Publishers.behaviorSubject<List<JasperPlayerTrack>>(listOf())

    override val manuallySelectedTextTrackLanguage: BehaviorSubject<JasperManualTVOSSelection<String>> =
        Publishers.behaviorSubject()

    override val manuallySelectedAudioTrack: BehaviorSubject<JasperManualTVOSSelection<JasperPlayerTrack.Audio>> =
        Publishers.behaviorSubject()

    override val isAutoPlayAllowed = Publishers.behaviorSubject(false)

    override val isPlaybackObscuredDueToInsufficientExternalProtection =
        Publishers.behaviorSubject(false)

    override val isPlayerAllowedToStartPlaying = Publishers.behaviorSubject(true)

    override val isMuted = Publishers.behaviorSubject(false)

    /**
     * Android-specific defaults: the minimum and maximum buffer are both 50 seconds, so the buffer
     * target is fixed. Playback starts after 2.5 s of buffer, resumes after 5 s following a
     * rebuffer, and uses a 0.75 fraction to the live edge.
     */
    override val defaultStreamingControlConfiguration = JasperStreamingControlConfiguration(
        JasperBrandPlayerStreamingControlErrorStrategyConfiguration(
            null,
            JasperBrandPlayerStreamingControlAndroidErrorStrategyConfiguration(null, null, 8000, 8000),
        ),
        JasperResolvedBrandPlayerStreamingControlBufferingConfiguration(
            null,
            JasperBrandPlayerStreamingControlAndroidBufferingConfiguration(
                bufferingFractionToLiveEdge = 0.75f,
                minimumBufferDurationInMilliseconds = 50_000,
                maximumBufferDurationInMilliseconds = 50_000,
                bufferForInitialPlaybackInMilliseconds = 2_500,
                bufferForPlaybackAfterRebufferingInMilliseconds = 5_000,
            ),
        ),
    )

    override val currentClosedCaptions = Publishers.behaviorSubject<List<String>>()

    /**
     * Delegates to the error handler's subject, so errors it reports, including MediaCodec ones,
     * surface here without extra wiring.
     */
    override val playerError: BehaviorSubject<JasperOptional<JasperPlatformPlayerError>>
        get() = errorHandler.playerError

    override val isPictureInPictureAvailable: BehaviorSubject<Boolean>
        get() = pictureInPictureManager.isPictureInPictureAvailable

    override val isPictureInPictureActive: BehaviorSubject<Boolean>
        get() = pictureInPictureManager.isPictureInPictureActive

    /**
     * The promise resolves only after unloadContent has run on the main thread. The
     * willLoadNewContentAfter flag is not consulted.
     */
    override fun unloadCurrentContentIfNeeded(willLoadNewContentAfter: Boolean): Promise<Unit> =
        Promise.create { resolve, _ -> unloadContent(resolve) }

    override fun requestAdsWithCurrentAdRequest(playAdsAfterTimeInSeconds: Int) =
        csaiDelegate.requestAdsWithCurrentAdRequest(playAdsAfterTimeInSeconds)

    override fun onContentMetadataChanged(contentMetadata: JasperContentMetadata) {
        mediaSessionManager.updateMetadata(contentMetadata)
    }

    override fun onPlaybackSessionEnded() = playerView.onPlaybackSessionEnded()
    override fun onUserInteraction(userInteraction: JasperUserInteraction) =
        playerView.onUserInteraction(userInteraction)

    override fun onCastStarted(
        timestampInMilliseconds: Long,
        playbackRequest: JasperPlaybackRequest?,
        onRestoreSession: (JasperPlaybackRequest, JasperPlaybackSessionContext) -> Unit,
    ) = Unit

    /**
     * Always removes before conditionally adding, so repeated calls leave the wrapper registered
     * at most once. Toggling external captions off therefore stops onCues updates.
     */
    private fun refreshListener(player: ExoPlayer) {
        context.launchOnMain {
            player.removeListener(this@AndroidPlayerWrapper)
            // Cues are only listened to when captions are rendered outside of the player view
            if (closedCaptionsHandledExternally) {
                player.addListener(this@AndroidPlayerWrapper)
            }
        }
    }

    /**
     * Replaces the previous ExoPlayerEventListener on the given player with a fresh one. The new
     * listener captures tracksHelper and isLiveContent as they are when the posted block runs, so
     * both must be set before buildPlayer calls this.
     */
    private fun attachListener(player: ExoPlayer) {
        context.launchOnMain {
            exoPlayerListener?.let {
                player.removeListener(it)
            }
            exoPlayerListener =
                ExoPlayerEventListener(
                    player,
                    playerState,
                    errorHandler,
                    durationSubject,
                    liveDateSubject,
                    selectedVideoTrackSubject,
                    tracksHelper,
                    isLiveContent,
                    csaiDelegate,
                )
            // Non-null here because it was assigned just above in the same main-thread block.
            player.addListener(exoPlayerListener!!)
        }
    }

    /**
     * The player and the shouldPreventPlayback flag are read when this runs, which is inside
     * buildPlayer's callback, after the player has been assigned.
     */
    private fun configureMediaSource(
        playbackInformation: JasperPlaybackInformation,
        imaParameters: JasperIMAParameters,
        bandwidthMeter: DefaultBandwidthMeter,
        playerWasPrepared: () -> Unit,
    ) {
        mediaSourceConfigurator.configureMediaSource(
            playbackInformation = playbackInformation,
            imaParameters = imaParameters,
            bandwidthMeter = bandwidthMeter,
            player = exoPlayer,
            preventPlayback = shouldPreventPlayback,
            playerWasPrepared = playerWasPrepared,
        )
    }

    /**
     * Offline counterpart: passes the download's data source factory, external caption source,
     * media item and DRM key set id straight to the configurator.
     */
    private fun configureOfflineMediaSource(
        playbackInformation: JasperPlaybackInformation,
        dataSourceFactory: DataSource.Factory,
        closedCaptionsDataSource: DataSource?,
        mediaItem: MediaItem,
        keySetId: ByteArray?,
        playerWasPrepared: () -> Unit,
    ) {
        mediaSourceConfigurator.configureOfflineMediaSource(
            playbackInformation = playbackInformation,
            dataSourceFactory = dataSourceFactory,
            closedCaptionsDataSource = closedCaptionsDataSource,
            mediaItem = mediaItem,
            keySetId = keySetId,
            player = exoPlayer,
            preventPlayback = shouldPreventPlayback,
            playerWasPrepared = playerWasPrepared,
        )
    }

    /**
     * Readable from outside, but assigned only in buildPlayer's main-thread block and cleared in
     * destroy.
     */
    var exoPlayer: ExoPlayer? = null
        private set
    var tracksHelper: ExoPlayerTracksHelper? = null
        private set
    private var exoPlayerListener: ExoPlayerEventListener? = null
    /**
     * Set from the manifest metadata before buildPlayer runs, and copied into each new
     * ExoPlayerEventListener.
     */
    private var isLiveContent = false
    /**
     * Stored by shouldPreventPlayback(value) and read only when the next media source is
     * configured, so changing it does not affect content already loaded.
     */
    private var shouldPreventPlayback = false
    private var positionTracker: AndroidPlayerPositionTracker? = null
    /**
     * Null until setMute is first called. It persists across player rebuilds so a new player
     * starts in the requested mute state.
     */
    private var pendingMute: Boolean? = null
    /**
     * The skip-previous-ad-breaks decision the current player was built with. buildPlayer rebuilds
     * the player when the new decision differs.
     */
    private var lastSkipPreviousAdBreaks: Boolean = false
    private var closedCaptionsHandledExternally: Boolean = false

    init {
        csaiDelegate.playerWrapper = this
    }

    /**
     * Converts the cap from kbps to bps for the quality level, for example 3000 kbps becomes
     * bandwidth 3,000,000. Nothing happens when the restriction flag is off or no tracks helper
     * exists yet.
     */
    private fun applyPerformanceRestrictions(performanceRestrictions: JasperPlaybackPerformanceRestrictions) {
        if (performanceRestrictions.restrictedByMaximumBitrate) {
            val level = JasperQualityLevel(bandwidth = performanceRestrictions.maximumBitrateInKbps * 1000)
            tracksHelper?.selectMaxQualityLevel(level)
        }
    }

    private fun getCaster() = JasperCaster.getInstance(context)

    /**
     * The whole sequence runs in one main-thread block. isSeeking is therefore true only inside
     * that block, and currentTime is set to the target right away. ExoPlayer's seekTo only
     * requests the seek, so completion runs before the seek has finished.
     */
    private fun seekWithParameters(
        timestampInMilliseconds: Long,
        parameters: SeekParameters,
        completion: () -> Unit,
    ) {
        context.launchOnMain {
            isSeeking.value = true
            exoPlayer?.setSeekParameters(parameters)
            exoPlayer?.seekTo(timestampInMilliseconds)
            currentTime.value = timestampInMilliseconds
            isSeeking.value = false
            completion.invoke()
        }
    }

    private fun isConnected(state: JasperCastState) = state == JasperCastState.CONNECTED

    /**
     * Order matters: the event listener is attached first, then the cue listener is refreshed.
     * Both are posted to main, so they run after the caller's current main-thread work.
     */
    private fun attachPlayer(player: ExoPlayer) {
        attachListener(player)
        refreshListener(player)
    }

    /**
     * Muting sets volume 0 and stops handling audio focus. Unmuting sets volume 1, which overrides
     * any level from setVolume, and handles audio focus again. With no player, only a debug log is
     * written.
     */
    private fun applyMute(muted: Boolean) {
        val player = exoPlayer
        if (player != null) {
            if (muted) {
                player.volume = 0f
                isMuted.value = true
            } else {
                player.volume = 1f
                isMuted.value = false
            }
            player.setAudioAttributes(AudioAttributes.DEFAULT, !muted)
        } else {
            JasperLogger.instance.d("AndroidPlayerWrapper", "Could not set mute, player is null")
        }
    }

    /**
     * Either reuses the current ExoPlayer or builds a new one, then invokes playerWasPrepared. On
     * reuse the callback runs on the caller's thread right away, while the listener attachment is
     * still queued on main. On rebuild it runs at the end of the main-thread block.
     */
    private fun buildPlayer(
        playbackInformation: JasperPlaybackInformation,
        uiLanguage: JasperUILanguage,
        advertisingConfiguration: JasperBrandAdvertisingConfiguration?,
        imaParameters: JasperIMAParameters?,
        mediaSourceFactory: MediaSource.Factory?,
        bandwidthMeter: DefaultBandwidthMeter?,
        playerWasPrepared: (() -> Unit)?,
    ) {
        // With no advertising configuration the chain yields null, which is passed through to
        // fromConfigValue.
        val rule =
            JasperContentBasedExclusionRule.fromConfigValue(
                advertisingConfiguration?.videoAd?.csai?.exclusionRules?.contentBased?.rule,
            )
        // Depends on both the configured rule and the start position. The result is baked into the
        // CSAI player, which is why a change forces a rebuild.
        val skipPreviousAdBreaks =
            JasperAdExclusionRulesHelper.shouldSkipPreviousAdBreaks(
                rule,
                playbackInformation.startPositionInSeconds,
            )

        val existingPlayer = exoPlayer
        // Example: a second load with the same rule and a start position giving the same skip
        // decision keeps the player. Only the listeners and performance restrictions are
        // refreshed.
        if (existingPlayer != null && skipPreviousAdBreaks == lastSkipPreviousAdBreaks) {
            attachPlayer(existingPlayer)
            applyPerformanceRestrictions(playbackInformation.performanceRestrictions)
            playerWasPrepared?.invoke()
            return
        }

        context.launchOnMain {
            // The old tracker is stopped before its player is released, so it no longer polls a
            // dead player.
            positionTracker?.stop()
            val streamingControlConfiguration = playbackInformation.streamingControlConfiguration
            val loadControl = AndroidLoadControlFactory.getLoadControl(streamingControlConfiguration)
            val trackSelector =
                AndroidTrackSelectorFactory(
                    context,
                    supportedHDRFormat,
                    mediaCodecErrorHandler,
                ).getTrackSelector(streamingControlConfiguration)
            // Extension decoders are preferred when present. Decoder fallback lets ExoPlayer try
            // another decoder if the first fails to initialise.
            val renderersFactory = DefaultRenderersFactory(context.applicationContext)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                .setEnableDecoderFallback(true)
            // Audio focus is handled unless a mute was requested: null or false gives true, and
            // true gives false. This matches what applyMute would set.
            val handleAudioFocus = !(pendingMute ?: false)
            val builder =
                ExoPlayer.Builder(context.applicationContext, renderersFactory)
                    .setLoadControl(loadControl)
                    .setTrackSelector(trackSelector)
                    .setSeekParameters(SeekParameters.CLOSEST_SYNC)
                    .setAudioAttributes(AudioAttributes.DEFAULT, handleAudioFocus)

            // Online loads supply a bandwidth meter and offline loads a media source factory.
            // Whichever is absent keeps ExoPlayer's builder default.
            bandwidthMeter?.let { builder.setBandwidthMeter(bandwidthMeter) }
            mediaSourceFactory?.let { mediaSourceFactory -> builder.setMediaSourceFactory(mediaSourceFactory) }

            // The previous player is released before the delegate builds its replacement from the
            // configured builder.
            exoPlayer?.release()
            exoPlayer =
                csaiDelegate.getCSAICapableExoPlayer(
                    uiLanguage = uiLanguage,
                    imaParameters = imaParameters,
                    shouldSkipPreviousAdBreaks = skipPreviousAdBreaks,
                    advertisingConfiguration = advertisingConfiguration,
                    playerBuilder = builder,
                )
            lastSkipPreviousAdBreaks = skipPreviousAdBreaks
            // A lambda rather than a value, so the codec error handler always reads the current
            // player field, even after later rebuilds or destroy.
            mediaCodecErrorHandler.player = { exoPlayer }
            // A fresh tracks helper is bound to the new track selector and wired to this wrapper's
            // track and quality subjects. It must exist before attachPlayer, because the event
            // listener captures it.
            tracksHelper =
                ExoPlayerTracksHelper(
                    trackSelector = trackSelector,
                    playerTracks = playerTracks,
                    selectedAudioTrack = selectedAudioTrack,
                    selectedTextTrack = selectedTextTrack,
                    selectedVideoTrack = selectedVideoTrackSubject,
                    qualityLevels = qualityLevels,
                    selectedQualityLevel = selectedQualityLevel,
                    mediaCodecErrorHandler = mediaCodecErrorHandler,
                )
            exoPlayer?.let { player ->
                attachPlayer(player)
            }
            // Applied after attaching so the new player and isMuted reflect the last setMute call
            // made before the player existed.
            pendingMute?.let { muted ->
                JasperLogger.instance.d("AndroidPlayerWrapper", "Set initial muted state to $muted")
                applyMute(muted)
            }
            // Published to nativePlayer and then given to the view, so the view renders the new
            // instance.
            nativePlayer.value = exoPlayer
            playerView.setPlayer(exoPlayer)
            // The tracker feeds currentTime, playerState and the media session from the player.
            // Its callback asks the current event listener to refresh the live date.
            positionTracker =
                AndroidPlayerPositionTracker(currentTime, playerState, mediaSessionManager) {
                    exoPlayerListener?.updateLiveDate()
                }
            positionTracker?.start(exoPlayer)
            applyPerformanceRestrictions(playbackInformation.performanceRestrictions)

            // Runs last, so the configurator receives a fully wired player with restrictions
            // applied.
            playerWasPrepared?.invoke()
        }
    }

    /**
     * Stops and empties the player without releasing it, so a later buildPlayer can reuse it.
     * Tracks and ads are reset first, and resolve runs last on main.
     */
    private fun unloadContent(resolve: (Unit) -> Unit) {
        context.launchOnMain {
            tracksHelper?.reset()
            csaiDelegate.unload()
            exoPlayer?.setPlayWhenReady(false)
            exoPlayer?.stop()
            exoPlayer?.clearMediaItems()
            resolve(Unit)
        }
    }

    override fun castContent(
        playbackRequest: JasperPlaybackRequest.Streaming,
        isLive: Boolean,
    ) {
        getCaster().cast(playbackRequest, isLive)
    }

    /**
     * Subscriptions are cancelled and DESTROYED is published right away. Player teardown is queued
     * on the UI dispatch queue, and onComplete runs only after the player is released and the
     * references are cleared.
     */
    override fun destroy(onComplete: (() -> Unit)?) {
        cancellableManagerProvider.cancel()
        cancellables.cancel()
        promiseCancellables.cancel()

        playerView.onContentChanged(null)
        playerState.value = JasperPlayerState.DESTROYED

        mediaSessionManager.release()
        positionTracker?.stop()

        UIThreadDispatchQueue().dispatch {
            csaiDelegate.destroyAds()
            exoPlayer?.removeListener(this)
            exoPlayer?.release()
            exoPlayer = null
            mediaSourceConfigurator.clear()
            tracksHelper = null
            onComplete?.invoke()
        }
    }

    override fun destroyAds() = csaiDelegate.destroyAds()

    override fun discardAdBreak() = csaiDelegate.discardAdBreak()

    override val csaiAdBreakTotalAds: Publisher<Int> get() = csaiDelegate.csaiAdBreakTotalAds
    override val csaiAdBreaks: Publisher<List<JasperAdBreak>> get() = csaiDelegate.csaiAdBreaks
    override val csaiAdClickThroughUrl: Publisher<String> get() = csaiDelegate.csaiAdClickThroughUrl
    override val csaiAdCurrentTime: Publisher<Long> get() = csaiDelegate.csaiAdCurrentTime
    override val csaiAdDuration: Publisher<Long> get() = csaiDelegate.csaiAdDuration
    override val csaiAdEvent: Publisher<JasperAdEvent> get() = csaiDelegate.csaiAdEvent
    override val csaiAdPosition: Publisher<Int> get() = csaiDelegate.csaiAdPosition
    override val csaiCurrentAdContent: Publisher<JasperAdContent?> get() = csaiDelegate.csaiCurrentAdContent
    /**
     * Built from the currentTime subject and tied to promiseCancellables, so destroy cancels it if
     * it is still pending.
     */
    override val initialCastTime: Promise<Long>
        get() = Promise.from(currentTime, promiseCancellables)

    override val playerId: String = generatedPlayerId

    /**
     * Evaluated on every access, and also read by buildPlayer when it builds the track selector.
     */
    override val supportedHDRFormat: JasperSupportedHDRFormat
        get() = hdrFormatDetector.getSupportedHDRFormat()

    /**
     * ERROR is published synchronously. The media session update is posted to main with the
     * current position, or 0 without a player. The return value is whatever the view reports.
     */
    override fun handleError(error: JasperPlayerError): Boolean {
        playerState.value = JasperPlayerState.ERROR
        context.launchOnMain {
            mediaSessionManager.setPlaybackState(
                PlaybackState.STATE_ERROR,
                exoPlayer?.currentPosition ?: 0,
                0f,
            )
        }
        return playerView.handleError(error)
    }

    override fun handleFloatTransition(isFloating: Boolean) {
        // Not used
    }

    override fun handleFullscreen() = playerView.handleFullscreen()
    override fun handleMultiplex() = playerView.handleMultiplex()
    override fun handleNavigateBack() = playerView.handleNavigateBack()
    override fun handleNavigationToSignIn() = playerView.handleNavigationToSignIn()
    override fun handleNavigationToSignInForUpNext(context: JasperUpNextContext) =
        playerView.handleNavigationToSignInForUpNext(context)

    override fun handleNavigationToSubscription(contentId: String) = playerView.handleNavigationToSubscription(contentId)
    /**
     * Produces a new publisher on each access, holding the cast API availability at that moment.
     */
    override val isCastingAvailable: Publisher<Boolean> get() =
        just(getCaster().isCastApiAvailable())

    override fun loadExternalTextTrack(manifestUrl: String): Promise<Unit> =
        Promise.reject(JasperUnsupportedPlatformError())

    override fun onAdClickThrough(
        fromButton: Boolean,
        url: String,
        insertionType: JasperAdInsertionType,
    ) {
        // Opens the URL the same way whatever the fromButton and insertionType values are.
        AndroidBrowserService(context).openUrl(url)
    }

    override fun onAdEvent(event: JasperAdEvent) {
        csaiDelegate.onAdEvent(event)
    }

    override fun onBookmark(
        contentId: String,
        timestampInSeconds: Int,
    ) = playerView.onBookmark(contentId, timestampInSeconds)

    override fun onContentChanged(contentMetadata: JasperContentMetadata?) {
        playerView.onContentChanged(contentMetadata?.toJasperContent())
    }

    override fun onControlsOverlayVisibilityChanged(isVisible: Boolean) =
        playerView.onControlsOverlayVisibilityChanged(isVisible)

    /**
     * Each cue's text is split into lines, each line is trimmed, and the lines are rejoined with
     * newlines. For example "  Hi \n there " becomes "Hi\nthere". Cues without text, such as
     * bitmap cues, are dropped. Only called while the wrapper is registered for external captions.
     */
    override fun onCues(cueGroup: CueGroup) {
        val cues =
            cueGroup.cues.mapNotNull { cue ->
                cue.text
                    ?.toString()
                    ?.lines()
                    ?.joinToString("\n") { it.trim() }
            }

        currentClosedCaptions.value = cues
    }

    override fun onPlaybackPositionChanged(positionInSeconds: Int) =
        playerView.onPlaybackPositionChanged(positionInSeconds)

    override fun onPlayerStateChanged(state: JasperPlayerState) = playerView.onPlayerStateChanged(state)

    /**
     * Also reports PAUSED to the media session with the player's position, or 0 without a player.
     */
    override fun pause() {
        context.launchOnMain {
            exoPlayer?.pause()
            mediaSessionManager.setPlaybackState(
                PlaybackState.STATE_PAUSED,
                exoPlayer?.currentPosition ?: 0,
                0f,
            )
        }
    }

    /**
     * Only forwards to the player; unlike pause and stop, no media session state is set here.
     */
    override fun play() {
        context.launchOnMain {
            exoPlayer?.play()
        }
    }

    /**
     * completion runs right after prepare is requested on main, not when the player reaches the
     * ready state.
     */
    override fun prepare(completion: () -> Unit) {
        context.launchOnMain {
            exoPlayer?.prepare()
            completion.invoke()
        }
    }

    /**
     * For a live stream ExoPlayer's default position is at the live edge, so this jumps to live
     * and resumes.
     */
    override fun resumeToLive() {
        context.launchOnMain {
            exoPlayer?.seekToDefaultPosition()
            exoPlayer?.play()
        }
    }

    override fun seekTo(
        timestampInMilliseconds: Long,
        completion: () -> Unit,
    ) {
        // CLOSEST_SYNC snaps to a nearby sync frame, which is faster but may land away from the
        // exact timestamp.
        seekWithParameters(timestampInMilliseconds, SeekParameters.CLOSEST_SYNC, completion)
    }

    override fun seekToPrecise(
        timestampInMilliseconds: Long,
        completion: () -> Unit,
    ) {
        // EXACT lands on the requested timestamp at the cost of decoding from the previous sync
        // frame.
        seekWithParameters(timestampInMilliseconds, SeekParameters.EXACT, completion)
    }

    override fun setAdsVolume(factor: Double) = csaiDelegate.setAdsVolume(factor)

    override fun setAirplayEnabled(enabled: Boolean) {
        // NA
    }

    override fun setAudioTrack(audioTrack: JasperPlayerTrack.Audio) {
        tracksHelper?.selectAudioTrack(audioTrack)
    }

    override fun setClosedCaptionsFontSize(
        fontSizeInPixel: Int,
        fontSizeMultiplier: JasperFontSizeMultiplier,
    ) = Unit

    /**
     * The flag is stored first so refreshListener reads the new value. Without a player, the flag
     * takes effect at the next attachPlayer.
     */
    override fun setClosedCaptionsHandledExternally(handledExternally: Boolean) {
        closedCaptionsHandledExternally = handledExternally
        playerView.closedCaptionHandledExternally(handledExternally)
        exoPlayer?.let { refreshListener(it) }
    }

    override fun setClosedCaptionsPosition(closedCaptionsPosition: JasperClosedCaptionsPosition) = Unit
    override fun setClosedCaptionsStyle(
        closedCaptionsStyle: JasperClosedCaptionsStyle,
        removeCaptionStyles: Boolean?,
    ) = Unit
    override fun setCustomInitialSegmentLimitEnabled(enabled: Boolean) = Unit

    override fun setInitialQualityLevel(videoQuality: JasperVideoQuality?) {
        //  Not used  on  Android
    }

    override fun setIsFullscreen(isFullscreen: Boolean) {
        this.isFullscreen.value = isFullscreen
    }

    override fun setVolume(volume: Int) {
        // Maps 0–100 to ExoPlayer's 0–1 scale, for example 40 becomes 0.4. A later unmute through
        // applyMute resets the volume to 1.
        context.launchOnMain { exoPlayer?.volume = volume / 100f }
    }

    override fun setMute(muted: Boolean) {
        // The value is always kept in pendingMute. buildPlayer applies it after attaching a new
        // player, and it also decides whether that player takes audio focus.
        pendingMute = muted
        // Without a player the value waits in pendingMute until buildPlayer applies it.
        if (exoPlayer == null) {
            return
        }
        context.launchOnMain {
            applyMute(muted)
        }
    }

    override fun setOfflinePlaybackInformation(
        playbackInformation: JasperPlaybackInformation,
        configuration: JasperConfigurationProvider,
        offlinePlaybackRequest: JasperPlaybackRequest.Offline,
        completion: () -> Unit,
    ) {
        // Initialises the media session before the player exists, with the start position in
        // milliseconds, for example 30 seconds becomes 30000.
        mediaSessionManager.setActive(true)
        isLiveContent = playbackInformation.manifestMetadata.isLive
        mediaSessionManager.setPlaybackState(
            PlaybackState.STATE_NONE,
            (playbackInformation.startPositionInSeconds * 1000).toLong(),
            0f,
        )
        mediaSessionManager.updateMetadata(playbackInformation.contentMetadata)

        val data = offlinePlaybackRequest.data
        // The media item and DRM key set id come from the stored download request. The media
        // source factory reads from the download's data source factory.
        val mediaItem = data.downloadRequest.toMediaItem()
        val keySetId = data.downloadRequest.keySetId
        val mediaSourceFactory = DefaultMediaSourceFactory(data.dataSourceFactory)

        // Offline loads build with a fixed English UI language, no advertising configuration, no
        // IMA parameters and no custom bandwidth meter.
        buildPlayer(
            playbackInformation,
            JasperUILanguage.EN,
            null,
            null,
            mediaSourceFactory,
            null,
        ) {
            configureOfflineMediaSource(
                playbackInformation,
                data.dataSourceFactory,
                data.externalClosedCaptionsDataSource,
                mediaItem,
                keySetId,
                completion,
            )
        }
    }

    override fun setPictureInPictureEnabled(enabled: Boolean) {
        playerView.setPictureInPictureEnabled(enabled)
    }

    override fun setPlaybackInformation(
        playbackInformation: JasperPlaybackInformation,
        imaParameters: JasperIMAParameters,
        advertisingConfiguration: JasperBrandAdvertisingConfiguration?,
        completion: () -> Unit,
    ) {
        // Same media session setup as the offline path before the player is built.
        mediaSessionManager.setActive(true)
        isLiveContent = playbackInformation.manifestMetadata.isLive
        mediaSessionManager.setPlaybackState(
            PlaybackState.STATE_NONE,
            (playbackInformation.startPositionInSeconds * 1000).toLong(),
            0f,
        )
        mediaSessionManager.updateMetadata(playbackInformation.contentMetadata)

        val playbackConfiguration = playbackInformation.streamingControlConfiguration?.playbackConfiguration
        val playbackAndroidConfiguration = playbackConfiguration?.android
        val bandwidthMeterBuilder = DefaultBandwidthMeter.Builder(context)

        // An initial bitrate estimate is applied only when ABR is enabled and an estimate is
        // configured; otherwise the meter keeps its own default.
        if (playbackAndroidConfiguration?.abr?.enabled == true) {
            playbackAndroidConfiguration
                .abr
                ?.defaultBandwidthEstimate
                ?.let { bandwidthMeterBuilder.setInitialBitrateEstimate(it) }
        }

        val bandwidthMeter = bandwidthMeterBuilder.build()

        // The player is built only once the UI language publisher has produced a value. The same
        // bandwidth meter is passed both to the builder and to the media source configuration.
        Promise.from(uiLanguagePublisher, promiseCancellables)
            .onSuccess {
                buildPlayer(
                    playbackInformation,
                    it,
                    advertisingConfiguration,
                    imaParameters,
                    null,
                    bandwidthMeter,
                ) {
                    configureMediaSource(
                        playbackInformation,
                        imaParameters,
                        bandwidthMeter,
                        completion,
                    )
                }
            }
    }

    override fun setPlaybackSpeed(
        speed: Float,
        overrideCurrent: Boolean,
    ) {
        // With overrideCurrent the speed is applied to the player without being published, so
        // playbackSpeedFactor keeps the previous user-facing value.
        if (!overrideCurrent) {
            playbackSpeedFactor.value = speed
        }

        context.launchOnMain {
            exoPlayer?.setPlaybackSpeed(speed)
        }
    }

    override fun setPlayerState(playerState: JasperPlayerState) {
        // Overwrites the published state directly; the listener and tracker may overwrite it again
        // on their next update.
        this.playerState.value = playerState
    }

    override fun setQualityLevel(qualityLevel: JasperQualityLevel) {
        // Used as a maximum, like the bitrate cap in applyPerformanceRestrictions. Ignored until a
        // player has been built.
        tracksHelper?.selectMaxQualityLevel(qualityLevel)
    }

    override fun setTextTrack(textTrack: JasperPlayerTrack.Text) {
        tracksHelper?.selectTextTrack(textTrack)
    }

    override fun setTvClosedCaptionsStyle(closedCaptionsStyle: JasperTvCaptionsStyleConfiguration) {
        playerView.configureTvClosedCaptionsStyle(closedCaptionsStyle)
    }

    override fun setUpNextDisabled(disabled: Boolean) = Unit

    override fun shouldPreventPlayback(value: Boolean) {
        shouldPreventPlayback = value
    }

    override fun startAirPlay() {
        // NA
    }

    override fun startPictureInPicture() {
        // The active flag mirrors whether the view actually entered picture-in-picture, so a
        // refused request publishes false.
        val isPictureInPictureStarted =
            playerView.startPictureInPicture()

        pictureInPictureManager.setIsPictureInPictureActive(isPictureInPictureStarted)
    }

    /**
     * Also reports STOPPED to the media session with the player's position, or 0 without a player.
     */
    override fun stop() {
        context.launchOnMain {
            exoPlayer?.stop()
            mediaSessionManager.setPlaybackState(
                PlaybackState.STATE_STOPPED,
                exoPlayer?.currentPosition ?: 0,
                0f,
            )
        }
    }

    override fun stopPictureInPicture() {
        pictureInPictureManager.setIsPictureInPictureActive(false)
    }

    companion object
}
