package ca.zenvazo.jasper.common

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.AdsMediaSource

import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.common.player.PlayerDataSource
import ca.zenvazo.jasper.common.ui.JasperPlayerViewInterface
import ca.zenvazo.jasper.common.utils.isAndroidTv
import ca.zenvazo.jasper.common.utils.launchOnMain
import ca.zenvazo.jasper.player.JasperCSAIPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.randomUUID

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.UiElement
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@OptIn(UnstableApi::class)
@Instrumented
class CSAIPlayerWrapperDelegate(jasperPlayerView: JasperPlayerViewInterface) : JasperCSAIPlatformPlayer {
    private val playerView = jasperPlayerView

    /**
     * Starts true so the first ads load registers obstructions.
     */
    private var obstructionsPending = true

    private val context = jasperPlayerView.playerViewContext

    lateinit var playerWrapper: AndroidPlayerWrapper

    private var adsLoader: ImaAdsLoader? = null
    private val adsLoaderBuilder = ImaAdsLoader.Builder(context)

    private val currentTimeMs = Publishers.behaviorSubject<Long>(0)
    private val durationMs = Publishers.behaviorSubject<Long>(0)

    /**
     * Repeated identical times or durations are not re-emitted.
     */
    override val csaiAdCurrentTime = currentTimeMs.distinctUntilChanged()
    override val csaiAdDuration = durationMs.distinctUntilChanged()
    override val csaiAdPosition = Publishers.behaviorSubject(0)
    override val csaiAdClickThroughUrl = Publishers.behaviorSubject("")
    override val csaiAdBreakTotalAds = Publishers.behaviorSubject(0)
    override val csaiAdBreaks = Publishers.behaviorSubject<List<JasperAdBreak>>(listOf())
    override val csaiCurrentAdContent = Publishers.behaviorSubject<JasperAdContent>(JasperAdContent.noCSAIAd)
    override val csaiAdEvent = Publishers.behaviorSubject<JasperAdEvent>()

    private val cancellableManager = CancellableManager()

    internal var imaPlayer: IMAExoPlayer? = null
    private var skipPreviousAdBreaks = false

    /**
     * Ad states map back to their content counterparts. Any other state is left as it is.
     */
    internal fun onAdsFinishedPlaying() {
        when (playerWrapper.playerState.value) {
            JasperPlayerState.PLAYING_AD ->  JasperPlayerState.PLAYING
            JasperPlayerState.PAUSED_AD -> JasperPlayerState.PAUSED
            JasperPlayerState.BUFFERING_AD -> JasperPlayerState.BUFFERING
            else -> null
        }?.let { playerWrapper.playerState.value = it }

        // Re-applies the current speed and mute values once after ads end. destroyAds cancels
        // these callbacks if they are still pending.
        Promise.from(playerWrapper.playbackSpeedFactor, cancellableManager)
            .onSuccess { speed -> setPlaybackSpeedOnPlayer(speed) }

        Promise.from(playerWrapper.isMuted, cancellableManager)
            .onSuccess { isMuted -> onMuteChanged(isMuted) }
    }

    private fun setPlaybackSpeedOnPlayer(speed: Float) {
        this.playerWrapper.setPlaybackSpeed(speed, true)
    }

    private fun onMuteChanged(isMuted: Boolean) {
        // Only unmuting restores full volume here. A muted state changes nothing.
        if (!isMuted) {
            context.launchOnMain { imaPlayer?.player?.volume = 1.0f }
        }
    }

    internal fun onAdsInitialized() {
        JasperLogger.instance.d("CSAIPlayerWrapperDelegate", "onAdsInitialized")
    }

    internal fun onAdsLoaded() {
        JasperLogger.instance.d("CSAIPlayerWrapperDelegate", "onAdsLoaded")
        // Registration runs once per ads source. The flag is cleared even when no ad container
        // exists and nothing was registered.
        if (obstructionsPending) {
            JasperLogger.instance.d("CSAIPlayerWrapperDelegate", "registering friendly obstructions")
            registerFriendlyObstructions()
            obstructionsPending = false
        }
    }

