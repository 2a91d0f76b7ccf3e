/*
 * Hosts a media3 PlayerView in a ConstraintLayout and connects it to a JasperKorePlayer that is
 * set up through JasperKorePlayerEntryPoint. A host calls one of the configure overloads once.
 * Setup then runs through an entry point delegate built by the subclass, and when it completes,
 * the playback requests stored by configure are applied. Public control calls are forwarded to the
 * kore player, player events and navigation requests are sent to the registered listeners, and
 * pause ads are shown with the Google Mobile Ads SDK. destroy, which also runs on window detach
 * while destroyOnDetach is true, cancels setup work, releases both players and clears the setup
 * flag so configure can run again.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.annotation.OptIn
import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.advertising.JasperDisplayAdLoadingState
import ca.zenvazo.jasper.advertising.JasperDisplayAdData
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperAdZoneConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.common.AndroidPlayerWrapperFactory
import ca.zenvazo.jasper.common.JasperConfigurator
import ca.zenvazo.jasper.common.analytics.AndroidAnalyticsProvider
import ca.zenvazo.jasper.common.openmeasurement.AndroidOpenMeasurementService
import ca.zenvazo.jasper.common.player.AndroidPlatformServiceProvider
import ca.zenvazo.jasper.common.player.DrmLevelManager
import ca.zenvazo.jasper.common.player.JasperDrmLevel
import ca.zenvazo.jasper.common.utils.DisplayUtils
import ca.zenvazo.jasper.common.utils.MediaCodecErrorHandler
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.common.utils.pxToDp
import ca.zenvazo.jasper.common.utils.launchOnMain
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperKorePlayerEntryPoint
import ca.zenvazo.jasper.player.JasperKorePlayerEntryPointDelegate
import ca.zenvazo.jasper.player.JasperKorePlayerFactory
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerControls
import ca.zenvazo.jasper.player.JasperPlayerErrorListener
import ca.zenvazo.jasper.player.JasperPlayerEventListener
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlaylistManager
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperContent
import ca.zenvazo.jasper.player.models.JasperDeviceScreenSize
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModel
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModelNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperPauseAdOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStyle

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.initialization.AdapterStatus
import com.dralanor.trikot.http.exception.HttpRequestTimeoutException
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

import java.net.SocketException

import javax.net.ssl.SSLException

import kotlinx.atomicfu.atomic

/**
 * Abstract view base. Subclasses supply the concrete views and the overlay wiring hooks, while
 * this class owns setup, teardown, listener dispatch and pause ad loading.
 */
