/*
 * Hosts the mobile player UI. It inflates one view binding, and once a core player exists the
 * configure* overrides wire each overlay in that binding to the matching component of the player's
 * view model, mostly through observers tied to lifecycleOwnerWrapper.lifecycleOwner. Player
 * creation goes through an entry-point delegate with two paths: a preview player whose overlay
 * sits in previewPlayerContainer, and a full player whose createPlayer override empties that
 * container and starts display-size, zoom and floating handling. Panels open by binding a
 * component and sliding in, and close by unbinding and sliding out; the TV-only panel hooks do
 * nothing here. Touch, key, accessibility, picture-in-picture broadcast and IMA
 * friendly-obstruction handling sit alongside, all reading the shared korePlayer, binding and
 * fullscreenSubject state.
 */
package ca.zenvazo.jasper.common.ui

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.OptIn
import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.common.cast.JasperCaster
import ca.zenvazo.jasper.common.pip.JasperPlayerPictureInPictureHandler
import ca.zenvazo.jasper.common.player.JasperDrmLevel
import ca.zenvazo.jasper.common.ui.binding.DebugInfoListItemViewModelAdapter
import ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.common.ui.binding.PerformanceOverlayListItemViewModelAdapter
import ca.zenvazo.jasper.common.ui.binding.ProgressBarBinder
import ca.zenvazo.jasper.common.ui.binding.RelatedContentItemAndroidViewModel
import ca.zenvazo.jasper.common.ui.binding.RelatedContentListItemViewModelAdapter
import ca.zenvazo.jasper.common.ui.binding.RelatedContentSeparatorViewModel
import ca.zenvazo.jasper.common.ui.binding.RestartButtonAndroidViewModel
import ca.zenvazo.jasper.common.ui.binding.SeekBarBinder
import ca.zenvazo.jasper.common.ui.binding.bindDebugListViewModel
import ca.zenvazo.jasper.common.ui.binding.bindPerformanceListViewModel
import ca.zenvazo.jasper.common.ui.overlay.ContentSwitcherOverlayStyle
import ca.zenvazo.jasper.common.ui.overlay.InfoOverlayStyle
import ca.zenvazo.jasper.common.ui.overlay.JasperClosedCaptionsView
import ca.zenvazo.jasper.common.ui.overlay.LanguageOverlayStyle
import ca.zenvazo.jasper.common.ui.overlay.PreviewOverlay
import ca.zenvazo.jasper.common.ui.overlay.minimizedplayer.MinimizedPlayerOverlayCoordinator
import ca.zenvazo.jasper.common.utils.DisplayUtils
import ca.zenvazo.jasper.common.utils.animateVerticalPadding
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.common.utils.launchOnMain
import ca.zenvazo.jasper.common.utils.scaleDown
import ca.zenvazo.jasper.common.utils.scaleUp
import ca.zenvazo.jasper.common.utils.slideDown
import ca.zenvazo.jasper.common.utils.slideIn
import ca.zenvazo.jasper.common.utils.slideLeft
import ca.zenvazo.jasper.common.utils.slideOut
import ca.zenvazo.jasper.common.utils.slideRight
import ca.zenvazo.jasper.common.utils.slideUp
import ca.zenvazo.jasper.databinding.ViewJasperPlayerBinding
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperKorePlayerEntryPointDelegate
import ca.zenvazo.jasper.player.JasperKorePlayerFactory
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.utils.getCurrentOrNull
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.popup.JasperPopUpType
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerCommand
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerControl
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.material.color.MaterialColors
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.HiddenVisibility
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.bindViewModel
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceManager
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.launch

/**
 * Jasper mobile player view
 */
@OptIn(UnstableApi::class)
@Suppress("TooManyFunctions")
@Instrumented
open class JasperMobilePlayerView : BaseJasperPlayerView {
    /**
     * createPipRemoteAction writes this broadcast action and extra key into each
     * picture-in-picture intent, and onPictureInPictureMediaAction reads the extra key back from
     * the intent it is given.
     */
    companion object {
        const val ACTION_PIP_MEDIA_CONTROL = "ca.zenvazo.jasperdemo.JasperPiPMediaControl"
        const val PIP_ACTION_ID = "PiP_Action_Id"

        /**
         * Top-row digit keys. onKeyDown turns a match into its digit by subtracting KEYCODE_0,
         * which works because the platform numbers KEYCODE_0 to KEYCODE_9 consecutively, so
         * KEYCODE_5 minus KEYCODE_0 gives 5.
         */
        private val digitKeyCodes = listOf(
            KeyEvent.KEYCODE_0,
            KeyEvent.KEYCODE_1,
            KeyEvent.KEYCODE_2,
            KeyEvent.KEYCODE_3,
            KeyEvent.KEYCODE_4,
            KeyEvent.KEYCODE_5,
            KeyEvent.KEYCODE_6,
            KeyEvent.KEYCODE_7,
            KeyEvent.KEYCODE_8,
            KeyEvent.KEYCODE_9
        )

        /**
         * Numpad digit keys, also consecutive, so KEYCODE_NUMPAD_7 minus KEYCODE_NUMPAD_0 gives 7.
         * Both lists feed the same numKeyAction.
         */
        private val numpadKeyCodes = listOf(
            KeyEvent.KEYCODE_NUMPAD_0,
            KeyEvent.KEYCODE_NUMPAD_1,
            KeyEvent.KEYCODE_NUMPAD_2,
            KeyEvent.KEYCODE_NUMPAD_3,
            KeyEvent.KEYCODE_NUMPAD_4,
            KeyEvent.KEYCODE_NUMPAD_5,
            KeyEvent.KEYCODE_NUMPAD_6,
            KeyEvent.KEYCODE_NUMPAD_7,
            KeyEvent.KEYCODE_NUMPAD_8,
            KeyEvent.KEYCODE_NUMPAD_9
        )
    }

    /**
     * Inflated on first access with this view as the parent, which attaches the layout to this
     * view. Every overlay, button and the PlayerView used below is reached through this binding.
     */
    internal val binding: ViewJasperPlayerBinding by lazy {
        ViewJasperPlayerBinding.inflate(LayoutInflater.from(context), this)
    }
    /**
     * Exposes the brand zone inside the controls overlay so outside code can place views in it.
     * Its visibility is switched by isCustomBrandZoneVisible in configureControlsOverlay.
     */
    val customOverlayZone: ConstraintLayout by lazy { binding.playerOverlay.customBrandZone }

    /** Whether touch down events are consumed by this view */
    var handleOverlayTouches = true

    /**
     * Holds the listener that addOnVideoRectChangeListener registered on the video surface, so a
     * later call can remove it before adding another.
     */
    private var videoRectLayoutListener: View.OnLayoutChangeListener? = null
    /**
     * Set in configureMinimizedPlayerOverlay after the coordinator is built, and handed to the
     * minimized overlay container binding there.
     */
    private var minimizedPlayerCoordinator: MinimizedPlayerOverlayCoordinator? = null
    /**
     * Set whenever setupPreviewOverlay runs. setPlaybackRequest and setPlaybackRequests forward
     * requests to it, and destroy clears it.
     */
    private var previewViewModel: JasperPreviewOverlayViewModel? = null

    /**
     * Supplied through setPictureInPictureHandler. Every PiP call in this view goes through it
     * with a null check, so with no handler the actions are dropped and startPictureInPicture
     * returns false.
     */
    private var pictureInPictureHandler: JasperPlayerPictureInPictureHandler? = null

    /**
     * JvmOverloads generates the one-, two- and three-argument constructors. All of them pass
     * straight to the base view.
     */
    @Suppress("UnusedPrivateMember")
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Sets provisional values before any player exists. Tapping the back arrow first forwards the
     * tap through onTapBackButton, which does nothing while korePlayer is null, and then calls
     * handleNavigateBack.
     */
    override fun configureLoadingOverlay(backArrowEnabled: Boolean) {
        binding.loadingOverlay.setInitialTemporaryValues(backArrowEnabled) {
            onTapBackButton()
            handleNavigateBack()
        }
    }