    private fun registerFriendlyObstructions() {
        this.adsLoader?.adDisplayContainer?.let { adDisplayContainer ->
            val imaSDKFactory = ImaSdkFactory.getInstance()
            playerView.registerFriendlyObstructions(adDisplayContainer, imaSDKFactory)
        } ?: kotlin.run {
            JasperLogger.instance.d("CSAIPlayerWrapperDelegate", "Ad Container is nil")
        }
    }

    private fun resetAdsLoader() {
        this.adsLoader?.release()
        this.imaPlayer?.player?.let {
            adsLoader?.setPlayer(it)
        }
    }

    override fun destroyAds() {
        // Pending promise callbacks are cancelled before teardown so they cannot touch the player
        // afterwards.
        cancellableManager.cancel()

        // The player is detached before the loader is released. Clearing the reference turns later
        // adsLoader?. calls into no-ops.
        UIThreadDispatchQueue().dispatch {
            this.adsLoader?.setPlayer(null)
            this.adsLoader?.release()
            this.adsLoader = null
        }
    }

    override fun discardAdBreak() {
        return
    }

    fun getAdsMediaSource(
        dataSource: PlayerDataSource,
        contentMediaSource: MediaSource,
        imaParameters: JasperIMAParameters?
    ): AdsMediaSource? = this.imaPlayer?.let { player ->
        imaParameters?.adTag?.let { adTag ->
            dataSource.createAdsMediaSource(
                contentMediaSource = contentMediaSource,
                adMediaSourceFactory = player.mediaSourceFactory,
                adTag = adTag,
                adsLoader = player.imaAdsLoader,
                adViewProvider = player.adViewProvider,
                sessionId = randomUUID()
            ).also {
                // Re-arms registration so the next onAdsLoaded registers obstructions for this new
                // source. Returns null, leaving the flag as it was, when there is no player or no
                // ad tag.
                obstructionsPending = true
            }
        }
    }

    /*
        Public Ad API
     */
    @OptIn(UnstableApi::class)
    fun getCSAICapableExoPlayer(
        uiLanguage: JasperUILanguage,
        imaParameters: JasperIMAParameters?,
        shouldSkipPreviousAdBreaks: Boolean,
        advertisingConfiguration: JasperBrandAdvertisingConfiguration?,
        playerBuilder: ExoPlayer.Builder
    ): ExoPlayer {
        val imaSDKFactory = ImaSdkFactory.getInstance()
        val imaSdkSettings = imaSDKFactory.createImaSdkSettings()

        // IMA SDK settings
        imaSdkSettings.language = uiLanguage.code
        imaParameters?.publisherProvidedIdentifier?.let { ppid ->
            imaSdkSettings.setPpid(ppid)
        }
        // playerWrapper is lateinit and must be assigned before this call, or the access throws.
        val exoPlayerAdEventListener = ExoPlayerAdEventListener(
            jasperPlayerView = playerView,
            currentAdContent = this.csaiCurrentAdContent,
            playerState = playerWrapper.playerState,
            adEvent = this.csaiAdEvent,
            adCurrentTime = this.currentTimeMs,
            adDuration = this.durationMs,
            adBreakTotalAds = this.csaiAdBreakTotalAds,
            adPosition = this.csaiAdPosition,
            analyticsTelemetryEvent = playerWrapper.analyticsTelemetryEvent,
            onAdsInitialized = ::onAdsInitialized,
            syncPlayerState = ::onAdsFinishedPlaying,
            onAdsLoaded = ::onAdsLoaded,
            imaParameters = imaParameters,
        )
        skipPreviousAdBreaks = shouldSkipPreviousAdBreaks
        // The builder is a field reused on every call, so anything set earlier, such as the TV UI
        // elements or the bitrate cap, carries over to later loaders unless overwritten.
        adsLoaderBuilder
            .setImaSdkSettings(imaSdkSettings)
            .setAdEventListener(exoPlayerAdEventListener)
            .setAdErrorListener(exoPlayerAdEventListener)
            .setVideoAdPlayerCallback(exoPlayerAdEventListener)
            .setPlayAdBeforeStartPosition(!shouldSkipPreviousAdBreaks)

        if (context.isAndroidTv()) {
            adsLoaderBuilder.setAdUiElements(setOf(UiElement.AD_ATTRIBUTION))
        }

        advertisingConfiguration
            ?.videoAd?.csai?.ima?.renderingSettings
            ?.let { renderingSettings ->
                renderingSettings.maximumBitrateInKbps?.let {
                    // The config is in kbps and IMA expects bps, so 2500 becomes 2_500_000. Values
                    // above 2_147_483 do not fit in an Int.
                    adsLoaderBuilder.setMaxMediaBitrate(it.toInt() * 1000)
                }

                renderingSettings.mediaLoadTimeoutInMilliseconds?.let {
                    adsLoaderBuilder.setMediaLoadTimeoutMs(it.toInt())
                }

                renderingSettings.vastLoadTimeoutInMilliseconds?.let {
                    adsLoaderBuilder.setVastLoadTimeoutMs(it.toInt())
                }
            }

        // Build only after every builder setting above has been applied.
        adsLoader = adsLoaderBuilder.build()

        imaPlayer = IMAExoPlayer(
            context = context,
            imaAdsLoader = adsLoader as ImaAdsLoader,
            jasperPlayerView = playerView,
            playerBuilder = playerBuilder
        )

        return imaPlayer?.player as ExoPlayer
    }