abstract class BaseJasperPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle),
    JasperPlayerViewInterface,
    JasperPlayerErrorListener,
    JasperPlayerControls,
    DefaultLifecycleObserver,
    JasperPlayerViewModelNavigationDelegate {
    abstract override val playerView: PlayerView
    /**
     * Its visibility decides, in showOrHideAdOverlay, whether a tap counts as a player interaction
     * or an overlay interaction.
     */
    abstract val playerAdOverlay: View
    /**
     * Container for the pause ad view. loadPauseAd adds and removes the ad view here and fades
     * this container in or out as the pause ad component's hidden flag changes.
     */
    abstract val pauseAdOverlay: ViewGroup
    /**
     * Applied as marginEnd of the ad view, whose layout params pin it to the end, top and bottom
     * of pauseAdOverlay.
     */
    abstract val pauseAdEndMargin: Int

    /**
     * Logs a warning when no kore player exists and returns JasperPlaylistManager.none instead of
     * null, so callers always get a manager.
     */
    override val playlistManager: JasperPlaylistManager
        get() {
            warnOnInternalVideoPlayerUnavailableForPublicAPI("playlistManager")
            return korePlayer?.playlistManager ?: JasperPlaylistManager.none
        }

    override val playerViewContext: Context = context
    /**
     * Null before creation and after destroy. Nearly every public control uses a safe call on it,
     * so calls made while it is null do nothing beyond the warning.
     */
    protected var korePlayer: JasperKorePlayer? = null
    /**
     * lateinit and assigned only in configure. destroy checks isInitialized before using it, so
     * destroying a view that was never configured does not throw.
     */
    protected lateinit var lifecycleOwnerWrapper: LifecycleOwnerWrapper
    /**
     * Derived on each read through the kore player, so it follows the player's lifetime and is
     * null whenever korePlayer is null.
     */
    protected val playerViewModel: JasperPlayerViewModel? get() = korePlayer?.viewModelController?.viewModel

    /**
     * Subclass factory for the setup delegate. The completion it receives is the wrapped one built
     * in configure, which applies the stored playback requests before calling the caller's
     * completion.
     */
    protected abstract fun createKorePlayerEntryPointDelegate(
        lifecycleOwner: LifecycleOwner,
        backendConfiguration: JasperBackendConfiguration,
        brandConfigurationOverride: JasperBrandConfiguration,
        analyticsInformation: JasperHostApplicationAnalyticsInformation?,
        customMetadataOverride: JasperCustomMetadata?,
        offline: Boolean,
        drmLevel: JasperDrmLevel?,
        completion: (() -> Unit)?
    ): JasperKorePlayerEntryPointDelegate

    /**
     * Copy-on-write list. add and remove replace the whole list, and every dispatch iterates the
     * list read at that moment. A listener added or removed during a dispatch therefore takes
     * effect from the next event.
     */
    private val playerEventListeners = atomic(listOf<JasperPlayerEventListener>())
    private var errorListener: JasperPlayerErrorListener? = null
    private var captionsStyleConfiguration: JasperTvCaptionsStyleConfiguration? = null
    /**
     * Guards against configuring twice. Set in configure and reset only by destroy.
     */
    private val alreadySetup = atomic(false)
    /**
     * Shared with the platform player wrapper created in createPlayer. Its level is updated there
     * and by the two-argument setPlaybackRequest.
     */
    private val drmLevelManager = DrmLevelManager()
    /**
     * Its onErrorFunction is pointed at the kore player's reloadAfterError once the player exists.
     * destroy also destroys it.
     */
    private val mediaCodecErrorHandler = MediaCodecErrorHandler()
    private val openMeasurementService = AndroidOpenMeasurementService(context)
    /**
     * The requests most recently given by configure or a setPlaybackRequest call.
     * applyPlaybackRequests reads this field only when setup completes, so later calls replace
     * what gets applied, and cleanUp sets it to null so nothing is applied.
     */
    private var playbackRequests: List<JasperPlaybackRequest>? = null
    /**
     * Duration in milliseconds for the pause ad overlay fades.
     */
    protected val overlayFadeDurationInMs = 150L
    /**
     * The one pause ad view currently in pauseAdOverlay. It is replaced on each load.
     */
    private var pauseAdView: AdManagerAdView? = null
    /**
     * A fresh instance is made on each configure, because destroy cancels the previous one and
     * setup needs a live manager.
     */
    private var cancellableManager = CancellableManager()
    protected var korePlayerEntryPointDelegate: JasperKorePlayerEntryPointDelegate? = null
    /**
     * Set only after the kore player reports destruction. It is run on the next window detach, and
     * only if destroyOnDetach is true.
     */
    private var pendingDetachCallback: (() -> Unit)? = null
    /**
     * When false, detaching from the window neither destroys the player nor runs a pending destroy
     * callback.
     */
    var destroyOnDetach: Boolean = true
    var isDestroyed: Boolean = false

    /**
     * Configures with no playback requests, so setup only creates the player and then calls
     * completion.
     */
    @UiThread
    fun configure(
        lifecycleOwner: LifecycleOwner,
        backendConfiguration: JasperBackendConfiguration,
        brandConfigurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
        analyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
        customMetadataOverride: JasperCustomMetadata? = null,
        drmLevel: JasperDrmLevel? = null,
        completion: (() -> Unit)? = null
    ) {
        this.configure(
            lifecycleOwner = lifecycleOwner,
            backendConfiguration = backendConfiguration,
            playbackRequests = emptyList(),
            brandConfigurationOverride = brandConfigurationOverride,
            analyticsInformation = analyticsInformation,
            customMetadataOverride = customMetadataOverride,
            drmLevel = drmLevel,
            completion = completion
        )
    }

    /**
     * Single-request convenience that wraps the request in a list.
     */
    @Suppress("unused")
    @UiThread
    fun configure(
        lifecycleOwner: LifecycleOwner,
        backendConfiguration: JasperBackendConfiguration,
        playbackRequest: JasperPlaybackRequest,
        brandConfigurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
        analyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
        customMetadataOverride: JasperCustomMetadata? = null,
        drmLevel: JasperDrmLevel? = null,
        completion: (() -> Unit)? = null
    ) {
        this.configure(
            lifecycleOwner = lifecycleOwner,
            backendConfiguration = backendConfiguration,
            playbackRequests = listOf(playbackRequest),
            brandConfigurationOverride = brandConfigurationOverride,
            analyticsInformation = analyticsInformation,
            customMetadataOverride = customMetadataOverride,
            drmLevel = drmLevel,
            completion = completion
        )
    }

    /**
     * Same as the main configure overload with initialContentId set to null.
     */
    @UiThread
    fun configure(
        lifecycleOwner: LifecycleOwner,
        backendConfiguration: JasperBackendConfiguration,
        playbackRequests: List<JasperPlaybackRequest>,
        brandConfigurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
        analyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
        customMetadataOverride: JasperCustomMetadata? = null,
        drmLevel: JasperDrmLevel? = null,
        completion: (() -> Unit)? = null
    ) {
        this.configure(
            lifecycleOwner = lifecycleOwner,
            backendConfiguration = backendConfiguration,
            playbackRequests = playbackRequests,
            initialContentId = null,
            brandConfigurationOverride = brandConfigurationOverride,
            analyticsInformation = analyticsInformation,
            customMetadataOverride = customMetadataOverride,
            drmLevel = drmLevel,
            completion = completion
        )
    }

    /**
     * Main setup entry point. It may be called only once between destroys. It resets the per-setup
     * state, registers for lifecycle events, creates the entry point delegate and starts player
     * setup.
     */
    @UiThread
    fun configure(
        lifecycleOwner: LifecycleOwner,
        backendConfiguration: JasperBackendConfiguration,
        playbackRequests: List<JasperPlaybackRequest>,
        initialContentId: String? = null,
        brandConfigurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
        analyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
        customMetadataOverride: JasperCustomMetadata? = null,
        drmLevel: JasperDrmLevel? = null,
        completion: (() -> Unit)? = null
    ) {
        // The lazy message block throws AlreadySetupException itself, so a second configure fails
        // with that exception and not with IllegalStateException.
        check(!alreadySetup.value) { throw AlreadySetupException() }

        cancellableManager = CancellableManager()
        this.playbackRequests = playbackRequests
        alreadySetup.value = true
        isDestroyed = false
        lifecycleOwnerWrapper = LifecycleOwnerWrapper(lifecycleOwner)

        // Observer registration is posted to the main thread and skipped if destroy runs before
        // the post executes. If the lifecycle is already resumed at that point, the replayed
        // onResume finds no kore player yet; createPlayer covers that case itself.
        context.launchOnMain {
            if (!isDestroyed) {
                lifecycleOwner.lifecycle.addObserver(this@BaseJasperPlayerView)
            }
        }

        // A single offline request puts the whole setup in offline mode. For example, one
        // streaming request plus one offline request gives offline = true.
        val offline = playbackRequests.any { it.isOffline }

        val delegate = createKorePlayerEntryPointDelegate(
            lifecycleOwner,
            backendConfiguration,
            brandConfigurationOverride,
            analyticsInformation,
            customMetadataOverride,
            offline,
            drmLevel,
            completion = { applyPlaybackRequests(completion, initialContentId) }
        )

        JasperKorePlayerEntryPoint.setUpPlayer(
            backendConfiguration,
            delegate,
            brandConfigurationOverride,
            offline,
            cancellableManager
        )
        // Stored after setUpPlayer returns, so the field is still null while setUpPlayer runs.
        korePlayerEntryPointDelegate = delegate
    }

    /**
     * Also moves the player to LOADING_PLAYBACK_REQUEST and updates the DRM level first. The DRM
     * update comes before the delegation below so the new request is loaded with that level.
     */
    @Suppress("unused")
    fun setPlaybackRequest(playbackRequest: JasperPlaybackRequest, drmLevel: JasperDrmLevel?) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setPlaybackRequest")
        playbackRequests = listOf(playbackRequest)
        korePlayer?.setPlayerState(JasperPlayerState.LOADING_PLAYBACK_REQUEST)
        drmLevelManager.setDrmLevel(drmLevel)
        setPlaybackRequest(playbackRequest)
    }

    /**
     * Replaces the stored requests with this one and loads it in an EXTERNAL session context.
     * Unlike the other two variants, it does not change the player state first.
     */
    override fun setPlaybackRequest(playbackRequest: JasperPlaybackRequest) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setPlaybackRequest")
        playbackRequests = listOf(playbackRequest)
        korePlayer?.setPlaybackRequest(playbackRequest, JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.EXTERNAL))
    }

    /**
     * Stores the list, sets LOADING_PLAYBACK_REQUEST and hands the list to the kore player with an
     * EXTERNAL session context and the optional starting content id.
     */
    override fun setPlaybackRequests(
        playbackRequests: List<JasperPlaybackRequest>,
        initialContentId: String?
    ) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setPlaybackRequests")
        this.playbackRequests = playbackRequests
        korePlayer?.setPlayerState(JasperPlayerState.LOADING_PLAYBACK_REQUEST)
        korePlayer?.setPlaybackRequests(
            playbackRequests,
            JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.EXTERNAL),
            initialContentId
        )
    }

    /**
     * Runs as the setup completion. Requests are applied only when the stored list is non-null and
     * non-empty. The caller's completion is invoked in every case, after the requests are applied.
     */
    private fun applyPlaybackRequests(completion: (() -> Unit)?, initialContentId: String?) {
        playbackRequests?.let { playbackRequests ->
            if (playbackRequests.isNotEmpty()) {
                setPlaybackRequests(
                    playbackRequests = playbackRequests,
                    initialContentId = initialContentId
                )
            }
        }
        completion?.invoke()
    }

    /**
     * Creates the player and its components.
     */
    @UiThread
    protected open suspend fun createPlayer(
        lifecycleOwner: LifecycleOwner,
        configuration: JasperConfigurationProvider,
        analyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
        customMetadataOverride: JasperCustomMetadata? = null,
        drmLevel: JasperDrmLevel?,
        offline: Boolean = false,
        error: Throwable? = null,
        completion: (() -> Unit)?
    ) {
        // Defaults to false when the configuration has no player configuration. It is used to set
        // up the loading overlay before any player exists.
        val backArrowEnabled = configuration.playerConfiguration?.backArrowEnabled ?: false

        configureLoadingOverlay(backArrowEnabled)

        // A setup failure is still passed into the created player, turned into a
        // JasperPlayerError, so the player is built and can present the error.
        val e = if (error != null) {
            mapInitializationExceptionToJasperErrorType(error)
        } else {
            null
        }

        // Set before the factory call because the wrapper factory receives this same
        // drmLevelManager.
        drmLevelManager.setDrmLevel(drmLevel)

        val player = JasperKorePlayerFactory.createPlayer(
            AndroidPlayerWrapperFactory(
                this,
                drmLevelManager,
                mediaCodecErrorHandler
            ),
            configuration,
            AndroidAnalyticsProvider(context),
            AndroidPlatformServiceProvider(openMeasurementService),
            analyticsInformation,
            e
        ).apply {
            // Offline players skip the live background, blackout and up-next overlays. The other
            // overlays below are configured in both modes.
            if (!offline) {
                configureLiveBackgroundOverlay(this)
                configureBlackoutOverlay(this)
                configureUpNextOverlay(this)
            }
        }.apply {
            setCustomMetadataOverride(customMetadataOverride)
        }
        // Assigned before the wiring below, because those calls and updatePlayerViewSize read
        // korePlayer.
        korePlayer = player
        player.also {
            openMeasurementService.setAdView(this)
            mediaCodecErrorHandler.onErrorFunction = it::reloadAfterError
            // Routes the view model's navigation requests to the navigation methods of this view,
            // which pass them on to the event listeners.
            it.viewModelController.navigationDelegate = this
            it.setPlayerState(JasperPlayerState.CREATED)
        }

        updatePlayerViewSize()

        configureLoadingOverlay(player)
        configureErrorOverlay(player)
        configureDebugOverlay(player)
        configurePerformanceOverlay(player)
        configureControlsOverlay(player)

        // onResume only calls onPresented when a kore player exists. If the lifecycle was already
        // resumed before creation, that call was missed, so it is made here instead.
        val currentState = lifecycleOwner.lifecycle.currentState

        if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            player.viewModelController.onPresented()
        }

        completion?.invoke()
    }

    protected abstract fun configureAccessibilityOverlay(korePlayer: JasperKorePlayer)
    protected abstract fun configureBlackoutOverlay(korePlayer: JasperKorePlayer)
    protected abstract fun configureControlsOverlay(korePlayer: JasperKorePlayer)
    protected abstract fun configureDebugOverlay(korePlayer: JasperKorePlayer)
    protected abstract fun configureEndScreen(korePlayer: JasperKorePlayer)
    protected abstract fun configureErrorOverlay(korePlayer: JasperKorePlayer)
    protected abstract fun configureLiveBackgroundOverlay(korePlayer: JasperKorePlayer)
    protected abstract fun configureLoadingOverlay(korePlayer: JasperKorePlayer)
    protected abstract fun configurePerformanceOverlay(korePlayer: JasperKorePlayer)
    protected abstract fun configureSkipBreaks(korePlayer: JasperKorePlayer)
    protected abstract fun configureUpNextOverlay(korePlayer: JasperKorePlayer)
    protected abstract fun configureMinimizedPlayerOverlay(korePlayer: JasperKorePlayer)

    /**
     * Overload called before the kore player exists, with only the back arrow flag.
     */
    protected abstract fun configureLoadingOverlay(backArrowEnabled: Boolean)

    /**
     * Hooks that run each time a non-null ExoPlayer is attached in setPlayer. Nothing happens if
     * the kore player is null.
     */
    protected open fun configureKorePlayer() {
        korePlayer?.let { korePlayer ->
            configureEndScreen(korePlayer)
            configureMinimizedPlayerOverlay(korePlayer)
            configureAccessibilityOverlay(korePlayer)
            configureSkipBreaks(korePlayer)
        }
    }

    /**
     * Applies the caption style from captionsStyleConfiguration. Subclasses that override must
     * call super.
     */
    @CallSuper
    @OptIn(UnstableApi::class)
    protected open fun configureSubtitleView() {
        playerView.subtitleView?.apply {
            // BOX style, or no configuration at all, gets a 60% black background. Any other
            // configured style gets a transparent background.
            val subtitleBackgroundColor =
                if (captionsStyleConfiguration != null && captionsStyleConfiguration?.style != JasperTvCaptionsStyle.BOX) {
                    Color.TRANSPARENT
                } else {
                    runCatching {
                        resources.getColor(
                            R.color.colorBlack_60_percent,
                            null
                        )
                    }.getOrElse {
                        JasperLogger.instance.e(
                            "BaseJasperPlayerView",
                            "Was not able to getColor for subtitle background"
                        )
                        // Fallback if the color resource fails: alpha (0.6 × 255).toInt() = 153,
                        // giving black at about 60% opacity.
                        Color.argb((0.6 * 255).toInt(), 0, 0, 0)
                    }
                }
            // Only SHADOW and OUTLINE produce an edge. No configuration, BOX or any other style
            // gives EDGE_TYPE_NONE.
            val edgeType = when (captionsStyleConfiguration?.style) {
                JasperTvCaptionsStyle.SHADOW -> {
                    CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW
                }

                JasperTvCaptionsStyle.OUTLINE -> {
                    CaptionStyleCompat.EDGE_TYPE_OUTLINE
                }

                else -> {
                    CaptionStyleCompat.EDGE_TYPE_NONE
                }
            }
            // Black edge color paired with the two edge styles above. Otherwise transparent.
            val edgeColor =
                if (captionsStyleConfiguration?.style == JasperTvCaptionsStyle.SHADOW || captionsStyleConfiguration?.style == JasperTvCaptionsStyle.OUTLINE) {
                    Color.BLACK
                } else {
                    Color.TRANSPARENT
                }
            // Falls back to the system sans-serif typeface if the bundled font cannot be loaded.
            val typeface = runCatching {
                resources.getFont(R.font.open_sans_bold)
            }.getOrElse {
                JasperLogger.instance.e(
                    "BaseJasperPlayerView",
                    "Was not able to getFont for subtitle"
                )
                Typeface.SANS_SERIF
            }
            // Arguments are, in order: white text, the chosen background, a transparent window,
            // the edge type, the edge color and the typeface.
            val captionStyleCompat = CaptionStyleCompat(
                Color.WHITE,
                subtitleBackgroundColor,
                Color.TRANSPARENT,
                edgeType,
                edgeColor,
                typeface
            )
            // Embedded font sizes and styles are turned off so that the style set below is what
            // shows on screen.
            setApplyEmbeddedFontSizes(false)
            setApplyEmbeddedStyles(false)
            setStyle(captionStyleCompat)
        }
    }

    override fun closePauseAd() {}

    /**
     * Reports width and measured height converted from pixels to dp. Nothing happens while no kore
     * player exists.
     */
    private fun updatePlayerViewSize() {
        korePlayer?.setPlayerViewSize(
            JasperPlayerViewSize(
                width = width.pxToDp,
                height = measuredHeight.pxToDp
            )
        )
    }

    /**
     * Holds only one listener. A new call replaces the previous one.
     */
    fun setErrorListener(eventListener: JasperPlayerErrorListener) {
        errorListener = eventListener
    }

    fun removeErrorListener() {
        errorListener = null
    }

    @Suppress("unused")
    fun addPlayerEventListener(eventListener: JasperPlayerEventListener) {
        // Duplicates are allowed. Adding a listener twice means it is called twice per event.
        playerEventListeners.value = playerEventListeners.value.plus(eventListener)
    }

    fun removePlayerEventListener(eventListener: JasperPlayerEventListener) {
        // List.minus removes only the first matching occurrence, so a listener added twice needs
        // two removals.
        playerEventListeners.value = playerEventListeners.value.minus(eventListener)
    }

    /**
     * Ignored when no kore player exists. The player captured here is used by the posted load even
     * if the field changes before the post runs.
     */
    override fun preparePauseAd(adData: JasperDisplayAdData) {
        val korePlayer = korePlayer ?: return
        context.launchOnMain {
            loadPauseAd(korePlayer.viewModelController.viewModel.pauseAdOverlayComponent, adData)
        }
    }

    override fun prepareBannerAd(adData: JasperDisplayAdData) {
    }

    override fun closeBannerAd(onAnimationEnd: (() -> Unit)?) {}

    /**
     * Builds a new Ad Manager banner for the pause ad, replaces any previous one in pauseAdOverlay
     * and reports its progress to the pause ad component.
     */
    private fun loadPauseAd(pauseAdComponent: JasperPauseAdOverlayComponent, adData: JasperDisplayAdData) {
        // Only one pause ad view is kept. The old one is detached before a new one is created.
        pauseAdView?.let {
            pauseAdOverlay.removeView(it)
            pauseAdView = null
        }

        pauseAdView = AdManagerAdView(context).apply {
            setAdSize(AdSize(adData.adSize.width, adData.adSize.height))
            adUnitId = adData.adParameters.adUnit

            val extras = Bundle().apply {
                // The data privacy setting is passed as the "npa" network extra for the AdMob
                // adapter.
                putString("npa", adData.dataPrivacySettings.nonPersonalizedAdsSettingToString)
            }

            val adRequestBuilder = AdManagerAdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)

            // The publisher-provided id and custom targeting are added only when present. Each
            // pair becomes one key/value targeting entry.
            adData.publisherProvidedIdentifier?.let {
                adRequestBuilder.setPublisherProvidedId(it)
            }
            adData.adParameters.customParams?.let {
                for (keyValuePair in it) {
                    adRequestBuilder.addCustomTargeting(
                        keyValuePair.first,
                        keyValuePair.second
                    )
                }
            }

            loadAd(adRequestBuilder.build())
            // Marks the ad as requested right after loadAd. SUCCESS or FAILURE is reported later
            // by the listener.
            pauseAdComponent.setCurrentAdRequested(true)

            // Wrap-content size constrained to the end, top and bottom of the overlay, so the ad
            // sits vertically centred against the end edge, inset by pauseAdEndMargin.
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
                .apply {
                    endToEnd = pauseAdOverlay.id
                    topToTop = pauseAdOverlay.id
                    bottomToBottom = pauseAdOverlay.id
                    marginEnd = pauseAdEndMargin
                }

            setLayoutParams(layoutParams)

            adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    pauseAdComponent.onDisplayAdClick()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    // On failure, sets the FAILURE state, records the SDK error code as a string
                    // with its message, and logs both.
                    pauseAdComponent.setCurrentAdLoadingState(JasperDisplayAdLoadingState.FAILURE)
                    pauseAdComponent.setCurrentAdError(
                        adError.code.toString(),
                        adError.message
                    )
                    JasperLogger.instance.e(
                        "BaseJasperPlayerView",
                        "onAdFailedToLoad - Pause AdError code: ${adError.code} message: ${adError.message}"
                    )
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    pauseAdComponent.setCurrentAdLoadingState(JasperDisplayAdLoadingState.SUCCESS)
                }
            }
        }
        pauseAdOverlay.addView(pauseAdView)

        // Fades the overlay to 0 and GONE when hidden, or back to fully opaque when shown.
        // Repeated values are filtered out. Each load registers an observation tied to the host
        // lifecycle owner.
        pauseAdComponent.viewModel.hidden.distinctUntilChanged().observe(
            lifecycleOwnerWrapper.lifecycleOwner
        ) { hidden ->
            if (hidden) {
                pauseAdOverlay.fade(overlayFadeDurationInMs, 0f, hiddenVisibility = View.GONE)
            } else {
                pauseAdOverlay.fade(overlayFadeDurationInMs, 1f)
            }
        }

        // Diagnostic only. The ad request above has already been issued, and this check just logs
        // when the adapter status is not READY or is missing.
        try {
            val qualifiedName = MobileAds::class.qualifiedName
            val adapterStatus =
                MobileAds.getInitializationStatus()?.adapterStatusMap?.get(qualifiedName)
            if (adapterStatus?.initializationState != AdapterStatus.State.READY) {
                logMobileAdsNotInitialized()
            }
        } catch (e: IllegalStateException) {
            logMobileAdsNotInitialized()
        }
    }

    private fun logMobileAdsNotInitialized() {
        JasperLogger.instance.e(
            "BaseJasperPlayerView",
            "Tried to load a Paused ad but the MobileAds " +
                "initialization has not been done or has failed. Be sure to call initializeMobileAds" +
                " on ${JasperConfigurator::class.simpleName} when launching the app"
        )
    }

    @OptIn(UnstableApi::class)
    override fun closedCaptionHandledExternally(handledExternally: Boolean) {
        playerView.subtitleView?.apply {
            visibility = if (handledExternally) View.GONE else View.VISIBLE
        }
    }

    /**
     * Each callback from here through onPlaybackSessionEnded forwards the event, unchanged, to
     * every listener in the snapshot.
     */
    override fun onAdEvent(event: JasperAdEvent) {
        playerEventListeners.value.forEach {
            it.onAdEvent(event)
        }
    }

    override fun onBookmark(contentId: String, timestampInSeconds: Int) {
        playerEventListeners.value.forEach {
            it.onBookmark(contentId, timestampInSeconds)
        }
    }

    override fun onPlaybackPositionChanged(positionInSeconds: Int) {
        playerEventListeners.value.forEach {
            it.onPlaybackPositionChanged(positionInSeconds)
        }
    }

    override fun onUserInteraction(userInteraction: JasperUserInteraction) {
        playerEventListeners.value.forEach {
            it.onUserInteraction(userInteraction)
        }
    }

    override fun onControlsOverlayVisibilityChanged(isVisible: Boolean) {
        playerEventListeners.value.forEach {
            it.onControlsOverlayVisibilityChanged(isVisible)
        }
    }

    override fun onContentChanged(content: JasperContent?) {
        playerEventListeners.value.forEach {
            it.onContentChanged(content)
        }
    }

    /**
     * State changes are also logged at debug level before being dispatched.
     */
    override fun onPlayerStateChanged(state: JasperPlayerState) {
        JasperLogger.instance.d("BaseJasperPlayerView", "EFFECTIVE_PLAYER_STATE: new state = ${state}")
        playerEventListeners.value.forEach {
            it.onPlayerStateChanged(state)
        }
    }

    override fun onPlaybackSessionEnded() {
        playerEventListeners.value.forEach {
            it.onPlaybackSessionEnded()
        }
    }

    /**
     * Returns false when no error listener is set. Otherwise it returns whatever the listener
     * returns.
     */
    override fun handleError(error: JasperPlayerError): Boolean {
        return errorListener?.handleError(error) ?: false
    }

    /**
     * The navigation methods below come from the view model's navigation delegate set in
     * createPlayer. Each one is forwarded to all event listeners.
     */
    override fun handleNavigateBack() {
        playerEventListeners.value.forEach {
            it.handleNavigateBack()
        }
    }

    override fun handleMultiplex() {
        playerEventListeners.value.forEach {
            it.handleMultiplex()
        }
    }

    override fun handleFullscreen() {
        playerEventListeners.value.forEach {
            it.handleFullscreen()
        }
    }

    override fun handleNavigationToSubscription(contentId: String) {
        playerEventListeners.value.forEach {
            it.handleNavigationToSubscription(contentId)
        }
    }

    /**
     * Forwarded under the listener's differently named handleNavigationToWifiOnlySetting.
     */
    override fun navigateToWifiOnlySetting() {
        playerEventListeners.value.forEach {
            it.handleNavigationToWifiOnlySetting()
        }
    }

    override fun handleNavigationToSignIn() {
        playerEventListeners.value.forEach {
            it.handleNavigationToSignIn()
        }
    }

    override fun handleNavigationToSignInForUpNext(context: JasperUpNextContext) {
        playerEventListeners.value.forEach {
            it.handleNavigationToSignInForUpNext(context)
        }
    }

    fun setAvailableAudioTracks(audioTracks: Array<JasperAudioTrack>?) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setAvailableAudioTracks")
        korePlayer?.setAvailableAudioTracks(audioTracks)
    }

    /**
     * Clears the stored requests so a pending setup completion applies nothing, then cleans up the
     * kore player. The view stays set up.
     */
    override fun cleanUp() {
        playbackRequests = null
        korePlayer?.cleanUp()
    }

    override fun setVolume(volume: Int) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setVolume")
        korePlayer?.setVolume(volume)
    }

    override fun setMute(isMuted: Boolean) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setMute")
        korePlayer?.setMute(isMuted)
    }

    override fun setOverlaysAndControlsDisabled(disabled: Boolean) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setOverlaysAndControlsDisabled")
        korePlayer?.setOverlaysAndControlsDisabled(disabled)
    }

    /**
     * The millisecond value is widened to Long, and an empty completion is passed.
     */
    override fun seekTo(timestampInMilliseconds: Int) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("seekTo")
        korePlayer?.seekTo(timestampInMilliseconds.toLong()) { }
    }

    override fun seekToLive() {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("seekToLive")
        korePlayer?.seekToLive()
    }

    override fun play() {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("play")
        korePlayer?.play()
    }

    override fun pause() {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("pause")
        korePlayer?.pause()
    }

    /**
     * Keeps the kore player's view size in dp in step with layout.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updatePlayerViewSize()
    }

    fun setVideoQuality(videoQuality: JasperVideoQuality?) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setVideoQuality")
        korePlayer?.setQualityLevelFromVideoQuality(videoQuality)
    }

    /**
     * Forwards to the kore player only. Before the player exists, the override passed to
     * createPlayer is the one that applies.
     */
    fun setCustomMetadataOverride(customMetadataOverride: JasperCustomMetadata?) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setCustomMetadataOverride")
        korePlayer?.setCustomMetadataOverride(customMetadataOverride)
    }

    override fun skipForward() {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("skipForward")
        korePlayer?.skipForward()
    }

    override fun skipBackward() {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("skipBackward")
        korePlayer?.skipBackward()
    }

    override fun togglePlayPause() {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("togglePlayPause")
        korePlayer?.togglePlayPause()
    }

    override fun setClosedCaptionsActive(active: Boolean) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setClosedCaptionsActive")
        korePlayer?.setTextTrackActive(active)
    }

    @Deprecated("Use JasperPlaybackOverrides in JasperPlaybackRequest instead")
    fun setAdZoneOverride(adZoneOverride: JasperAdZoneConfiguration?) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setAdZoneOverride")
        korePlayer?.setAdZoneOverride(adZoneOverride)
    }

    /**
     * Always attaches the ExoPlayer, or null, to the PlayerView. The extra configuration runs only
     * for a non-null player, first the kore player hooks and then the subtitle style.
     */
    override fun setPlayer(player: ExoPlayer?) {
        playerView.player = player
        if (player == null) return

        configureKorePlayer()
        configureSubtitleView()
    }

    /**
     * A tap while playerAdOverlay is GONE counts as a player interaction. Otherwise it counts as
     * an overlay interaction on the controls component.
     */
    override fun showOrHideAdOverlay() {
        korePlayer?.let {
            if (playerAdOverlay.visibility == View.GONE) {
                it.viewModelController.viewModel.controlOverlayComponent.onPlayerInteraction()
            } else {
                it.viewModelController.viewModel.controlOverlayComponent.onOverlayInteraction()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    /**
     * Only onResume has an effect here: it presents the player again. The other lifecycle
     * callbacks just call the default.
     */
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        korePlayer?.viewModelController?.onPresented()
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    /**
     * Idempotent teardown. The onComplete passed in is not invoked directly: it is held until the
     * next window detach, and only after the kore player reports destruction. If there is no kore
     * player, it is never stored.
     */
    @UiThread
    override fun destroy(onComplete: (() -> Unit)?) {
        if (isDestroyed) {
            JasperLogger.v("BaseJasperPlayerView", "Already destroyed, skipping")
            return
        }
        isDestroyed = true
        // Cancels work started by setUpPlayer. configure creates a new manager, so the cancelled
        // one is never reused.
        cancellableManager.cancel()
        if (::lifecycleOwnerWrapper.isInitialized) {
            lifecycleOwnerWrapper.lifecycleOwner.lifecycle.removeObserver(this)
        }
        // The PlayerView is detached from the ExoPlayer before the kore player is destroyed.
        playerView.player = null
        mediaCodecErrorHandler.destroy()
        korePlayer?.destroy(onComplete = {
            onKorePlayerDestroyed(onComplete)
        })

        korePlayer = null
        errorListener = null
        // Clearing the flag allows a later configure call. configure also resets isDestroyed.
        alreadySetup.value = false
    }

    /**
     * Stores the completion for onDetachedFromWindow instead of calling it, so hosts are told only
     * once the view has also left the window.
     */
    private fun onKorePlayerDestroyed(onComplete: (() -> Unit)?) {
        JasperLogger.v("BaseJasperPlayerView", "JasperKorePlayer and JasperPlatformPlayer are destroyed")
        onComplete?.let {
            pendingDetachCallback = { onViewDetached(it) }
        }
    }

    /**
     * Each attach publishes the display size to the shared JasperConfiguration.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        JasperConfiguration.deviceScreenSize.value = DisplayUtils.getDisplayRect(context).let {
            JasperDeviceScreenSize(
                it.width(),
                it.height()
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // destroy does nothing if already destroyed, so a view destroyed earlier still has its
        // pending callback run here. The field is cleared afterwards whether or not it ran.
        if (destroyOnDetach) {
            destroy(null)
            pendingDetachCallback?.invoke()
        }
        pendingDetachCallback = null
    }

    private fun onViewDetached(onComplete: (() -> Unit)?) {
        JasperLogger.v("BaseJasperPlayerView", "View detatched. The view is now destroyed")
        onComplete?.invoke()
    }

    override fun openClosedCaptionsStylingModal() {
    }

    override fun closeClosedCaptionsStylingModal(onAnimationEnd: (() -> Unit)?) {
    }

    /**
     * Logs a warning but does not block the call. The callers use safe calls, so the operation
     * does nothing while korePlayer is null.
     */
    protected fun warnOnInternalVideoPlayerUnavailableForPublicAPI(methodName: String) {
        if (korePlayer == null) {
            JasperLogger.instance.w(
                "BaseJasperPlayerView",
                "Called $methodName on public API but video player is either not created, destroyed or " +
                    "in preview player (autoPlay=false)."
            )
        }
    }

    /**
     * Thrown by configure when the view is configured again without an earlier destroy.
     */
    class AlreadySetupException :
        Exception("Player has already been setup. Use setPlaybackRequest to change the content")

    /**
     * Setting this only stores the value. The caption style changes the next time
     * configureSubtitleView runs.
     */
    protected var currentCaptionsStyle: JasperTvCaptionsStyleConfiguration?
        get() = captionsStyleConfiguration
        set(value) {
            captionsStyleConfiguration = value
        }

    /**
     * Turns a setup failure into a brand configuration error. Timeout, SSL and socket failures
     * each get their own type, and every other throwable maps to BRAND_CONFIGURATION_UNKNOWN. For
     * example, a SocketException becomes BRAND_CONFIGURATION_CONNECTION_INTERRUPTED. Every result
     * carries the stack trace and has retry disabled.
     */
    private fun mapInitializationExceptionToJasperErrorType(throwable: Throwable): JasperPlayerError {
        val error =
            when (throwable) {
                is HttpRequestTimeoutException -> {
                    JasperLogger.instance.d(
                        "BaseJasperPlayerView",
                        "mapInitializationExceptionToJasperError: Timeout, ${throwable::class.simpleName} -- ${throwable.message}"
                    )
                    JasperPlayerError(
                        type = JasperPlayerErrorType.BRAND_CONFIGURATION_TIMEOUT,
                        message = "Fetching the brand configuration resulted in a timeout",
                        stackTrace = throwable.stackTraceToString(),
                        canBeRetried = JasperPlayerError.CanBeRetried.DISABLED
                    )
                }

                is SSLException -> {
                    // SSL and socket branches log the cause, while the timeout and unknown
                    // branches log the class name.
                    JasperLogger.instance.d(
                        "BaseJasperPlayerView",
                        "mapInitializationExceptionToJasperError SSL Exception, ${throwable.cause} -- ${throwable.message}"
                    )
                    JasperPlayerError(
                        type = JasperPlayerErrorType.BRAND_CONFIGURATION_SSL,
                        message = "Fetching the brand configuration resulted in an SSL error",
                        stackTrace = throwable.stackTraceToString(),
                        canBeRetried = JasperPlayerError.CanBeRetried.DISABLED
                    )
                }

                is SocketException -> {
                    JasperLogger.instance.d(
                        "BaseJasperPlayerView",
                        "mapInitializationExceptionToJasperError Connection Interrupted, ${throwable.cause} -- ${throwable.message}"
                    )
                    JasperPlayerError(
                        type = JasperPlayerErrorType.BRAND_CONFIGURATION_CONNECTION_INTERRUPTED,
                        message = "Fetching the brand configuration resulted in a connection interrupted error",
                        stackTrace = throwable.stackTraceToString(),
                        canBeRetried = JasperPlayerError.CanBeRetried.DISABLED
                    )
                }

                else -> {
                    JasperLogger.instance.d(
                        "BaseJasperPlayerView",
                        "mapInitializationExceptionToJasperError unknown, ${throwable::class.simpleName} -- ${throwable.message}"
                    )
                    JasperPlayerError(
                        type = JasperPlayerErrorType.BRAND_CONFIGURATION_UNKNOWN,
                        message = "Fetching the brand configuration resulted in an unknown network error",
                        stackTrace = throwable.stackTraceToString(),
                        canBeRetried = JasperPlayerError.CanBeRetried.DISABLED
                    )
                }
            }

        return error
    }

    companion object
}
