/*
 * Hosts the Android TV player surface: it inflates the TV layout lazily, binds each overlay to the
 * view models exposed by the kore player, and turns remote-control keys into player actions. Setup
 * starts in createPlayer, which forces fullscreen and registers this view as the focus delegate;
 * the configure methods then bind overlays with the shared lifecycleOwnerWrapper and
 * overlayFadeDurationInMs. Key events go first to the overlay subviews and only then to the view
 * model's remote action. Side panels share one panel view that is rebound per panel. The content
 * switcher expands and collapses as focus enters or leaves it, tracked by a global focus listener
 * that destroy detaches.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import androidx.annotation.OptIn
import androidx.annotation.UiThread
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.common.JasperCoilImageLoader
import ca.zenvazo.jasper.common.player.JasperDrmLevel
import ca.zenvazo.jasper.common.ui.overlay.minimizedplayer.MinimizedPlayerOverlayCoordinator
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.common.utils.isFireTv
import ca.zenvazo.jasper.common.utils.launchOnMain
import ca.zenvazo.jasper.common.utils.animateVerticalPadding
import ca.zenvazo.jasper.common.utils.slideInTvPanel
import ca.zenvazo.jasper.common.utils.slideOutTvPanel
import ca.zenvazo.jasper.databinding.JasperTvSkipBreaksButtonBinding
import ca.zenvazo.jasper.databinding.ViewJasperPlayerTvBinding
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperKorePlayerEntryPointDelegate
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.viewmodels.base.JasperFocusDelegate
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.base.JasperTvRemoteAction
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.backgroundhandler.TvBackgroundOverlayState
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLoadingOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.popup.JasperPopUpType
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsSize
import coil3.request.ImageRequest
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.jvm.internal.Ref

/**
 * TV variant of the base player view that also serves as focus delegate for the view-model
 * controller, the controls overlay container and the skip-breaks overlay, and as the custom key
 * handler for the accessibility toggle.
 */