    override fun setAdsVolume(volume: Double) {
        context.launchOnMain { imaPlayer?.player?.volume = volume.toFloat() }
    }

    override fun onAdEvent(event: JasperAdEvent) {
        playerView.onAdEvent(event)
    }

    override fun requestAdsWithCurrentAdRequest(playAdsAfterTimeInSeconds: Int) {
        return
    }

    fun unload() {
        resetAdsLoader()
    }

    fun updateAdBreaks(timeline: Timeline) {
        // An empty timeline leaves csaiAdBreaks unchanged rather than clearing it.
        if (timeline.isEmpty) return

        val window = Timeline.Window()
        val period = Timeline.Period()

        // without a player there is no current media item to inspect
        val currentMediaItem = imaPlayer?.player?.currentMediaItemIndex ?: return

        // setup state for the period within this current media item
        timeline.getWindow(currentMediaItem, window)

        // we bail out when the window duration is unknown
        if (window.durationUs == C.TIME_UNSET) return

        // Only the first period of the current window is read, so ad groups in any later period of
        // that window are not listed.
        timeline.getPeriod(window.firstPeriodIndex, period)

        val adBreaks: MutableList<JasperAdBreak> = ArrayList()
        for (adGroupIndex in 0 until period.adGroupCount) {
            val adGroupTimeInWindowUs = period.getAdGroupTimeUs(adGroupIndex)

            // Offsets are relative to the window. For example, a period at 0 µs with a group at
            // 30_000_000 µs gives an offset of 30_000 ms.
            val totalPeriodTimeUs = period.positionInWindowUs + adGroupTimeInWindowUs

            val offsetMs: Long = Util.usToMs(totalPeriodTimeUs)

            // IMA marks a pre-roll with group time 0 and a post-roll with C.TIME_END_OF_SOURCE.
            // Every other position counts as a mid-roll.
            val adBreakType = when (adGroupTimeInWindowUs) {
                0L -> JasperAdBreakType.PRE_ROLL
                C.TIME_END_OF_SOURCE -> JasperAdBreakType.POST_ROLL
                else -> JasperAdBreakType.MID_ROLL
            }
            val newAdBreak = JasperAdBreak(
                timestampInMilliseconds = offsetMs,
                type = adBreakType
            )

            adBreaks.add(newAdBreak)
        }
        // The whole list is replaced on each call. A period with no ad groups publishes an empty
        // list.
        csaiAdBreaks.value = adBreaks
    }

    companion object
}