    /**
     * Once a player exists, binds the loading overlay to that player's loading component, using
     * overlayFadeDurationInMs for its fades.
     */
    override fun configureLoadingOverlay(player: JasperKorePlayer) {
        val viewModel = player.viewModelController.viewModel.loadingOverlayComponent.viewModel

        binding.loadingOverlay.bind(
            viewModel,
            lifecycleOwnerWrapper,
            overlayFadeDurationInMs
        )
    }

    /**
     * Each new list of remote controls rebuilds the whole set of picture-in-picture actions, with
     * one RemoteAction per control in list order.
     */
    private fun observeRemoteControls(player: JasperKorePlayer) {
        val viewModel = player.viewModelController.viewModel.controlOverlayComponent.viewModel
        viewModel.remoteControls.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            updatePictureInPictureActions(it)
        }
    }

    /**
     * Each emitted display size is applied through launchOnMain, so the binding is changed on the
     * main thread whatever thread emits.
     */
    private fun observeDisplaySize(player: JasperKorePlayer) {
        val viewModel = player.viewModelController.viewModel
        viewModel.playerViewDisplaySize.observe(lifecycleOwnerWrapper.lifecycleOwner) { displaySize ->
            context.launchOnMain {
                JasperPlayerDisplayModeHandler.applyDisplaySize(binding, displaySize)
            }
        }
    }

    /**
     * Stores the preview view model even when no overlay is added. A full-size PreviewOverlay is
     * added only if no view with id jasper_preview_player is found in this hierarchy, so a repeat
     * call adds nothing while such a view is present.
     */
    private fun setupPreviewOverlay(previewViewModel: JasperPreviewOverlayViewModel) {
        this.previewViewModel = previewViewModel
        if (findViewById<View>(R.id.jasper_preview_player) == null) {
            PreviewOverlay(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }.run {
                // The overlay is bound before the container is made visible and the overlay is
                // added. createPlayer later hides and empties this same container.
                bind(previewViewModel, lifecycleOwnerWrapper)
                binding.previewPlayerContainer.visibility = VISIBLE
                binding.previewPlayerContainer.addView(this)
            }
        }
    }

    /**
     * With no handler set, the controls are not even mapped into actions.
     */
    private fun updatePictureInPictureActions(controls: List<JasperPlayerControl>) {
        pictureInPictureHandler?.setPictureInPictureActions(
            controls.map {
                createPipRemoteAction(it)
            }
        )
    }

    /**
     * Builds one broadcast action per control. The command's ordinal is the request code, so each
     * command keeps its own PendingIntent, and FLAG_CANCEL_CURRENT replaces any earlier one for
     * that command, so the newest extra is the one delivered.
     */
    private fun createPipRemoteAction(control: JasperPlayerControl): RemoteAction {
        // A resource the manager cannot resolve gives icon id 0.
        val iconResId = ImageViewModelResourceManager.provider
            .resourceIdFromResource(control.imageResource, context) ?: 0
        val icon: Icon = Icon.createWithResource(context, iconResId)
        // From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added there. Older versions use FLAG_CANCEL_CURRENT alone.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }
        val intent = Intent(ACTION_PIP_MEDIA_CONTROL)
        // The enum name travels in the extra and is turned back into a command by
        // JasperPlayerCommand.valueOf in onPictureInPictureMediaAction.
        intent.putExtra(PIP_ACTION_ID, control.command.name)
        val intentPendingIntent = PendingIntent.getBroadcast(
            context,
            control.command.ordinal,
            intent,
            flags
        )

        // The command name serves as the action's title.
        return RemoteAction(icon, control.command.name, "", intentPendingIntent)
    }

    /**
     * Runs the base creation first, which must leave korePlayer set. This override then removes
     * the preview overlay, starts the display-size and zoom observers for the new player, and
     * pushes the stored floating flag into it, so a value set before the player existed still
     * applies.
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
        completion: (() -> Unit)?
    ) {
        super.createPlayer(
            lifecycleOwner,
            configuration,
            analyticsInformation,
            customMetadataOverride,
            drmLevel,
            offline,
            error,
            completion
        )

        korePlayer?.let { player ->
            binding.previewPlayerContainer.visibility = GONE
            binding.previewPlayerContainer.removeAllViews()
            observeDisplaySize(player)
            observeDisplayModeButton(player.viewModelController.viewModel.controlOverlayComponent.viewModel)
            setIsFloating(isFloating)
        } ?: run {
            // Reaching here means the base creation left korePlayer null. The remaining setup is
            // skipped, and the coroutine that called createPlayer fails with this Throwable.
            throw Throwable("korePlayer not yet initialised but should be")
        }
    }

    /**
     * Creates the preview player inside launchOnMain. The preview gets invokeCreatePlayerCallback,
     * so it can later ask for the full player, and fullscreenSubject, so it sees the same
     * fullscreen state as this view. completion runs only after the overlay has been set up.
     */
    private fun launchPreviewPlayer(
        configuration: JasperConfigurationProvider,
        completion: (() -> Unit)?
    ) {
        context.launchOnMain {
            setupPreviewOverlay(
                JasperKorePlayerFactory.createPreviewPlayer(
                    configuration,
                    this@JasperMobilePlayerView::invokeCreatePlayerCallback,
                    fullscreenSubject
                )
            )
            completion?.invoke()
        }
    }

    /**
     * Forwards to the delegate's first lambda, built in createKorePlayerEntryPointDelegate, which
     * launches createPlayer on the main thread. With no delegate, nothing happens.
     */
    internal fun invokeCreatePlayerCallback(
        configuration: JasperConfigurationProvider,
        initializationError: Throwable? = null
    ) {
        korePlayerEntryPointDelegate?.createPlayer?.let { it(configuration, initializationError) }
    }

    /**
     * Called on ACTION_POINTER_UP, where the lifting pointer is still counted, so three fingers
     * down with one lifting gives pointerCount 3. Hold time is whole seconds by integer division:
     * 3999 ms gives 3 and fails, 4000 ms gives 4 and passes. A match is consumed. Otherwise false
     * is returned without calling the base handler.
     */
    @Suppress("MagicNumber")
    private fun handleDebugGesture(event: MotionEvent): Boolean {
        // three-finger press held for at least 4 seconds
        if (((event.eventTime - event.downTime) / 1000) >= 4 && event.pointerCount == 3) {
            // Before playback is established, or in ERROR, the debug overlay is shown. Any other
            // state, including a null current state, takes the else branch and enables advanced
            // settings. With no player, both branches do nothing.
            when (korePlayer?.playerState?.getCurrentOrNull()) {
                JasperPlayerState.NOT_SET,
                JasperPlayerState.CREATED,
                JasperPlayerState.READY_TO_PLAY,
                JasperPlayerState.LOADING_PLAYBACK_REQUEST,
                JasperPlayerState.SWITCHING_CONTENT,
                JasperPlayerState.ERROR -> korePlayer?.setDebugOverlayVisible(true)
                else -> korePlayer?.setAdvancedSettingsAvailable()
            }
            return true
        }
        return false
    }

    /**
     * Fades the controls overlay out and moves each control toward its edge: top controls up,
     * bottom controls down, skip buttons outward, and play/pause shrinks. showControls applies the
     * reverse movement to the same views, so a control added to one list needs its mirror in the
     * other.
     */
    private fun hideControls() {
        binding.playerOverlay.root.fade(overlayFadeDurationInMs, 0f)
        binding.playerOverlay.playPauseButton.scaleDown()
        binding.playerOverlay.skipBackwardButton.slideLeft()
        binding.playerOverlay.skipForwardButton.slideRight()
        binding.playerOverlay.topLeftButtonsContainer.slideUp()
        binding.playerOverlay.multiplexButton.slideUp()
        binding.playerOverlay.pipButton.slideUp()
        binding.playerOverlay.castButton.slideUp()
        binding.playerOverlay.infoButton.slideUp()
        binding.playerOverlay.contentTitle.slideUp()
        binding.playerOverlay.closedCaptionsButton.slideDown()
        binding.playerOverlay.languageButton.slideDown()
        binding.playerOverlay.contentSwitcherButton.slideDown()
        binding.playerOverlay.fullscreenButton.slideDown()
        binding.playerOverlay.displayModeButton.slideDown()
        binding.playerOverlay.describedVideoButton.slideDown()
        binding.playerOverlay.seek.root.slideDown()
        binding.playerOverlay.settingsButton.slideDown()
    }

    /**
     * The floating flag is kept in an atomic, so a write is seen by reads on any thread.
     * setIsFloating stores it through isFloating, and createPlayer pushes it into each new player.
     */
    private val floating = atomic(false)
    private var isFloating: Boolean
        get() = floating.value
        set(value) {
            floating.value = value
        }

    /**
     * The display-mode button's selected state drives zoom. Each emission reapplies subtitle
     * padding, resize mode and ad-view ratio, even when the value repeats.
     */
    private fun observeDisplayModeButton(overlayViewModel: JasperControlOverlayViewModel) {
        overlayViewModel.displayModeButton.selected.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            onZoomChanged(it)
        }
    }

    /**
     * When zoomed, video fills the view by cropping, subtitles are padded by half the gap between
     * a 16:9 height for the display width and the real height, and the ad view loses its fixed
     * ratio. For example, a 2400 x 1080 display gives 2400 x 0.5625 = 1350, then (1350 - 1080) / 2
     * = 135 px top and bottom. Unzoomed restores zero padding, fit mode and a 16:9 ratio.
     */
    @Suppress("MagicNumber")
    private fun onZoomChanged(isZoomed: Boolean) {
        // When zoomed, pad subtitles so they stay within the 16:9 area of the display
        val verticalPadding = if (isZoomed) {
            val displayRect = DisplayUtils.getDisplayRect(context)
            val height = displayRect.height()
            ((displayRect.width() * 0.5625f - height) / 2).toInt()
        } else {
            0
        }
        // PlayerView may have no subtitle view; in that case only the resize mode and ad ratio
        // change.
        binding.playerView.subtitleView?.setPadding(0, verticalPadding, 0, verticalPadding)
        binding.playerView.resizeMode = if (isZoomed) {
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        } else {
            AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
        (binding.playerAdView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
            if (isZoomed) "" else "16:9"
    }

    /**
     * Runs when the controls overlay view model's hidden flag turns false.
     */
    private fun showControls() {
        binding.playerOverlay.root.fade(overlayFadeDurationInMs, 1f)
        binding.playerOverlay.playPauseButton.scaleUp()
        binding.playerOverlay.skipBackwardButton.slideRight()
        binding.playerOverlay.skipForwardButton.slideLeft()
        binding.playerOverlay.topLeftButtonsContainer.slideDown()
        binding.playerOverlay.multiplexButton.slideDown()
        binding.playerOverlay.pipButton.slideDown()
        binding.playerOverlay.castButton.slideDown()
        binding.playerOverlay.infoButton.slideDown()
        binding.playerOverlay.contentTitle.slideDown()
        binding.playerOverlay.closedCaptionsButton.slideUp()
        binding.playerOverlay.languageButton.slideUp()
        binding.playerOverlay.contentSwitcherButton.slideUp()
        binding.playerOverlay.fullscreenButton.slideUp()
        binding.playerOverlay.displayModeButton.slideUp()
        binding.playerOverlay.describedVideoButton.slideUp()
        binding.playerOverlay.seek.root.slideUp()
        binding.playerOverlay.settingsButton.slideUp()
    }

    /**
     * Pause ads get no end margin in the mobile layout.
     */
    override val pauseAdEndMargin: Int
        get() = 0

    /**
     * These TV panels have no mobile view, so the close hooks do nothing and never invoke
     * onAnimationEnd; a caller waiting on it gets no callback.
     */
    override fun closePlaybackSpeedTvPanel(onAnimationEnd: (() -> Unit)?) {}

    override fun closeAudioTvPanel(onAnimationEnd: (() -> Unit)?) {}

    override fun closeTvCaptionsStyler(onAnimationEnd: (() -> Unit)?) {}

    override fun closeClosedCaptionsTvPanel(onAnimationEnd: (() -> Unit)?) {}

    /**
     * Unbinds before sliding out, so the panel stops following its view model while it animates
     * away. onAnimationEnd runs when the slide finishes. The info, language and settings close
     * hooks below follow the same order.
     */
    override fun closeContentSwitcherPanel(onAnimationEnd: (() -> Unit)?) {
        binding.contentSwitcherOverlay.unbind()
        binding.contentSwitcherOverlay.slideOut { onAnimationEnd?.invoke() }
    }

    override fun closeInfoPanel(onAnimationEnd: (() -> Unit)?) {
        binding.infoOverlay.unbind()
        binding.infoOverlay.slideOut { onAnimationEnd?.invoke() }
    }

    override fun closeLanguagePanel(onAnimationEnd: (() -> Unit)?) {
        binding.languageOverlay.unbind()
        binding.languageOverlay.slideOut { onAnimationEnd?.invoke() }
    }

    override fun closeSettingsPanel(onAnimationEnd: (() -> Unit)?) {
        binding.settingsOverlay.unbind()
        binding.settingsOverlay.slideOut { onAnimationEnd?.invoke() }
    }

    /**
     * Maps a key to an optional digit and one keyboard shortcut action. A mapped key is consumed
     * at once, but its action runs only when Promise.from(action) succeeds, receiving the digit
     * for number keys and null otherwise. For example, KEYCODE_NUMPAD_3 gives value 3 with
     * numKeyAction. Unmapped keys, or a missing player view model, go to the base handler.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        korePlayer?.viewModelController?.viewModel?.keyboardShortcutsViewModel?.let { viewModel ->
            val keyDownActionAndValuePair = when (keyCode) {
                in numpadKeyCodes -> Pair(keyCode - KeyEvent.KEYCODE_NUMPAD_0, viewModel.numKeyAction)
                in digitKeyCodes -> Pair(keyCode - KeyEvent.KEYCODE_0, viewModel.numKeyAction)
                KeyEvent.KEYCODE_ESCAPE -> Pair(null, viewModel.escapeKeyAction)
                // Space, D-pad centre and Enter all trigger spacebarAction.
                KeyEvent.KEYCODE_SPACE,
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER -> Pair(null, viewModel.spacebarAction)
                KeyEvent.KEYCODE_C -> Pair(null, viewModel.cKeyAction)
                KeyEvent.KEYCODE_D -> Pair(null, viewModel.dKeyAction)
                KeyEvent.KEYCODE_F -> Pair(null, viewModel.fKeyAction)
                KeyEvent.KEYCODE_DPAD_LEFT -> Pair(null, viewModel.leftArrowAction)
                KeyEvent.KEYCODE_DPAD_RIGHT -> Pair(null, viewModel.rightArrowAction)
                KeyEvent.KEYCODE_DPAD_UP -> Pair(null, viewModel.leftArrowAction)
                else -> null
            }

            // The return exits onKeyDown from inside the let, before the action has executed.
            keyDownActionAndValuePair?.let { (value, action) ->
                Promise.from(action).onSuccess {
                    it.execute(value)
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * If both the controls overlay and the ad overlay are GONE, the tap counts as an interaction
     * with the player itself. If either is present, it counts as an interaction with the overlay.
     * The click is always reported as handled.
     */
    private fun handleClickInteraction(): Boolean {
        if (binding.playerOverlay.root.visibility == GONE && binding.playerAdOverlay.root.visibility == GONE) {
            korePlayer?.viewModelController?.viewModel?.controlOverlayComponent?.onPlayerInteraction()
        } else {
            korePlayer?.viewModelController?.viewModel?.controlOverlayComponent?.onOverlayInteraction()
        }

        return true
    }

    /**
     * super runs first so the view's click listener and accessibility click event still fire, and
     * then the tap is routed.
     */
    override fun performClick(): Boolean {
        super.performClick()

        return handleClickInteraction()
    }

    /**
     * Binds the popup to the player's confirmation view model and shows it. While it is shown, the
     * error overlay's descendants are hidden from accessibility, so screen readers stay on the
     * popup. With no player, nothing changes.
     */
    override fun showConfirmationPopup(
        type: JasperPopUpType,
        acceptBlock: (() -> Unit)?,
        declineBlock: (() -> Unit)?
    ) {
        korePlayer?.let {
            binding.confirmationPopupOverlay.bind(
                it.viewModelController.viewModel.confirmationPopupViewModel,
                lifecycleOwnerWrapper
            )

            binding.confirmationPopupOverlay.visibility = VISIBLE
            binding.errorOverlay.root.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
    }

    /**
     * Restores automatic accessibility importance on the error overlay. It does this whether or
     * not a popup was shown.
     */
    override fun hideConfirmationPopup() {
        binding.confirmationPopupOverlay.unbind()
        binding.confirmationPopupOverlay.visibility = GONE
        binding.errorOverlay.root.importantForAccessibility =
            IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }

    /**
     * Binds the toast to the toast overlay component and shows it. Without a player the toast
     * stays as it was.
     */
    override fun showToast() {
        korePlayer?.let {
            binding.toastView.bind(
                it.viewModelController.viewModel.toastOverlayComponent.viewModel,
                lifecycleOwnerWrapper
            )

            binding.toastView.visibility = VISIBLE
        }
    }

    /**
     * Unbinds and hides the toast immediately, with no animation.
     */
    override fun hideToast(onAnimationEnd: (() -> Unit)?) {
        binding.toastView.unbind()
        binding.toastView.visibility = GONE
    }

    /**
     * korePlayer is read once before launching, so the panel binds to that player even if the
     * field changes before the coroutine runs. No player means no panel.
     */
    override fun openContentSwitcherPanel() {
        val player = korePlayer ?: return
        context.launchOnMain {
            binding.contentSwitcherOverlay.bind(
                player.viewModelController.viewModel.contentSwitcherOverlayComponent.viewModel,
                ContentSwitcherOverlayStyle.PANEL,
                lifecycleOwnerWrapper
            )
            binding.contentSwitcherOverlay.slideIn()
        }
    }

    override fun openInfoPanel() {
        val player = korePlayer ?: return
        context.launchOnMain {
            binding.infoOverlay.bind(
                player.viewModelController.viewModel.infoOverlayComponent.viewModel,
                InfoOverlayStyle.PANEL,
                lifecycleOwnerWrapper
            )
            binding.infoOverlay.slideIn()
        }
    }

    override fun openLanguagePanel() {
        val player = korePlayer ?: return
        context.launchOnMain {
            binding.languageOverlay.bind(
                player.viewModelController.viewModel.languageOverlayComponent.viewModel,
                LanguageOverlayStyle.PANEL,
                lifecycleOwnerWrapper
            )
            // Spacing is applied after binding and before the slide-in starts.
            JasperPlayerDisplayModeHandler.setLanguageMenuSpacing(binding.languageOverlay)
            binding.languageOverlay.slideIn()
        }
    }

    /**
     * These TV panels are not shown in the mobile layout, so opening them does nothing.
     */
    override fun openClosedCaptionsTvPanel() {}

    override fun openPlaybackSpeedTvPanel() {}

    override fun openAudioTvPanel() {}

    override fun openTvCaptionsStyler() {}

    /**
     * Binds the settings component on the main thread and slides the panel in, using the player
     * captured before launch.
     */
    override fun openSettingsPanel(tab: JasperSettingsTab?, automaticallyOpenSubMenu: Boolean) {
        val player = korePlayer ?: return
        context.launchOnMain {
            binding.settingsOverlay.bind(
                player.viewModelController.viewModel.settingsComponent.viewModel,
                lifecycleOwnerWrapper
            )
            binding.settingsOverlay.slideIn()
        }
    }

    /**
     * Each call installs new delegates on these views, replacing any set earlier. The ordering
     * links all point at playPauseButton or the toggle button, so renaming or removing those views
     * breaks the traversal chain.
     */
    override fun configureAccessibilityOverlay(player: JasperKorePlayer) {
        binding.toggleControlsForAccessibilityButton.bindViewModel(
            player.viewModelController.viewModel.accessibilityOverlayComponent.toggleControlsForAccessibilityButton,
            lifecycleOwnerWrapper
        )

        // Traversal order: toggle controls button, play/pause, then described video;
        // the skip breaks button comes before play/pause

        ViewCompat.setAccessibilityDelegate(
            binding.playerOverlay.playPauseButton,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // The traversal link is set before super fills in the rest of the node.
                    info.setTraversalAfter(binding.toggleControlsForAccessibilityButton)
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            }
        )

        ViewCompat.setAccessibilityDelegate(
            binding.playerOverlay.describedVideoButton,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // Described video follows play/pause in traversal.
                    info.setTraversalAfter(binding.playerOverlay.playPauseButton)
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            }
        )

        ViewCompat.setAccessibilityDelegate(
            binding.skipBreaksButton.root,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // super runs first and the class name is then overwritten, so accessibility
                    // services treat this root as a Button whatever its own class. The root is
                    // also placed before play/pause in traversal.
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.className = Button::class.java.name
                    info.setTraversalBefore(binding.playerOverlay.playPauseButton)
                }
            }
        )
    }

    /**
     * Binds the blackout root, back button, background image and fallback label to the blackout
     * component. Each binder follows its own property for the lifetime of lifecycleOwnerWrapper.
     */
    override fun configureBlackoutOverlay(player: JasperKorePlayer) {
        val blackoutOverlayViewModel = player.viewModelController.viewModel.blackoutOverlayComponent.viewModel

        binding.blackoutOverlay.root.bindViewModel(
            blackoutOverlayViewModel,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.blackoutOverlay.backButton,
            blackoutOverlayViewModel.backButton,
            lifecycleOwnerWrapper
        )

        JasperImageViewModelBinder.bind(
            binding.blackoutOverlay.blackoutImage,
            blackoutOverlayViewModel.backgroundImage,
            lifecycleOwnerWrapper
        )

        LabelViewModelBinder.bind(
            binding.blackoutOverlay.blackoutFallbackLabel,
            blackoutOverlayViewModel.fallbackLabel,
            lifecycleOwnerWrapper
        )
    }

    /**
     * Observes the hidden flags first, with distinctUntilChanged so a repeated value does not
     * restart the show or hide animations. It then binds the control buttons, title, seek bar,
     * live indicator, buffering spinner, feedback view, cast buttons, ad break info and ad
     * progress bar to their view models.
     */
    @Suppress("LongMethod")
    override fun configureControlsOverlay(player: JasperKorePlayer) {
        player.viewModelController.viewModel.controlOverlayComponent.viewModel.hidden.distinctUntilChanged().observe(
            lifecycleOwnerWrapper.lifecycleOwner
        ) { hidden ->
            if (hidden) hideControls() else showControls()
        }
        // The ad overlay only fades as a whole; its buttons do not slide.
        player.viewModelController.viewModel.controlOverlayComponent.adViewModel.hidden.distinctUntilChanged().observe(
            lifecycleOwnerWrapper.lifecycleOwner
        ) { hidden ->
            binding.playerAdOverlay.root.fade(overlayFadeDurationInMs, if (hidden) 0f else 1f)
        }
        // The brand zone is switched between VISIBLE and GONE, so when hidden it takes no layout
        // space.
        player.viewModelController.viewModel.controlOverlayComponent.viewModel.isCustomBrandZoneVisible.observe(
            lifecycleOwnerWrapper.lifecycleOwner
        ) { visible ->
            if (visible) {
                binding.playerOverlay.customBrandZone.visibility = View.VISIBLE
            } else {
                binding.playerOverlay.customBrandZone.visibility = View.GONE
            }
        }

        // Play/pause is bound with HiddenVisibility.INVISIBLE, while the other buttons here keep
        // the binder's default.
        ImageButtonBinder.bind(
            binding.playerOverlay.playPauseButton,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.playPauseButton,
            lifecycleOwnerWrapper,
            HiddenVisibility.INVISIBLE
        )

        ImageButtonBinder.bind(
            binding.playerOverlay.fullscreenButton,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.fullscreenButton,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.playerAdOverlay.fullscreenButton,
            player.viewModelController.viewModel.controlOverlayComponent.adViewModel.fullscreenButton,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.playerAdOverlay.playPauseButton,
            player.viewModelController.viewModel.controlOverlayComponent.adViewModel.playPauseButton,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.playerOverlay.skipBackwardButton,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.skipBackwardButton,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.playerOverlay.skipForwardButton,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.skipForwardButton,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.playerOverlay.infoButton,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.infoButton,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.playerOverlay.multiplexButton,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.multiplexButton,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.playerOverlay.pipButton,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.pictureInPictureButton,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.playerOverlay.closedCaptionsButton,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.textTrackButton,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.playerOverlay.languageButton,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.languageButton,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.playerOverlay.contentSwitcherButton,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.contentSwitcherButton,
            lifecycleOwnerWrapper
        )

        ButtonViewModelBinder.bind(
            binding.playerOverlay.settingsButton,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.settingsButton,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.playerOverlay.displayModeButton,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.displayModeButton,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.playerOverlay.backButton,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.backButton,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.playerOverlay.closeButton,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.closeFloatPlayerButton,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.playerAdOverlay.backButton,
            player.viewModelController.viewModel.controlOverlayComponent.adViewModel.backButton,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.playerOverlay.describedVideoButton,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.describedVideoButton,
            lifecycleOwnerWrapper
        )

        // A selected described-video button is tinted with the theme's seek bar progress colour
        // and an unselected one with white. This observer runs in addition to the binder above.
        player.viewModelController.viewModel.controlOverlayComponent.viewModel.describedVideoButton.selected.observe(
            lifecycleOwnerWrapper.lifecycleOwner
        ) { selected ->
            if (selected) {
                binding.playerOverlay.describedVideoButton
                    .setColorFilter(
                        MaterialColors.getColor(
                            this,
                            R.attr.jasperPlayerSeekBarProgressColor
                        )
                    )
            } else {
                binding.playerOverlay.describedVideoButton.setColorFilter(Color.WHITE)
            }
        }

        LabelViewModelBinder.bind(
            binding.playerOverlay.contentTitle,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.contentTitle,
            lifecycleOwnerWrapper
        )

        // Clickable views consume their own taps, so touches on the title do not reach this view's
        // onTouchEvent.
        binding.playerOverlay.contentTitle.isClickable = true
        binding.playerOverlay.contentTitle.isFocusable = true

        // The seek container is bound as a plain view model here and also through SeekBarBinder
        // below for the bar and time labels.
        binding.playerOverlay.seek.root.bindViewModel(
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.seekBar,
            lifecycleOwnerWrapper
        )

        SeekBarBinder.bind(
            binding.playerOverlay.seek,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.seekBar,
            lifecycleOwnerWrapper
        )

        // As with the title, touches on the seek bar and remaining time are consumed by those
        // views.
        binding.playerOverlay.seek.seekBar.isClickable = true
        binding.playerOverlay.seek.seekBar.isFocusable = true
        binding.playerOverlay.seek.remainingTime.isClickable = true
        binding.playerOverlay.seek.remainingTime.isFocusable = true

        ButtonViewModelBinder.bind(
            binding.playerOverlay.liveIndicator.liveIndicatorButton,
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.liveIndicator,
            lifecycleOwnerWrapper
        )

        binding.loadingSpinner.bindViewModel(
            player.viewModelController.viewModel.bufferingIndicatorViewModel,
            lifecycleOwnerWrapper
        )

        binding.feedbackActionView.bind(
            player.viewModelController.viewModel.feedbackActionImageViewModel,
            lifecycleOwnerWrapper
        )

        // Cast buttons are wired by hand because the caster configures them as media route
        // buttons.
        bindCastButtons(player)

        binding.playerAdBreakInfo.bind(
            player.viewModelController.viewModel.controlOverlayComponent,
            overlayFadeDurationInMs,
            lifecycleOwnerWrapper
        )

        ProgressBarBinder.bind(
            binding.playerAdProgressBar,
            player.viewModelController.viewModel.controlOverlayComponent.adViewModel.progressBar,
            1000,
            true,
            lifecycleOwnerWrapper
        )
    }

    /**
     * The content overlay and ad overlay cast buttons are handled identically. The caster
     * configures each one, and then visibility, description and accessibility importance follow
     * the matching castButton view model.
     */
    private fun bindCastButtons(player: JasperKorePlayer) {
        binding.playerOverlay.castButton.run {
            val caster: JasperCaster = JasperCaster.getInstance(context)
            caster.configureMediaRouteButton(this)

            // Hidden maps to GONE, so a hidden cast button frees its space.
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.castButton.hidden.observe(
                lifecycleOwnerWrapper.lifecycleOwner
            ) { hidden ->
                visibility = if (hidden) GONE else VISIBLE
            }

            player.viewModelController.viewModel.controlOverlayComponent.viewModel.castButton.accessibilityLabel.observe(
                lifecycleOwnerWrapper.lifecycleOwner
            ) { label ->
                contentDescription = label
            }

            // The accessibility flag switches between YES and NO only, never back to automatic.
            player.viewModelController.viewModel.controlOverlayComponent.viewModel.castButton.isAccessibilityElement.observe(
                lifecycleOwnerWrapper.lifecycleOwner
            ) { isAccessibilityElement ->
                importantForAccessibility = if (isAccessibilityElement) {
                    IMPORTANT_FOR_ACCESSIBILITY_YES
                } else {
                    IMPORTANT_FOR_ACCESSIBILITY_NO
                }
            }
        }

        binding.playerAdOverlay.castButton.run {
            val caster: JasperCaster = JasperCaster.getInstance(context)
            caster.configureMediaRouteButton(this)

            player.viewModelController.viewModel.controlOverlayComponent.adViewModel.castButton.hidden.observe(
                lifecycleOwnerWrapper.lifecycleOwner
            ) { hidden ->
                visibility = if (hidden) GONE else VISIBLE
            }

            player.viewModelController.viewModel.controlOverlayComponent.adViewModel.castButton.accessibilityLabel.observe(
                lifecycleOwnerWrapper.lifecycleOwner
            ) { label ->
                contentDescription = label
            }

            player.viewModelController.viewModel.controlOverlayComponent.adViewModel.castButton.isAccessibilityElement.observe(
                lifecycleOwnerWrapper.lifecycleOwner
            ) { isAccessibilityElement ->
                importantForAccessibility = if (isAccessibilityElement) {
                    IMPORTANT_FOR_ACCESSIBILITY_YES
                } else {
                    IMPORTANT_FOR_ACCESSIBILITY_NO
                }
            }
        }
    }

    /**
     * Binds an external captions view to the player's text-track view model. Before a player
     * exists, or with no text-track view model, the view is left unbound.
     */
    internal fun configureClosedCaptionsView(closedCaptionView: JasperClosedCaptionsView) {
        korePlayer?.viewModelController?.viewModel?.textTrackViewModel?.let { viewModel ->
            closedCaptionView.bind(viewModel, lifecycleOwnerWrapper)
        }
    }

    /**
     * Binds the debug overlay root, then sets up the list and the close button.
     */
    override fun configureDebugOverlay(player: JasperKorePlayer) {
        val debugOverlayViewModel = player.viewModelController.viewModel.debugOverlayComponent.viewModel

        binding.debugOverlay.root.bindViewModel(
            debugOverlayViewModel,
            lifecycleOwnerWrapper
        )

        // The layout manager and adapter are installed before bindDebugListViewModel binds the
        // list. With a null itemAnimator, updates redraw without change animations.
        binding.debugOverlay.debugInfoRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = DebugInfoListItemViewModelAdapter(lifecycleOwnerWrapper.lifecycleOwner)
            itemAnimator = null
        }

        binding.debugOverlay.debugInfoRecyclerView.bindDebugListViewModel(
            debugOverlayViewModel,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.debugOverlay.closeButton,
            debugOverlayViewModel.closeButton,
            lifecycleOwnerWrapper
        )
    }

    /**
     * The end screen's hidden flag fades the whole end screen. watchNextStrip.hidden swaps between
     * the related-content list and the standalone restart button, starting the outgoing fade
     * first.
     */
    override fun configureEndScreen(player: JasperKorePlayer) {
        val endScreenOverlayViewModel = player.viewModelController.viewModel.endScreenOverlayComponent.viewModel

        endScreenOverlayViewModel.hidden.observe(
            lifecycleOwnerWrapper.lifecycleOwner
        ) { hidden ->
            binding.endScreenOverlay.root.fade(overlayFadeDurationInMs, if (hidden) 0f else 1f)
        }

        endScreenOverlayViewModel.watchNextStrip.hidden.observe(
            lifecycleOwnerWrapper.lifecycleOwner
        ) { hidden ->
            if (hidden) {
                binding.endScreenOverlay.relatedContentList.fade(overlayFadeDurationInMs, 0f)
                binding.endScreenOverlay.restartButton.fade(overlayFadeDurationInMs, 1f)
            } else {
                binding.endScreenOverlay.restartButton.fade(overlayFadeDurationInMs, 0f)
                binding.endScreenOverlay.relatedContentList.fade(overlayFadeDurationInMs, 1f)
            }
        }

        ButtonViewModelBinder.bind(
            binding.endScreenOverlay.restartButton,
            endScreenOverlayViewModel.restartButton,
            lifecycleOwnerWrapper
        )

        ButtonViewModelBinder.bind(
            binding.endScreenOverlay.backButton,
            endScreenOverlayViewModel.backButton,
            lifecycleOwnerWrapper
        )

        ButtonViewModelBinder.bind(
            binding.endScreenOverlay.fullscreenButton,
            endScreenOverlayViewModel.fullscreenButton,
            lifecycleOwnerWrapper
        )

        // A horizontal list whose adapter is looked up again in the observer below by a safe cast.
        binding.endScreenOverlay.relatedContentList.adapter =
            RelatedContentListItemViewModelAdapter(lifecycleOwnerWrapper.lifecycleOwner)
        binding.endScreenOverlay.relatedContentList.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // Each emission of watch-next items builds a new list: a restart item, a separator, then
        // one item per related entry, with the strip title only on the first entry. For example, 3
        // items give 5 list entries with the title on the third. An empty strip still yields the
        // restart item and separator.
        endScreenOverlayViewModel.watchNextStrip.items.map { items ->
            listOf<ListItemViewModel>(
                RestartButtonAndroidViewModel(
                    endScreenOverlayViewModel.restartButton,
                    endScreenOverlayViewModel.restartButtonTooltip
                ),
                RelatedContentSeparatorViewModel()
            ) + items.mapIndexed { i, item ->
                RelatedContentItemAndroidViewModel(
                    if (i == 0) endScreenOverlayViewModel.watchNextStrip.title else null,
                    item
                )
            }
        }.observe(
            lifecycleOwnerWrapper.lifecycleOwner
        ) { viewModels ->
            (binding.endScreenOverlay.relatedContentList.adapter as? RelatedContentListItemViewModelAdapter)
                ?.submitList(viewModels)
        }
    }

    /**
     * Binds the error root, buttons and info view. The buttons list gets a callback that reapplies
     * display-mode error styling; bindButtonsList decides when that callback runs.
     */
    override fun configureErrorOverlay(player: JasperKorePlayer) {
        val errorOverlayViewModel = player.viewModelController.viewModel.errorOverlayComponent.viewModel

        binding.errorOverlay.root.bindViewModel(
            errorOverlayViewModel,
            lifecycleOwnerWrapper
        )

        ButtonViewModelBinder.bind(
            binding.errorOverlay.backButton,
            errorOverlayViewModel.backButton,
            lifecycleOwnerWrapper
        )

        ButtonViewModelBinder.bind(
            binding.errorOverlay.closeButton,
            errorOverlayViewModel.closeButton,
            lifecycleOwnerWrapper
        )
        binding.errorOverlay.errorInfoView.bind(
            errorOverlayViewModel.icon,
            errorOverlayViewModel.title,
            errorOverlayViewModel.message,
            null,
            lifecycleOwnerWrapper
        )

        binding.errorOverlay.errorInfoView.bindButtonsList(
            errorOverlayViewModel.buttonsList,
            lifecycleOwnerWrapper
        ) {
            JasperPlayerDisplayModeHandler.reapplyErrorOverlayStyling(binding)
        }
    }

    /**
     * After the base setup, adds the remote-controls observer that keeps picture-in-picture
     * actions current.
     */
    override fun configureKorePlayer() {
        super.configureKorePlayer()

        korePlayer?.let { player ->
            observeRemoteControls(player)
        }
    }

    /**
     * Fades the live background with the component's hidden flag and binds its background image.
     */
    override fun configureLiveBackgroundOverlay(player: JasperKorePlayer) {
        val liveBackgroundOverlayViewModel =
            player.viewModelController.viewModel.liveBackgroundOverlayComponent.viewModel

        liveBackgroundOverlayViewModel.hidden.observe(
            lifecycleOwnerWrapper.lifecycleOwner
        ) { hidden ->
            binding.liveBackgroundOverlay.root.fade(
                overlayFadeDurationInMs,
                if (hidden) 0f else 1f
            )
        }

        JasperImageViewModelBinder.bind(
            binding.liveBackgroundOverlay.liveBackgroundImage,
            liveBackgroundOverlayViewModel.backgroundImage,
            lifecycleOwnerWrapper
        )
    }

    /**
     * The container lookup is passed as a lambda, so the coordinator finds the minimized container
     * only when it needs it, not at construction.
     */
    override fun configureMinimizedPlayerOverlay(player: JasperKorePlayer) {
        val minimizedPlayerViewModel = player.viewModelController.viewModel.minimizedPlayerOverlayComponent

        val coordinator = MinimizedPlayerOverlayCoordinator(
            binding.playerView,
            {
                findMinimizedPlayerContainer()
            },
            binding.overlayContainer,
            resources
        )
        minimizedPlayerCoordinator = coordinator

        binding.minimizedPlayerOverlayContainer.bind(
            minimizedPlayerViewModel,
            coordinator,
            binding.minimizedPlayerOverlay,
            overlayFadeDurationInMs,
            lifecycleOwnerWrapper
        )
    }

    /**
     * Searches from the overlay's root view for reference_frame, then for
     * minimized_player_container inside it. Both lookups are asserted non-null, so a layout
     * missing either id throws NullPointerException whenever this runs.
     */
    private fun findMinimizedPlayerContainer(): View {
        val minimizedPlayerOverlayRoot = binding.minimizedPlayerOverlay.rootView
        val referenceView = minimizedPlayerOverlayRoot.findViewById<ViewGroup>(R.id.reference_frame)
        return referenceView!!.findViewById<View>(R.id.minimized_player_container)!!
    }

    /**
     * Reads both top paddings once. The same controls hidden stream that slides the controls also
     * animates this overlay's padding between the two values.
     */
    override fun configurePerformanceOverlay(player: JasperKorePlayer) {
        val performanceOverlayViewModel = player.viewModelController.viewModel.performanceOverlayComponent.viewModel
        val performanceOverlayPaddingWithControls = resources.getDimension(
            R.dimen.jasper_performance_overlay_padding_top_with_controls
        ).toInt()
        val performanceOverlayPaddingNoControls = resources.getDimension(
            R.dimen.jasper_performance_overlay_padding_top_no_controls
        ).toInt()

        binding.performanceOverlay.root.bindViewModel(
            performanceOverlayViewModel,
            lifecycleOwnerWrapper
        )

        player.viewModelController.viewModel.controlOverlayComponent.viewModel.hidden.distinctUntilChanged().observe(
            lifecycleOwnerWrapper.lifecycleOwner
        ) { hidden ->
            animatePerformanceOverlayPadding(performanceOverlayPaddingNoControls, performanceOverlayPaddingWithControls, hidden)
        }

        // Like the debug list, the layout manager and adapter are set before binding, and item
        // animations are off.
        binding.performanceOverlay.performanceOverlayRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = PerformanceOverlayListItemViewModelAdapter(lifecycleOwnerWrapper.lifecycleOwner)
            itemAnimator = null
        }

        binding.performanceOverlay.performanceOverlayRecyclerView.bindPerformanceListViewModel(
            performanceOverlayViewModel,
            lifecycleOwnerWrapper
        )
    }

    /**
     * Picks the no-controls value when the controls are hidden, otherwise the with-controls value.
     * It passes that value, with 0.dpToPx as the other vertical value, to animateVerticalPadding.
     */
    private fun animatePerformanceOverlayPadding(
        paddingNoControls: Int,
        paddingWithControls: Int,
        hidden: Boolean
    ) {
        val paddingTop = if (hidden) paddingNoControls else paddingWithControls
        binding.performanceOverlay.performanceOverlayContainer.animateVerticalPadding(
            paddingTop,
            0.dpToPx
        )
    }

    /**
     * When the button appears, it fades in and requests focus from a coroutine in the lifecycle
     * owner's scope, so the request is made only while that scope is active.
     */
    override fun configureSkipBreaks(player: JasperKorePlayer) {
        val skipBreaksViewModel = player.viewModelController.viewModel.skipBreaksComponent.viewModel

        skipBreaksViewModel.hidden.observe(
            lifecycleOwnerWrapper.lifecycleOwner
        ) { hidden ->
            if (hidden) {
                binding.skipBreaksButton.root.fade(overlayFadeDurationInMs, 0f)
            } else {
                binding.skipBreaksButton.root.fade(overlayFadeDurationInMs, 1f)
                lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
                    binding.skipBreaksButton.root.requestFocus()
                }
            }
        }

        binding.skipBreaksButton.root.bindViewModel(
            skipBreaksViewModel.skipButton,
            lifecycleOwnerWrapper
        )

        LabelViewModelBinder.bind(
            binding.skipBreaksButton.skipBreaksText,
            skipBreaksViewModel.skipButton.label,
            lifecycleOwnerWrapper
        )

        JasperImageViewModelBinder.bind(
            binding.skipBreaksButton.skipBreaksImage,
            skipBreaksViewModel.skipButton.image,
            lifecycleOwnerWrapper
        )
    }

    /**
     * TV caption styling has no effect in the mobile layout.
     */
    override fun configureTvClosedCaptionsStyle(closedCaptionsStyle: JasperTvCaptionsStyleConfiguration) {}

    /**
     * Binds the up-next container, card, thumbnail, countdown progress, play and close buttons,
     * title, subtitle and sign-in button, each to its own property of the up-next component.
     */
    override fun configureUpNextOverlay(player: JasperKorePlayer) {
        val upNextOverlayViewModel = player.viewModelController.viewModel.upNextOverlayComponent.viewModel

        binding.upNextOverlay.container.bindViewModel(
            upNextOverlayViewModel,
            lifecycleOwnerWrapper
        )

        binding.upNextOverlay.upNextCard.bindViewModel(
            upNextOverlayViewModel.cardContainer,
            lifecycleOwnerWrapper
        )

        JasperImageViewModelBinder.bind(
            binding.upNextOverlay.upNextThumbnail,
            upNextOverlayViewModel.thumbnailImage,
            lifecycleOwnerWrapper
        )

        ProgressBarBinder.bind(
            binding.upNextOverlay.upNextRemainingTimeProgressView,
            upNextOverlayViewModel.remainingTimeProgress,
            1000,
            true,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.upNextOverlay.upNextPlayButton,
            upNextOverlayViewModel.playButton,
            lifecycleOwnerWrapper
        )

        LabelViewModelBinder.bind(
            binding.upNextOverlay.upNextContentTitle,
            upNextOverlayViewModel.contentTitleLabel,
            lifecycleOwnerWrapper
        )

        LabelViewModelBinder.bind(
            binding.upNextOverlay.upNextContentSubtitle,
            upNextOverlayViewModel.contentSubtitleLabel,
            lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            binding.upNextOverlay.upNextCloseButton,
            upNextOverlayViewModel.closeButton,
            lifecycleOwnerWrapper
        )

        ButtonViewModelBinder.bind(
            binding.upNextOverlay.signInButton,
            upNextOverlayViewModel.signInButton,
            lifecycleOwnerWrapper
        )
    }

    /**
     * The first lambda creates the full player on the main thread with the given configuration and
     * any initialization error. The second launches the preview player. Both receive the same
     * completion.
     */
    override fun createKorePlayerEntryPointDelegate(
        lifecycleOwner: LifecycleOwner,
        backendConfiguration: JasperBackendConfiguration,
        brandConfigurationOverride: JasperBrandConfiguration,
        analyticsInformation: JasperHostApplicationAnalyticsInformation?,
        customMetadataOverride: JasperCustomMetadata?,
        offline: Boolean,
        drmLevel: JasperDrmLevel?,
        completion: (() -> Unit)?
    ): JasperKorePlayerEntryPointDelegate {
        return JasperKorePlayerEntryPointDelegate(
            { configuration, initializationError ->
                context.launchOnMain {
                    createPlayer(
                        lifecycleOwner,
                        configuration,
                        analyticsInformation,
                        customMetadataOverride,
                        drmLevel,
                        offline,
                        initializationError,
                        completion
                    )
                }
            },
            {
                launchPreviewPlayer(it, completion)
            }
        )
    }

    /**
     * Base teardown runs first. Then the preview view model and PiP handler references are
     * dropped, so later playback-request forwarding and PiP calls do nothing.
     */
    @UiThread
    override fun destroy(onComplete: (() -> Unit)?) {
        super.destroy(onComplete)
        previewViewModel = null
        pictureInPictureHandler = null
    }

    /**
     * These properties expose the binding's ad and playback views to the base class.
     */
    override val pauseAdOverlay: ViewGroup get() = binding.pauseAdOverlay.root

    override val playerAdOverlay: View get() = binding.playerAdOverlay.root

    override val playerAdView: ViewGroup get() = binding.playerAdView

    override val playerView: PlayerView get() = binding.playerView

    /**
     * Returns the screen coordinates of the video surface, or null when PlayerView has no surface
     * view. For example, a surface at (0, 210) sized 1080 x 608 gives Rect(0, 210, 1080, 818).
     */
    fun getVideoRect(): Rect? {
        val videoSurfaceView = binding.playerView.videoSurfaceView

        return videoSurfaceView?.let {
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            Rect(
                x, y,
                x + it.width, y + it.height
            )
        }
    }

    /**
     * Only one listener is kept, because any previous one is removed first. The callback fires on
     * each layout change of the surface view and reports its screen rect. If PlayerView has no
     * surface view at this point, the listener is stored but not registered.
     */
    fun addOnVideoRectChangeListener(onVideoRectChange: (rect: Rect) -> Unit) {
        removeOnVideoRectChangeListener()
        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            getVideoRect()?.let { videoRect -> onVideoRectChange(videoRect) }
        }
        videoRectLayoutListener = listener
        binding.playerView.videoSurfaceView?.addOnLayoutChangeListener(listener)
    }

    /**
     * Detaches the stored listener from the current surface view; the reference itself stays in
     * videoRectLayoutListener.
     */
    fun removeOnVideoRectChangeListener() {
        videoRectLayoutListener?.let { listener ->
            binding.playerView.videoSurfaceView?.removeOnLayoutChangeListener(listener)
        }
    }

    /**
     * Also reached from the provisional loading overlay's back arrow. It does nothing until a
     * player and its loading component exist.
     */
    fun onTapBackButton() {
        korePlayer?.viewModelController?.viewModel?.loadingOverlayComponent?.viewModel?.onTapBackButton()
    }

    /**
     * ACTION_UP becomes a click. ACTION_DOWN returns handleOverlayTouches, and returning false
     * there means the platform sends no further events of that gesture to this view, so no click
     * or debug gesture follows. ACTION_POINTER_UP checks for the three-finger debug gesture; the
     * event is non-null there because its action matched. Other actions go to the base handler.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean = when (event?.action) {
        MotionEvent.ACTION_UP -> performClick()
        MotionEvent.ACTION_DOWN -> handleOverlayTouches
        MotionEvent.ACTION_POINTER_UP -> handleDebugGesture(event!!)
        else -> super.onTouchEvent(event)
    }

    /**
     * Passed through to the player; without a player the setting is dropped.
     */
    fun setClosedCaptionsHandledExternally(handledExternally: Boolean) {
        korePlayer?.setTextTrackHandledExternally(handledExternally)
    }

    /**
     * Starts false and is handed to the preview player, so setIsFullscreen reaches the preview
     * even before a full player exists.
     */
    private val fullscreenSubject: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /**
     * Updates the player first, then the subject that the preview observes.
     */
    fun setIsFullscreen(isFullscreen: Boolean) {
        korePlayer?.setIsFullscreen(isFullscreen)
        fullscreenSubject.value = isFullscreen
    }

    /**
     * The warning call runs before the null-checked player call. The same pattern applies to
     * stopPictureInPicture and setIsFloating.
     */
    fun startPictureInPictureIfAvailable() {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("startPictureInPictureIfAvailable")
        korePlayer?.startPictureInPictureIfAvailable()
    }

    fun stopPictureInPicture() {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("stopPictureInPicture")
        korePlayer?.stopPictureInPicture()
    }

    /**
     * Forwarded only to the PiP handler, not to the player.
     */
    override fun setPictureInPictureEnabled(enabled: Boolean) {
        pictureInPictureHandler?.setPictureInPictureEnabled(enabled)
    }

    fun setPictureInPictureHandler(pipHandler: JasperPlayerPictureInPictureHandler?) {
        pictureInPictureHandler = pipHandler
    }

    /**
     * The preview, if one was set up, receives the same request after the base class handles it.
     */
    override fun setPlaybackRequest(playbackRequest: JasperPlaybackRequest) {
        super.setPlaybackRequest(playbackRequest)
        previewViewModel?.setPlaybackRequest(playbackRequest)
    }

    override fun setPlaybackRequests(
        playbackRequests: List<JasperPlaybackRequest>,
        initialContentId: String?
    ) {
        super.setPlaybackRequests(playbackRequests, initialContentId)
        // The preview receives the first request in the list. An empty list leaves the preview
        // unchanged.
        playbackRequests.firstOrNull()?.let { request ->
            previewViewModel?.setPlaybackRequest(request)
        }
    }

    /**
     * The flag is stored before the player call, so createPlayer can reapply it to a player built
     * later.
     */
    fun setIsFloating(value: Boolean) {
        warnOnInternalVideoPlayerUnavailableForPublicAPI("setIsFloating")
        isFloating = value
        korePlayer?.setIsFloating(isFloating)
    }

    /**
     * Asks the PiP handler to enter PiP and returns false when no handler is set.
     */
    override fun startPictureInPicture(): Boolean {
        return pictureInPictureHandler?.startPictureInPicture() ?: false
    }

    /**
     * Decodes the command name written by createPipRemoteAction. An intent without the extra is
     * ignored, while a name with no matching JasperPlayerCommand makes valueOf throw
     * IllegalArgumentException.
     */
    fun onPictureInPictureMediaAction(intent: Intent?) {
        intent?.getStringExtra(PIP_ACTION_ID)?.let {
            korePlayer?.execute(JasperPlayerCommand.valueOf(it))
        }
    }

    /**
     * Passes the PiP state to the player, whereas startPictureInPicture asks the host handler to
     * enter PiP.
     */
    fun setPictureInPictureActive(active: Boolean) {
        if (active) {
            korePlayer?.startPictureInPictureIfAvailable()
        } else {
            korePlayer?.stopPictureInPicture()
        }
    }

    /**
     * Registers six views that sit over the ad area with the IMA ad display container as friendly
     * obstructions, each with a purpose and a reason, so ad viewability measurement does not treat
     * them as covering the ad. The loading container is VIDEO_CONTROLS, the ad progress bar is
     * OTHER, and the remaining four are NOT_VISIBLE.
     */
    override fun registerFriendlyObstructions(
        adDisplayContainer: AdDisplayContainer,
        imaSdkFactory: ImaSdkFactory
    ) {
        val playerAdOverlayObstruction = imaSdkFactory.createFriendlyObstruction(
            binding.playerAdOverlay.root,
            FriendlyObstructionPurpose.NOT_VISIBLE,
            "This overlay is transparent"
        )
        val loadingContainerObstruction = imaSdkFactory.createFriendlyObstruction(
            binding.loadingContainer,
            FriendlyObstructionPurpose.VIDEO_CONTROLS,
            "Show ad buffering"
        )
        val loadingOverlayObstruction = imaSdkFactory.createFriendlyObstruction(
            binding.loadingOverlay,
            FriendlyObstructionPurpose.NOT_VISIBLE,
            "Show loading and will fade out when an ad starts"
        )
        val playerOverlayObstruction = imaSdkFactory.createFriendlyObstruction(
            binding.playerOverlay.root,
            FriendlyObstructionPurpose.NOT_VISIBLE,
            "Transparent player controls"
        )
        val playerAdBreakInfoObstruction = imaSdkFactory.createFriendlyObstruction(
            binding.playerAdBreakInfo,
            FriendlyObstructionPurpose.NOT_VISIBLE,
            "Invisible container during IMA ads"
        )
        val playerAdProgressBarObstruction = imaSdkFactory.createFriendlyObstruction(
            binding.playerAdProgressBar,
            FriendlyObstructionPurpose.OTHER,
            "Ad progression progress bar"
        )

        // Registered in array order. A new view placed over the ad needs its own obstruction
        // created and added to this array.
        arrayOf(
            playerAdOverlayObstruction,
            loadingContainerObstruction,
            loadingOverlayObstruction,
            playerOverlayObstruction,
            playerAdBreakInfoObstruction,
            playerAdProgressBarObstruction
        ).forEach { overlay ->
            adDisplayContainer.registerFriendlyObstruction(overlay)
        }
    }
}