@Instrumented
class JasperTvPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BaseJasperPlayerView(context, attrs, defStyle),
    JasperFocusDelegate,
    AccessibilityCustomEventHandler,
    JasperTvOverlayFocusDelegate {

    companion object

    /**
     * Inflated on first access and attached to this view, so every property that reads a bound
     * view triggers the inflation the first time it is read.
     */
    private val binding by lazy { inflateBinding(context, this) }
    /**
     * Kept so removeFocusListener can detach the exact listener instance that addFocusListener
     * registered; null while no listener is attached.
     */
    private var focusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null
    /**
     * Records whether subtitles were showing when the captions styler opened, so closing the
     * styler only re-shows them if they were visible before.
     */
    private var subtitleWasVisible = false
    /**
     * Last known focus state of the content switcher, compared with the live state in
     * syncContentSwitcherFocus so panels open or close only on a change.
     */
    private var contentSwitcherFocused = false
    /**
     * Set by configureMinimizedPlayerOverlay; stays null until then, so caption style updates
     * before that point reach only this view.
     */
    private var minimizedPlayerCoordinator: MinimizedPlayerOverlayCoordinator? = null
    /**
     * Main-thread handler used only for content switcher transitions, so clearing its queue
     * cancels just those pending transitions.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Selects sliding animations in the show and hide helpers for the panel and captions styler
     * overlays.
     */
    private val animatePanels = true

    override val pauseAdEndMargin: Int
        get() = 80

    /**
     * Runs the base setup first, then wires the thumbnail prefetch and the content switcher; both
     * steps are skipped when no kore player exists yet.
     */
    override fun configureKorePlayer() {
        super.configureKorePlayer()
        korePlayer?.let {
            observeThumbnailImage(it)
            bindContentSwitcher(it)
        }
    }

    /**
     * Stores the style here and on the minimized player coordinator, then reapplies the subtitle
     * view setup, which reads the stored style to pick the text size.
     */
    @OptIn(UnstableApi::class)
    override fun configureTvClosedCaptionsStyle(closedCaptionsStyle: JasperTvCaptionsStyleConfiguration) {
        currentCaptionsStyle = closedCaptionsStyle
        minimizedPlayerCoordinator?.currentCaptionsStyle = closedCaptionsStyle
        configureSubtitleView()
    }

    /**
     * Base teardown runs first, then the global focus listener and the ad overlay's accessibility
     * listener are detached so neither outlives the view.
     */
    override fun destroy(onComplete: (() -> Unit)?) {
        super.destroy(onComplete)
        removeFocusListener()
        binding.playerAdOverlay.unbindAccessibilityStateChangeListener()
    }

    override val playerView: PlayerView
        get() = binding.playerView

    override val pauseAdOverlay: ViewGroup
        get() = binding.pauseAdOverlayTv.root

    override val playerAdOverlay: View
        get() = binding.playerAdOverlay

    override val playerAdView: ViewGroup
        get() = binding.playerAdView

    /**
     * Wraps the base creation with TV rules: offline playback is refused before anything is built,
     * and once the base has created the kore player it is made fullscreen and told to route focus
     * requests back to this view.
     */
    @UiThread
    override suspend fun createPlayer(
        lifecycleOwner: LifecycleOwner,
        configuration: JasperConfigurationProvider,
        analyticsInformation: JasperHostApplicationAnalyticsInformation?,
        customMetadataOverride: JasperCustomMetadata?,
        drmLevel: JasperDrmLevel?,
        offline: Boolean,
        error: Throwable?,
        playerReady: (() -> Unit)?,
    ) {
        // Throws before calling the base, so an offline request creates no player and leaves no
        // partial state behind.
        if (offline) {
            throw Throwable("Offline is not supported on Android TV")
        }
        super.createPlayer(
            lifecycleOwner,
            configuration,
            analyticsInformation,
            customMetadataOverride,
            drmLevel,
            offline,
            error,
            playerReady,
        )
        // The base call is expected to set korePlayer; if it is still null afterward, this throws
        // instead of continuing with a half-configured player.
        val player = korePlayer ?: throw Throwable("korePlayer not yet initialised but should be")
        player.viewModelController.focusDelegate = this
        player.setIsFullscreen(true)
    }

    /**
     * Both callbacks funnel back into createPlayer with the configuration provider they receive;
     * the failure path forwards the token error, while the ready path passes a null error.
     */
    override fun createKorePlayerEntryPointDelegate(
        lifecycleOwner: LifecycleOwner,
        backendConfiguration: JasperBackendConfiguration,
        brandConfigurationOverride: JasperBrandConfiguration,
        analyticsInformation: JasperHostApplicationAnalyticsInformation?,
        customMetadataOverride: JasperCustomMetadata?,
        offline: Boolean,
        drmLevel: JasperDrmLevel?,
        playerReady: (() -> Unit)?,
    ): JasperKorePlayerEntryPointDelegate = JasperKorePlayerEntryPointDelegate(
        { configurationProvider, tokenError ->
            onEntryPointFailure(
                this,
                lifecycleOwner,
                analyticsInformation,
                customMetadataOverride,
                drmLevel,
                offline,
                playerReady,
                configurationProvider,
                tokenError,
            )
        },
        { configurationProvider ->
            onEntryPointReady(
                this,
                lifecycleOwner,
                analyticsInformation,
                customMetadataOverride,
                drmLevel,
                offline,
                playerReady,
                configurationProvider,
            )
        },
    )

    /**
     * Binds the shared panel overlay to the audio tracks panel and slides it in on the main
     * thread; returns quietly when no player exists. The audio, captions and playback speed panels
     * all reuse tvPanelOverlay, so opening one replaces whatever was bound.
     */
    override fun openAudioTvPanel() {
        val player = korePlayer ?: return
        context.launchOnMain {
            binding.tvPanelOverlay.bind(
                viewModel = player.viewModelController.viewModel.tvPanelsComponent.viewModel.audioTracksPanel,
                lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            )
            showTvPanel()
        }
    }

    /**
     * Unbinds right away, then slides the panel out; onAnimationEnd runs when the slide finishes.
     * The two other close methods below follow the same order.
     */
    override fun closeAudioTvPanel(onAnimationEnd: (() -> Unit)?) {
        binding.tvPanelOverlay.unbind()
        hidePanel(onAnimationEnd)
    }

    override fun openClosedCaptionsTvPanel() {
        val player = korePlayer ?: return
        context.launchOnMain {
            binding.tvPanelOverlay.bind(
                viewModel = player.viewModelController.viewModel.tvPanelsComponent.viewModel.textTracksPanel,
                lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            )
            showTvPanel()
        }
    }

    override fun closeClosedCaptionsTvPanel(onAnimationEnd: (() -> Unit)?) {
        binding.tvPanelOverlay.unbind()
        hidePanel(onAnimationEnd)
    }

    override fun openPlaybackSpeedTvPanel() {
        val player = korePlayer ?: return
        context.launchOnMain {
            binding.tvPanelOverlay.bind(
                viewModel = player.viewModelController.viewModel.tvPanelsComponent.viewModel.playbackSpeedPanel,
                lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            )
            showTvPanel()
        }
    }

    override fun closePlaybackSpeedTvPanel(onAnimationEnd: (() -> Unit)?) {
        binding.tvPanelOverlay.unbind()
        hidePanel(onAnimationEnd)
    }

    /**
     * Captures the current subtitle visibility before hiding subtitles, so the styler's preview is
     * not covered by live captions; then binds and slides in the styler on the main thread.
     */
    @OptIn(UnstableApi::class)
    override fun openTvCaptionsStyler() {
        val player = korePlayer ?: return
        // Must be read before setSubtitleVisible(false) below, or the saved value would always be
        // false.
        subtitleWasVisible = isSubtitleVisible()
        setSubtitleVisible(false)
        context.launchOnMain {
            binding.tvCaptionsStylerOverlay.bind(
                player.viewModelController.viewModel.tvPanelsComponent.viewModel.captionsStylerPanel,
                lifecycleOwnerWrapper,
            )
            showCaptionsStyler()
        }
    }

    /**
     * Unbinding waits for the slide-out to finish, and the caller's callback runs after the
     * unbind. Subtitles come back at once only if they were visible on open, and the flag is reset
     * so a second close does not show them again.
     */
    override fun closeTvCaptionsStyler(onAnimationEnd: (() -> Unit)?) {
        hideCaptionsStyler { unbindCaptionsStyler(this, onAnimationEnd) }
        if (subtitleWasVisible) {
            subtitleWasVisible = false
            setSubtitleVisible(true)
        }
    }

    /**
     * Binds the info overlay, fades it to full opacity, and moves focus to its content
     * characteristics view so remote navigation starts inside the panel.
     */
    override fun openInfoPanel() {
        val player = korePlayer ?: return
        context.launchOnMain {
            binding.tvInfoOverlay.bind(
                player.viewModelController.viewModel.infoOverlayComponent.viewModel,
                lifecycleOwnerWrapper,
            )
            binding.tvInfoOverlay.fade(overlayFadeDurationInMs, 1F)
            binding.tvInfoOverlay.requestFocusOnContentCharacteristicsView()
        }
    }

    /**
     * Runs on the main thread in this order: unbind, invoke onAnimationEnd, then start the fade to
     * 0, so the callback fires before the fade begins rather than after it.
     */
    override fun closeInfoPanel(onAnimationEnd: (() -> Unit)?) {
        context.launchOnMain {
            binding.tvInfoOverlay.unbind()
            onAnimationEnd?.invoke()
            binding.tvInfoOverlay.fade(overlayFadeDurationInMs, 0F)
        }
    }

    /**
     * Expands the switcher through a posted transition, tells the switcher overlay it has focus,
     * and fades the bottom controls section out so the expanded switcher has the space.
     */
    override fun openContentSwitcherPanel() {
        animateContentSwitcher(expand = true, onAnimationEnd = null)
        binding.playerOverlay.tvContentSwitcherOverlay.onFocusUpdate(hasFocus = true)
        val fadeDurationInMs = overlayFadeDurationInMs
        binding.playerOverlay.bottomSectionContainer.fade(fadeDurationInMs, 0F)
    }

    /**
     * Reverse of openContentSwitcherPanel: collapses the switcher, clears its focus state and
     * fades the bottom section back in; onAnimationEnd runs when the collapse transition ends or
     * is cancelled.
     */
    override fun closeContentSwitcherPanel(onAnimationEnd: (() -> Unit)?) {
        animateContentSwitcher(expand = false, onAnimationEnd = onAnimationEnd)
        binding.playerOverlay.tvContentSwitcherOverlay.onFocusUpdate(hasFocus = false)
        val fadeDurationInMs = overlayFadeDurationInMs
        binding.playerOverlay.bottomSectionContainer.fade(fadeDurationInMs, 1F)
    }

    override fun closeSettingsPanel(onAnimationEnd: (() -> Unit)?) {
        // Unused for TV
    }

    override fun closeLanguagePanel(onAnimationEnd: (() -> Unit)?) {
        // Unused for TV
    }

    override fun openSettingsPanel(tab: JasperSettingsTab?, automaticallyOpenSubMenu: Boolean) {
        // Unused for TV
    }

    override fun setPictureInPictureEnabled(enabled: Boolean) {
        // Unused for TV
    }

    override fun startPictureInPicture(): Boolean = false

    override fun showConfirmationPopup(
        type: JasperPopUpType,
        acceptBlock: (() -> Unit)?,
        declineBlock: (() -> Unit)?,
    ) {
        // Unused for TV
    }

    override fun hideConfirmationPopup() {
        // Unused for TV
    }

    override fun showToast() {
        // Unused for TV
    }

    override fun hideToast(onAnimationEnd: (() -> Unit)?) {
        // Unused for TV
    }

    /**
     * Picks the view that matches the requested control and asks it for focus on the main thread;
     * if no view is found, nothing happens.
     */
    override fun forceFocusUpdate(controlToFocus: JasperTvControl) {
        // Play/pause and seekbar both resolve to the seek bar. The three button cases look up
        // generated ids by name, so they resolve only after the bottom controls were bound with
        // viewIdsByName.
        val view: View? = when (controlToFocus) {
            JasperTvControl.PLAY_PAUSE,
            JasperTvControl.SEEKBAR,
            -> binding.playerOverlay.seekBar
            JasperTvControl.INFO_PANEL -> binding.playerOverlay.infoHeader
            JasperTvControl.AUDIO_BUTTON -> findViewByStringId("audioLanguagesButtonId")
            JasperTvControl.TEXT_TRACK_BUTTON -> findViewByStringId("closedCaptionButtonId")
            JasperTvControl.PLAYBACK_SPEED_BUTTON -> findViewByStringId("playbackLanguagesButtonId")
            JasperTvControl.SKIP_BREAK_BUTTON -> binding.skipBreaksOverlay.skipBreakFocusableSubview
        }
        view?.let { focusView -> context.launchOnMain { focusView.requestFocus() } }
    }

    override fun openLanguagePanel() {
        // Unused for TV
    }

    override val firstVisibleControlButtonViewId: Int
        get() = binding.playerOverlay.bottomControlsOverlay.getFirstVisibleButtonId()

    override val firstVisibleTopControlButtonViewId: Int
        get() = binding.playerOverlay.topControlsOverlay.getFirstVisibleButtonId()

    override val latestContentSwitcherFocusedView: View?
        get() = binding.playerOverlay.tvContentSwitcherOverlay.latestFocusedView

    /**
     * Registers five overlay views with the IMA ad display container so they are not counted as
     * covering the ad during viewability measurement. Only the buffering spinner is declared as
     * video controls; the other four are declared as not visible.
     */
    override fun registerFriendlyObstructions(adDisplayContainer: AdDisplayContainer, imaSdkFactory: ImaSdkFactory) {
        val purpose = FriendlyObstructionPurpose.NOT_VISIBLE
        val obstructions = listOf(
            imaSdkFactory.createFriendlyObstruction(
                binding.playerAdOverlay,
                purpose,
                "This overlay is transparent",
            ),
            imaSdkFactory.createFriendlyObstruction(
                binding.bufferingSpinner,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                "Show ad buffering",
            ),
            imaSdkFactory.createFriendlyObstruction(
                binding.tvLoadingOverlay,
                purpose,
                "Show loading and will fade out when an ad starts",
            ),
            imaSdkFactory.createFriendlyObstruction(
                binding.playerOverlay.root,
                purpose,
                "Transparent player controls",
            ),
            imaSdkFactory.createFriendlyObstruction(
                binding.adsOverlayBottomGradientBackground,
                purpose,
                "Slight bottom gradient background for ad controls",
            ),
        )
        obstructions.forEach { adDisplayContainer.registerFriendlyObstruction(it) }
    }

    /**
     * Wires the controls overlay in a fixed order: focus delegate, background opacity and
     * hidden-state observers, ad overlay, buffering spinner, header, top and bottom controls,
     * go-to-live button, seek bar, and finally the focus listener and accessibility toggle, which
     * need the bound views in place.
     */
    override fun configureControlsOverlay(player: JasperKorePlayer) {
        binding.playerOverlay.overlayContainer.focusDelegate = this

        // Each Ref is seeded with the view's current alpha and shared by every emission of the
        // observer below, so each new state is compared against the last requested opacity rather
        // than a fixed default.
        val lastOverlayBackgroundOpacity = Ref.FloatRef().apply { element = binding.playerOverlayBackground.alpha }
        val lastGradientBackgroundOpacity = Ref.FloatRef().apply { element = binding.controlsOverlayGradientBackground.alpha }
        val lastBottomGradientBackgroundOpacity = Ref.FloatRef().apply { element = binding.adsOverlayBottomGradientBackground.alpha }

        // Each background state turns one of three layers fully opaque and the other two
        // transparent; see onBackgroundStateChanged.
        player.viewModelController.viewModel.controlOverlayComponent.tvBackgroundOverlayViewModel
            .backgroundState
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { state ->
                onBackgroundStateChanged(
                    this,
                    lastOverlayBackgroundOpacity,
                    lastGradientBackgroundOpacity,
                    lastBottomGradientBackgroundOpacity,
                    state,
                )
            }

        // distinctUntilChanged keeps a repeated hidden value from restarting the fade and subtitle
        // padding animation.
        player.viewModelController.viewModel.controlOverlayComponent.tvViewModel
            .hidden
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
                onControlsHiddenChanged(this, hidden)
            }

        binding.accessibilityOverlayVisibilityToggle.bindViewModel(
            player.viewModelController.viewModel.accessibilityOverlayComponent.tvToggleControlsForAccessibilityView,
            lifecycleOwnerWrapper,
        )

        binding.playerAdOverlay.bind(
            player.viewModelController.viewModel.controlOverlayComponent.tvAdOverlayViewModel,
            lifecycleOwnerWrapper,
            overlayFadeDurationInMs,
        )

        player.viewModelController.viewModel.bufferingIndicatorViewModel.hidden
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { onBufferingChanged(this, it) }

        binding.playerOverlay.infoHeader.bind(
            player.viewModelController.viewModel.controlOverlayComponent.tvViewModel.headerTvViewModel,
            lifecycleOwnerWrapper,
        )
        binding.playerOverlay.topControlsOverlay.bind(
            viewModel = player.viewModelController.viewModel.controlOverlayComponent.tvViewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
        )
        binding.playerOverlay.bottomControlsOverlay.bind(
            viewModel = player.viewModelController.viewModel.controlOverlayComponent.tvViewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            viewIdsByName,
        )
        ButtonViewModelBinder.bind(
            binding.playerOverlay.goToLiveButton,
            player.viewModelController.viewModel.controlOverlayComponent.tvViewModel.tvGoToLiveButton,
            lifecycleOwnerWrapper,
        )
        binding.playerOverlay.seekBar.bind(
            player.viewModelController.viewModel.controlOverlayComponent.tvViewModel.tvSeekBar,
            player.viewModelController.viewModel.controlOverlayComponent.tvViewModel,
            lifecycleOwnerWrapper,
        )

        // Registered after the bindings above so the listener sees focus changes inside the
        // freshly bound controls; setupAccessibilityToggle then installs the D-pad delegate.
        addFocusListener()
        setupAccessibilityToggle()
    }

    override fun configureLoadingOverlay(backArrowEnabled: Boolean) = Unit

    override fun configureLiveBackgroundOverlay(player: JasperKorePlayer) = Unit

    override fun configureAccessibilityOverlay(player: JasperKorePlayer) = Unit

    override fun configureErrorOverlay(player: JasperKorePlayer) {
        binding.tvErrorOverlay.bind(
            player.viewModelController.viewModel.errorOverlayComponent.viewModel,
            lifecycleOwnerWrapper,
            overlayFadeDurationInMs,
        )
    }

    override fun configureUpNextOverlay(player: JasperKorePlayer) {
        binding.upNextOverlay.bind(
            viewModel = player.viewModelController.viewModel.upNextOverlayComponent.viewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            overlayFadeDurationInMs,
        )
    }

    /**
     * Builds a coordinator that moves the player view between its normal place and the minimized
     * container, and seeds it with the caption style known at this moment. It is stored so
     * configureTvClosedCaptionsStyle can keep it in sync afterward.
     */
    override fun configureMinimizedPlayerOverlay(player: JasperKorePlayer) {
        val miniPlayer = player.viewModelController.viewModel.minimizedPlayerOverlayComponent
        val coordinator = MinimizedPlayerOverlayCoordinator(
            playerView = binding.playerView,
            miniPlayerHolderView = { findMinimizedPlayerContainer() },
            overlayContainerView = binding.overlayContainer,
            resources = resources,
        )
        // Needed because a caption style set before this method ran reached only
        // currentCaptionsStyle, since the coordinator field was still null then.
        coordinator.currentCaptionsStyle = currentCaptionsStyle
        minimizedPlayerCoordinator = coordinator
        binding.tvMinimizedPlayerOverlayContainer.bind(
            minimizedPlayerOverlayComponent = miniPlayer,
            overlayDelegate = coordinator,
            minimizedPlayerOverlay = binding.tvMinimizedPlayerOverlay,
            fadeDurationInMs = overlayFadeDurationInMs,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
        )
    }

    /**
     * Searches from the window's root view, not from this view, for reference_frame and then
     * minimized_player_container inside it; it relies on both ids being present in that hierarchy.
     */
    private fun findMinimizedPlayerContainer(): View =
        binding.tvMinimizedPlayerOverlay.rootView
            .findViewById<ViewGroup>(R.id.reference_frame)
            .findViewById(R.id.minimized_player_container)

    override fun configureEndScreen(player: JasperKorePlayer) {
        binding.tvEndScreenOverlay.bind(
            endScreenViewModel =
            player.viewModelController.viewModel.endScreenOverlayComponent.tvViewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            fadeDurationInMs = overlayFadeDurationInMs,
        )
    }

    override fun configureSkipBreaks(player: JasperKorePlayer) {
        binding.skipBreaksOverlay.focusDelegate = this
        binding.skipBreaksOverlay.bind(
            viewModel =
            player.viewModelController.viewModel.skipBreaksComponent.tvViewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            overlayFadeDurationInMs = overlayFadeDurationInMs,
        )
    }

    override fun configureLoadingOverlay(player: JasperKorePlayer) {
        val viewModel: JasperLoadingOverlayViewModel = player.viewModelController.viewModel.loadingOverlayComponent.viewModel
        binding.tvLoadingOverlay.bind(
            loadingOverlayViewModel = viewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
            fadeDurationInMs = overlayFadeDurationInMs,
        )
    }

    override fun configureBlackoutOverlay(player: JasperKorePlayer) {
        val viewModel = player.viewModelController.viewModel.blackoutOverlayComponent.tvViewModel
        binding.tvBlackoutOverlay.bind(viewModel, lifecycleOwnerWrapper)
    }

    /**
     * Binds the debug overlay only while the view model says it is shown and unbinds it when
     * hidden, so the overlay holds no observers while invisible.
     */
    override fun configureDebugOverlay(player: JasperKorePlayer) {
        val viewModel = player.viewModelController.viewModel.debugOverlayComponent.viewModel
        viewModel.hidden.distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
                onDebugHiddenChanged(this, viewModel, hidden)
            }
    }

    /**
     * Same show and hide pattern as the debug overlay, applied to the performance overlay.
     */
    override fun configurePerformanceOverlay(player: JasperKorePlayer) {
        val viewModel = player.viewModelController.viewModel.performanceOverlayComponent.viewModel
        viewModel.hidden
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
                onPerformanceHiddenChanged(this, viewModel, hidden)
            }
    }

    /**
     * After the base setup, adds vertical padding and a fixed text size; both must follow super so
     * they are not overwritten by it.
     */
    @OptIn(UnstableApi::class)
    override fun configureSubtitleView() {
        super.configureSubtitleView()
        // setPadding takes raw pixels, so these 40s are pixel values; hideOverlays animates back
        // to the same 40 so the resting position matches.
        binding.playerView.subtitleView?.setPadding(0, 40, 0, 40)
        // The size comes from the stored caption style, or MEDIUM when no style or no size is set.
        setSubtitleTextSize(currentSubtitleTextSize)
    }

    // region Private Methods

    private val currentSubtitleTextSize: Float
        get() = currentCaptionsStyle?.size?.toAndroidSize() ?: JasperTvCaptionsSize.MEDIUM.toAndroidSize()

    /**
     * Passing this view as the parent attaches the inflated layout to it, which is why the binding
     * is created lazily from the property above.
     */
    private fun inflateBinding(context: Context, view: JasperTvPlayerView): ViewJasperPlayerTvBinding {
        val inflater = LayoutInflater.from(context)
        return ViewJasperPlayerTvBinding.inflate(inflater, view)
    }

    /**
     * Called from the styler's slide-out completion, so the unbind happens only after the panel
     * has left the screen, and the caller's callback follows it.
     */
    private fun unbindCaptionsStyler(view: JasperTvPlayerView, onAnimationEnd: (() -> Unit)?) {
        view.binding.tvCaptionsStylerOverlay.unbind()
        onAnimationEnd?.invoke()
    }

    /**
     * Relaunches createPlayer on the main thread with the resolved configuration provider and no
     * error, keeping the caller's other options unchanged.
     */
    private fun onEntryPointReady(
        view: JasperTvPlayerView,
        lifecycleOwner: LifecycleOwner,
        analyticsInformation: JasperHostApplicationAnalyticsInformation?,
        customMetadataOverride: JasperCustomMetadata?,
        jasperDrmLevel: JasperDrmLevel?,
        offline: Boolean,
        playerReady: (() -> Unit)?,
        configurationProvider: JasperConfigurationProvider,
    ) {
        view.context.launchOnMain {
            view.createPlayer(
                lifecycleOwner,
                configurationProvider,
                analyticsInformation,
                customMetadataOverride,
                jasperDrmLevel,
                offline,
                null,
                playerReady,
            )
        }
    }

    /**
     * Same as onEntryPointReady, but forwards the token error into createPlayer so the base can
     * surface it.
     */
    private fun onEntryPointFailure(
        view: JasperTvPlayerView,
        lifecycleOwner: LifecycleOwner,
        analyticsInformation: JasperHostApplicationAnalyticsInformation?,
        customMetadataOverride: JasperCustomMetadata?,
        jasperDrmLevel: JasperDrmLevel?,
        offline: Boolean,
        playerReady: (() -> Unit)?,
        configurationProvider: JasperConfigurationProvider,
        tokenError: Throwable?,
    ) {
        view.context.launchOnMain {
            view.createPlayer(
                lifecycleOwner,
                configurationProvider,
                analyticsInformation,
                customMetadataOverride,
                jasperDrmLevel,
                offline,
                tokenError,
                playerReady,
            )
        }
    }

    // Generated view ids handed to the bottom controls so their buttons can be focused by name
    private val viewIdsByName = mapOf(
        "audioLanguagesButtonId" to View.generateViewId(),
        "closedCaptionButtonId" to View.generateViewId(),
        "playbackLanguagesButtonId" to View.generateViewId(),
    )

    /**
     * Returns null for any name missing from viewIdsByName or when no view with the generated id
     * is attached.
     */
    private fun findViewByStringId(id: String): View? = viewIdsByName[id]?.let { findViewById<View>(it) }

    /**
     * Binds the switcher overlay and adjusts the bottom section's margin whenever the switcher's
     * hidden state changes. The button style is read once here, so later changes to it are not
     * applied.
     */
    private fun bindContentSwitcher(player: JasperKorePlayer) {
        binding.playerOverlay.tvContentSwitcherOverlay.bind(
            contentSwitcherOverlayViewModel = player.viewModelController.viewModel.contentSwitcherOverlayComponent.viewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper,
        )
        val useExpandedButtonStyle = player.viewModelController.viewModel.controlOverlayComponent.tvViewModel.useExpandedButtonStyle
        // Example: switcher visible with the expanded button style gives a 10dp bottom margin;
        // with the other style 30dp; when hidden the margin is 0.
        player.viewModelController.viewModel.contentSwitcherOverlayComponent.viewModel.hidden
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
                setBottomSectionPadding(
                    hidden = hidden,
                    extraPaddingWithChannelList = if (useExpandedButtonStyle) 10 else 30,
                )
            }
    }

    /**
     * Returns false if the event is null, its key has no mapped action, or no view model or remote
     * action is available; otherwise it returns whatever the remote action reports.
     */
    private fun handleTvRemoteKey(event: KeyEvent?): Boolean {
        val tvRemoteAction = playerViewModel?.tvRemoteAction

        val action = event?.let { mapKeyToRemoteAction(it) }

        if (action != null && tvRemoteAction != null) {
            val handled = tvRemoteAction.execute(action)
            return handled
        }

        return false
    }

    /**
     * Every listed overlay receives the event, because map is not lazy: an overlay later in the
     * list still sees the key even if an earlier one handled it.
     */
    private fun collectOverlayKeyResults(event: KeyEvent?): List<TvFocusHandling> {
        val overlays = listOf<TvBaseSubview>(
            binding.tvLoadingOverlay,
            binding.playerAdOverlay,
            binding.tvErrorOverlay,
            binding.upNextOverlay,
            binding.tvMinimizedPlayerOverlayContainer,
            binding.tvMinimizedPlayerOverlay,
            binding.skipBreaksOverlay,
            binding.tvEndScreenOverlay,
            binding.tvBlackoutOverlay,
            binding.tvDebugOverlay,
        )
        return overlays.map { it.onKeyEvent(event) }
    }

    /**
     * Like hidePanel but for the captions styler; the callback runs after the slide-out, which
     * closeTvCaptionsStyler relies on to unbind at the right time.
     */
    private fun hideCaptionsStyler(hidden: (() -> Unit)?) {
        if (animatePanels) {
            binding.tvCaptionsStylerOverlay.slideOutTvPanel {
                hidden?.invoke()
            }
        } else {
            binding.tvCaptionsStylerOverlay.visibility = View.GONE
            hidden?.invoke()
        }
    }

    /**
     * Checks visibility only, not alpha, so controls count as hidden only when the overlay root is
     * not VISIBLE.
     */
    private fun isControlsHidden(): Boolean = binding.playerOverlay.root.visibility != View.VISIBLE
    private fun hidePanel(hidden: (() -> Unit)?) {
        if (animatePanels) {
            binding.tvPanelOverlay.slideOutTvPanel {
                hidden?.invoke()
            }
        } else {
            binding.tvPanelOverlay.visibility = View.GONE
            hidden?.invoke()
        }
    }

    /**
     * Several keys map to one action so that media keys and gamepad shoulder and trigger buttons
     * behave alike; any unlisted key returns null and is left to the framework.
     */
    private fun mapKeyToRemoteAction(event: KeyEvent): JasperTvRemoteAction? = when (event.keyCode) {
        KeyEvent.KEYCODE_DPAD_CENTER,
        KeyEvent.KEYCODE_ENTER,
        -> JasperTvRemoteAction.SELECT

        KeyEvent.KEYCODE_MEDIA_STOP -> JasperTvRemoteAction.STOP

        // Directional keys and BACK carry whether the controls are hidden at the moment of the key
        // press, so the same key can act differently with and without the overlay.
        KeyEvent.KEYCODE_DPAD_UP -> JasperTvRemoteAction.UP(isOverlayHidden = isControlsHidden())
        KeyEvent.KEYCODE_DPAD_DOWN -> JasperTvRemoteAction.DOWN(isOverlayHidden = isControlsHidden())
        KeyEvent.KEYCODE_DPAD_LEFT -> JasperTvRemoteAction.LEFT(isOverlayHidden = isControlsHidden())
        KeyEvent.KEYCODE_DPAD_RIGHT -> JasperTvRemoteAction.RIGHT(isOverlayHidden = isControlsHidden())
        KeyEvent.KEYCODE_BACK -> JasperTvRemoteAction.BACK(isOverlayHidden = isControlsHidden())

        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> JasperTvRemoteAction.PLAY_PAUSE

        KeyEvent.KEYCODE_MEDIA_PLAY -> JasperTvRemoteAction.PLAY
        KeyEvent.KEYCODE_MEDIA_PAUSE -> JasperTvRemoteAction.PAUSE

        KeyEvent.KEYCODE_MEDIA_REWIND,
        KeyEvent.KEYCODE_BUTTON_L2,
        -> JasperTvRemoteAction.REWIND

        KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
        KeyEvent.KEYCODE_BUTTON_R2,
        -> JasperTvRemoteAction.FORWARD

        KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD,
        KeyEvent.KEYCODE_MEDIA_NEXT,
        KeyEvent.KEYCODE_BUTTON_R1,
        -> JasperTvRemoteAction.SKIP_FORWARD

        KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD,
        KeyEvent.KEYCODE_MEDIA_PREVIOUS,
        KeyEvent.KEYCODE_BUTTON_L1,
        -> JasperTvRemoteAction.SKIP_BACKWARD

        else -> null
    }

    /**
     * Does nothing when the observer is no longer alive. Otherwise it attaches one global focus
     * listener and stores it so removeFocusListener can detach it.
     */
    private fun addFocusListener() {
        val viewTreeObserver = binding.playerOverlay.root.viewTreeObserver

        if (!viewTreeObserver.isAlive) return

        val listener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
            onGlobalFocusChanged(
                view = this,
                oldFocus = oldFocus,
                newFocus = newFocus,
            )
        }

        viewTreeObserver.addOnGlobalFocusChangeListener(listener)

        focusChangeListener = listener
    }

    /**
     * Returns early when no listener is stored. The reference is cleared even when the observer is
     * no longer alive, so a later call does nothing.
     */
    private fun removeFocusListener() {
        val listener = focusChangeListener ?: return
        val viewTreeObserver = binding.playerOverlay.root.viewTreeObserver

        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnGlobalFocusChangeListener(listener)
        }

        focusChangeListener = null
    }

    /**
     * Skipped on Fire TV; elsewhere the toggle gets a D-pad accessibility delegate that reports
     * all four directions back to this view as custom key events.
     */
    private fun setupAccessibilityToggle() {
        if (context.isFireTv()) return

        with(binding.accessibilityOverlayVisibilityToggle) {
            this.accessibilityDelegate = AndroidTvDpadAccessibilityHelper(
                debugId = "accessibilityOverlayVisibilityToggle",
                view = binding.accessibilityOverlayVisibilityToggle,
                accessibilityCustomEventHandler = this@JasperTvPlayerView,
            ).apply {
                addDirection(AndroidTvDpadAccessibilityHelper.Direction.UP)
                addDirection(AndroidTvDpadAccessibilityHelper.Direction.LEFT)
                addDirection(AndroidTvDpadAccessibilityHelper.Direction.RIGHT)
                addDirection(AndroidTvDpadAccessibilityHelper.Direction.DOWN)
            }
        }
    }

    private fun isSubtitleVisible(): Boolean = binding.playerView.subtitleView?.visibility == View.VISIBLE

    /**
     * Slides the shared panel overlay in; callers bind the panel's view model first so the panel
     * slides in with its content.
     */
    private fun showTvPanel() {
        if (animatePanels) {
            binding.tvPanelOverlay.slideInTvPanel()
        } else {
            binding.tvPanelOverlay.visibility = View.VISIBLE
        }
    }

    private fun showCaptionsStyler() {
        if (animatePanels) {
            binding.tvCaptionsStylerOverlay.slideInTvPanel()
        } else {
            binding.tvCaptionsStylerOverlay.visibility = View.VISIBLE
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden subtitle view takes no space while the styler is
     * open.
     */
    private fun setSubtitleVisible(shouldShow: Boolean) {
        binding.playerView.subtitleView?.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Order matters: repeated key actions are swallowed first, then overlays get the key, then the
     * view model's remote action, and only then the framework.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event.shouldPreventRepeatedActions()) return true

        val overlayResults = collectOverlayKeyResults(event)

        // An overlay that fully handled the key consumes it, even if another overlay would have
        // let focus move.
        if (overlayResults.any { it.hasBeenHandledInternally }) return true
        // Returning false lets the framework run its normal D-pad focus search that the overlay
        // expects.
        if (overlayResults.any { it.subviewWillHandleNativeFocusChange }) return false

        val remoteActionHandled = handleTvRemoteKey(event)

        return if (remoteActionHandled) true else super.onKeyDown(keyCode, event)
    }

    override fun handleAccessibilityCustomKeyUpEvent(event: KeyEvent?): Boolean =
        super<AccessibilityCustomEventHandler>.handleAccessibilityCustomKeyUpEvent(event)

    /**
     * Same routing as onKeyDown, minus the repeat filter and the framework fallback, used for keys
     * delivered through the accessibility delegate.
     */
    override fun handleAccessibilityCustomKeyDownEvent(event: KeyEvent?): Boolean {
        val overlayResults = collectOverlayKeyResults(event)

        if (overlayResults.any { it.hasBeenHandledInternally }) return true
        if (overlayResults.any { it.subviewWillHandleNativeFocusChange }) return false

        return handleTvRemoteKey(event)
    }

    /**
     * The view model is told only when something gains focus, while the switcher check runs on
     * every change, including focus being cleared.
     */
    private fun onGlobalFocusChanged(view: JasperTvPlayerView, oldFocus: View?, newFocus: View?) {
        if (newFocus != null) {
            view.playerViewModel?.onTvFocusChanged()
        }

        syncContentSwitcherFocus()
    }

    /**
     * Maps the state to one fully opaque layer and two transparent ones, fading a layer only when
     * its alpha differs from its target or the target changed. Example: after GRADIENT, a move to
     * OPAQUE fades the overlay background 0 to 1 and the gradient 1 to 0, while the bottom
     * gradient, already at 0 with target 0, is left alone.
     */
    private fun onBackgroundStateChanged(
        view: JasperTvPlayerView,
        lastOverlayBackgroundOpacity: Ref.FloatRef,
        lastGradientBackgroundOpacity: Ref.FloatRef,
        lastBottomGradientBackgroundOpacity: Ref.FloatRef,
        state: TvBackgroundOverlayState,
    ) {
        val overlayBackgroundOpacity = if (state == TvBackgroundOverlayState.OPAQUE) 1F else 0F
        val gradientBackgroundOpacity = if (state == TvBackgroundOverlayState.GRADIENT) 1F else 0F
        val bottomGradientBackgroundOpacity = if (state == TvBackgroundOverlayState.BOTTOM_GRADIENT) 1F else 0F

        with(view.binding) {
            // The alpha check re-issues a fade when a layer was left mid-fade, for example alpha
            // 0.4 with target 1; the Ref check catches a target that changed since the last
            // emission.
            if (playerOverlayBackground.alpha != overlayBackgroundOpacity ||
                overlayBackgroundOpacity != lastOverlayBackgroundOpacity.element
            ) {
                lastOverlayBackgroundOpacity.element = overlayBackgroundOpacity
                playerOverlayBackground.fade(view.overlayFadeDurationInMs, overlayBackgroundOpacity)
            }

            if (controlsOverlayGradientBackground.alpha != gradientBackgroundOpacity ||
                gradientBackgroundOpacity != lastGradientBackgroundOpacity.element
            ) {
                lastGradientBackgroundOpacity.element = gradientBackgroundOpacity
                controlsOverlayGradientBackground.fade(view.overlayFadeDurationInMs, gradientBackgroundOpacity)
            }
            if (adsOverlayBottomGradientBackground.alpha != bottomGradientBackgroundOpacity ||
                bottomGradientBackgroundOpacity != lastBottomGradientBackgroundOpacity.element
            ) {
                lastBottomGradientBackgroundOpacity.element = bottomGradientBackgroundOpacity
                adsOverlayBottomGradientBackground.fade(view.overlayFadeDurationInMs, bottomGradientBackgroundOpacity)
            }
        }
    }

    /**
     * Receives already distinct values, so each call starts one fade and one subtitle padding
     * animation.
     */
    private fun onControlsHiddenChanged(view: JasperTvPlayerView, hidden: Boolean) {
        if (hidden) {
            view.hideOverlays()
        } else {
            view.showOverlays()
        }
    }

    /**
     * GONE hides the spinner without reserving space.
     */
    private fun onBufferingChanged(view: JasperTvPlayerView, hidden: Boolean) {
        view.binding.bufferingSpinner.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    private fun onDebugHiddenChanged(
        view: JasperTvPlayerView,
        viewModel: JasperDebugOverlayViewModel,
        hidden: Boolean,
    ) {
        if (hidden) {
            view.binding.tvDebugOverlay.hideAndUnbind()
        } else {
            view.binding.tvDebugOverlay.bind(viewModel, view.lifecycleOwnerWrapper)
        }
    }

    private fun onPerformanceHiddenChanged(
        view: JasperTvPlayerView,
        viewModel: JasperPerformanceOverlayViewModel,
        hidden: Boolean,
    ) {
        if (hidden) {
            view.binding.tvPerformanceOverlay.hideAndUnbind()
        } else {
            view.binding.tvPerformanceOverlay.bind(
                viewModel = viewModel,
                lifecycleOwnerWrapper = view.lifecycleOwnerWrapper,
            )
        }
    }

    // endregion

    // region Content Switcher

    private fun syncContentSwitcherFocus() {
        val focused = binding.playerOverlay.tvContentSwitcherOverlay.hasFocus()
        // Acts only on edges: focus entering the switcher opens it, focus leaving closes it, and
        // moves within the switcher trigger nothing. The calls go through the view model only when
        // it implements JasperOverlayActions.
        when {
            !contentSwitcherFocused && focused -> {
                contentSwitcherFocused = true
                (playerViewModel as? JasperOverlayActions)?.openContentSwitcherPanel()
            }
            contentSwitcherFocused && !focused -> {
                contentSwitcherFocused = false
                (playerViewModel as? JasperOverlayActions)?.closeContentSwitcherPanel()
            }
        }
    }

    /**
     * Clearing the handler's queue before posting means only the latest expand or collapse request
     * runs; a dropped request's onAnimationEnd is never called.
     */
    private fun animateContentSwitcher(expand: Boolean, onAnimationEnd: (() -> Unit)?) {
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.post { runContentSwitcherTransition(this, expand, onAnimationEnd) }
    }

    /**
     * A 300ms decelerating bounds change; when a callback is given it runs on end or cancel
     * through TransitionEndListener.
     */
    private fun runContentSwitcherTransition(view: JasperTvPlayerView, expand: Boolean, onAnimationEnd: (() -> Unit)?) {
        val transition = TransitionSet()
            .setDuration(300L)
            .addTransition(ChangeBounds().setInterpolator(DecelerateInterpolator()))

        onAnimationEnd?.let {
            transition.addListener(TransitionEndListener(it))
        }

        // beginDelayedTransition must come before the margin change so the framework records the
        // start bounds and animates to the new layout.
        TransitionManager.beginDelayedTransition(view.binding.playerOverlay.overlayContainer, transition)
        view.setContentSwitcherExpanded(expand = expand)
    }

    private fun setContentSwitcherExpanded(expand: Boolean) {
        val switcherView = binding.playerOverlay.tvContentSwitcherOverlay
        (switcherView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = if (expand) -230.dpToPx else -70.dpToPx
            switcherView.layoutParams = params
        }
    }

    // endregion

    // Removes the bottom margin while the content switcher is hidden
    private fun setBottomSectionPadding(hidden: Boolean, extraPaddingWithChannelList: Int) {
        val bottomSectionContainer = binding.playerOverlay.bottomSectionContainer
        val layoutParams = bottomSectionContainer.layoutParams as? ViewGroup.MarginLayoutParams ?: return

        // Example: hidden false with extraPaddingWithChannelList 30 sets 30.dpToPx pixels; hidden
        // true always sets 0. Reassigning layoutParams afterward triggers the new layout.
        layoutParams.bottomMargin = when {
            hidden -> 0
            else -> extraPaddingWithChannelList.dpToPx
        }

        bottomSectionContainer.layoutParams = layoutParams
    }

    /**
     * Uses SP units, so the size follows the user's font scale; a null subtitle view is ignored.
     */
    @OptIn(UnstableApi::class)
    private fun setSubtitleTextSize(textSizeInSp: Float) {
        binding.playerView.subtitleView?.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeInSp)
    }

    /**
     * Attaches a focus listener that recolours the skip-breaks label as focus enters or leaves the
     * button.
     */
    private fun setupSkipBreaksButtonFocusListener(skipBreaksButtonLayout: JasperTvSkipBreaksButtonBinding) {
        skipBreaksButtonLayout.skipBreaksButton.setOnFocusChangeListener { view, hasFocus ->
            onSkipBreakFocusChanged(skipBreaksButtonLayout, view, hasFocus)
        }
    }

    /**
     * Moves the subtitles down to the 40px resting padding set in configureSubtitleView and fades
     * the controls out.
     */
    private fun hideOverlays() {
        binding.playerView.subtitleView?.animateVerticalPadding(
            startPadding = 40,
            endPadding = 40,
        )

        binding.playerOverlay.root.fade(overlayFadeDurationInMs, 0F)
    }

    /**
     * Animates subtitle padding from 120 to 300 pixels so captions sit above the returning
     * controls, then fades the controls in.
     */
    private fun showOverlays() {
        binding.playerView.subtitleView?.animateVerticalPadding(
            startPadding = 120,
            endPadding = 300,
        )

        binding.playerOverlay.root.fade(overlayFadeDurationInMs, 1F)
    }

    /**
     * Watches the info overlay's thumbnail, skipping items without a URL and repeated URLs. Each
     * new URL is enqueued on the shared Coil loader with no target, so the image is only fetched,
     * not shown here.
     */
    private fun observeThumbnailImage(player: JasperKorePlayer) {
        player.viewModelController.viewModel.infoOverlayComponent.viewModel.thumbnailImage
            .imageFlow(ImageWidth(0), ImageHeight(0))
            .filterNotNull { extractUrl(it) }
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { url ->
                loadThumbnail(this, url)
            }
    }

    private fun extractUrl(imageItem: ImageFlow): String? = imageItem.url

    /**
     * The parameter named context is this player view; its Android context builds the request and
     * selects the shared loader.
     */
    private fun loadThumbnail(context: JasperTvPlayerView, url: String) {
        val request = ImageRequest.Builder(context.context).data(url).build()
        context.context.let { JasperCoilImageLoader.get(it).enqueue(request) }
    }
}

/**
 * Black text when the button is focused, white otherwise.
 */
private fun onSkipBreakFocusChanged(binding: JasperTvSkipBreaksButtonBinding, view: View, hasFocus: Boolean) {
    val color = if (hasFocus) Color.BLACK else Color.WHITE
    binding.skipBreaksText.setTextColor(color)
}

/**
 * Runs the completion for both end and cancel, so a caller waiting on a collapse still proceeds
 * when the transition is interrupted.
 */
private class TransitionEndListener(private val onComplete: () -> Unit) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) = onComplete()
    override fun onTransitionCancel(transition: Transition) = onComplete()
    override fun onTransitionStart(transition: Transition) = Unit
    override fun onTransitionPause(transition: Transition) = Unit
    override fun onTransitionResume(transition: Transition) = Unit
}
