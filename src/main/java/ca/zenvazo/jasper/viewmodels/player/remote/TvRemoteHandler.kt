/*
 * Routes TV remote key presses to playback commands, panel closing and overlay show or hide
 * requests, and reports for each key whether it was consumed. Each remote action first goes to two
 * secret-sequence handlers. It is then ignored until playback has started, and after that it is
 * dispatched by key. Most handlers do not change visibility directly; they write a request into
 * the overlayEvents subject. startMonitoringTvPlayerOverlayEvent wires the subscriptions that
 * apply those requests, run the auto-hide timer and keep the cached flags (last player state,
 * playback started, controls blocked) that the key handlers read synchronously.
 */
package ca.zenvazo.jasper.viewmodels.player.remote

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.currentOrNull
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvRemoteAction
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.breaks.impl.SkipBreakOverlayAction

import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

/**
 * Handles all TV remote key input, overlay visibility logic, and panel closing.
 * All public handler methods return a [Boolean] indicating whether the key was consumed.
 */
class TvRemoteHandler(
    private val korePlayerEngine: KorePlayerEngine,
    private val cancellableManager: CancellableManager,
    private val isUpNextOverlayHidden: Publisher<Boolean>,
    private val isMinimizedPlayerOverlayHidden: Publisher<Boolean>,
    private val isUserScrubbing: Publisher<Boolean>,
    private val overlayVisibilityDuration: Publisher<Duration>,
    private val timerFactory: TimerFactory,
    isTvOverlayHiddenDefaultValue: Boolean = true,
    private val forwardAction: () -> Unit,
    private val rewindAction: () -> Unit,
    private val updateFocus: (JasperTvControl) -> Unit,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    isPauseAdLoaded: Publisher<JasperOptional<JasperPlatformDisplayAdLoadedTelemetryEvent>>,
    private val overlayActions: JasperOverlayActions,
    private val userInteractionMonitor: UserInteractionMonitor,
    private val playerStartedPlayingContent: Publisher<Boolean>,
    tvDebugOverlaySecretHandler: TvOverlaySecretHandler,
    tvPerformanceOverlaySecretHandler: TvOverlaySecretHandler
){
    /**
     * True while the player is in ERROR or BLACKOUT. distinctUntilChanged makes subscribers react
     * only when this value flips.
     */
    private val isErrorOrBlackout = korePlayerEngine.playerState
        .map { it == JasperPlayerState.ERROR || it == JasperPlayerState.BLACKOUT }
        .distinctUntilChanged()
    private val isEnded = korePlayerEngine.playerState
        .map { it == JasperPlayerState.ENDED }
        .distinctUntilChanged()
    /**
     * The initializer reads the constructor parameter of the same name, while methods in the class
     * body see this Boolean form. That form is true when the optional holds a loaded ad event.
     */
    private val isPauseAdLoaded: Publisher<Boolean> = isPauseAdLoaded
        .map { it.value != null }
        .distinctUntilChanged()

    /**
     * Starts at 5 seconds and is overwritten by every overlayVisibilityDuration emission in
     * startMonitoringTvPlayerOverlayEvent. restartOverlayTimer reads it each time, so a new
     * duration applies from the next restart.
     */
    private val overlayTimeout = atomic(5_000.milliseconds)
    /**
     * The single source of truth for controls visibility. Key handlers read visibility from the
     * action's own flag, not from this subject.
     */
    private val overlayHidden: BehaviorSubject<Boolean> =
        Publishers.behaviorSubject(isTvOverlayHiddenDefaultValue)
    /**
     * Carries show, hide and focus-change requests from the key handlers. It has no effect until
     * startMonitoringTvPlayerOverlayEvent subscribes and maps each event to setOverlayHidden,
     * showOverlay or restartOverlayTimer.
     */
    private val overlayEvents = Publishers.behaviorSubject<JasperPlayerTvOverlayEvent>()

    /**
     * Holds at most one pending auto-hide timer. restartOverlayTimer cancels it before scheduling
     * another, and setOverlayHidden cancels and clears it.
     */
    private var pendingTimer: Timer? = null
    /**
     * Guards against adding the timer cleanup block to the cancellable manager more than once,
     * however many times the timer restarts.
     */
    private val timerCleanupRegistered = atomic(false)
    /**
     * Caches the latest player state so handleSelect can decide synchronously whether to reveal
     * the controls.
     */
    private val lastPlayerState = atomic<JasperPlayerState?>(null)
    /**
     * Mirrors playerStartedPlayingContent. While it is false, handleRemoteAction consumes no key.
     */
    private val playbackStarted = atomic(false)
    /**
     * When true, forward, rewind and both skip keys return false without acting. It is recomputed
     * in startMonitoringTvPlayerOverlayEvent.
     */
    private val controlsBlocked = atomic(false)
    private val debugOverlaySecretHandler: TvOverlaySecretHandler = tvDebugOverlaySecretHandler
    private val performanceOverlaySecretHandler: TvOverlaySecretHandler = tvPerformanceOverlaySecretHandler


    private val adPlayerStates = listOf(
        JasperPlayerState.PLAYING_AD,
        JasperPlayerState.PAUSED_AD,
        JasperPlayerState.BUFFERING_AD
    )

    /**
     * Player states in which seeking controls are allowed. Any state outside this list sets
     * controlsBlocked.
     */
    private val contentPlayerStates = listOf(
        JasperPlayerState.PLAYING,
        JasperPlayerState.PAUSED,
        JasperPlayerState.BUFFERING,
        JasperPlayerState.READY_TO_PLAY
    )

    private val isPlayingAd: Publisher<Boolean> = korePlayerEngine.playerState
        .map { adPlayerStates.contains(it) }
        .distinctUntilChanged()

    /**
     * Public visibility stream for the view. Repeated writes of the same value to overlayHidden
     * are filtered out here.
     */
    val isTvOverlayHidden: Publisher<Boolean> = overlayHidden
        .distinctUntilChanged()

    /**
     * Entry point the view invokes for each remote key. The Boolean it returns is the consumed
     * flag from handleRemoteAction.
     */
    val remoteAction: JasperViewModelTvAction<JasperTvRemoteAction> = JasperViewModelTvAction { action ->
        handleRemoteAction(action)
    }

    /**
     * Closes any open panel, then hides the playback controls before showing the debug overlay.
     * setOverlayHidden is called after the panel close, even though that close also requests the
     * overlay to show.
     */
    private fun openDebugOverlay() {
        closeCurrentPanel(focusPreviousElement = true, showOverlays = true)
        setOverlayHidden()
        korePlayerEngine.setDebugOverlayVisible(true)
    }

    /**
     * Reads the current performance overlay visibility once through a promise, then sets the
     * opposite value.
     */
    private fun togglePerformanceOverlay()  {
        Promise.from(korePlayerEngine.performanceOverlayVisible, cancellableManager)
            .onSuccess { isPerformanceOverlayVisible -> korePlayerEngine.setPerformanceOverlayVisible(!isPerformanceOverlayVisible) }
    }

    /**
     * The secret handlers see every key, including those pressed before playback starts. Only
     * after that does the playbackStarted gate apply.
     */
    private fun handleRemoteAction(
        remoteAction: JasperTvRemoteAction
    ): Boolean {
        // Both handlers receive the same generic form of the action, each with the callback it may
        // invoke.
        debugOverlaySecretHandler.acknowledgeAction(remoteAction.run { toTvGenericRemoteAction() }, ::openDebugOverlay)
        performanceOverlaySecretHandler.acknowledgeAction(remoteAction.run { toTvGenericRemoteAction() }, ::togglePerformanceOverlay)
        if (!playbackStarted.value) {
            return false
        }
        return when (remoteAction) {
            is JasperTvRemoteAction.SELECT -> handleSelect()
            is JasperTvRemoteAction.BACK -> handleBack(remoteAction.isOverlayHidden)
            is JasperTvRemoteAction.UP -> handleVerticalNav(remoteAction.isOverlayHidden)
            is JasperTvRemoteAction.DOWN -> handleVerticalNav(remoteAction.isOverlayHidden)
            is JasperTvRemoteAction.LEFT -> handleLeft(remoteAction.isOverlayHidden)
            is JasperTvRemoteAction.RIGHT -> handleRight(remoteAction.isOverlayHidden)
            is JasperTvRemoteAction.PLAY -> handlePlay()
            is JasperTvRemoteAction.PLAY_PAUSE -> handlePlayPause()
            is JasperTvRemoteAction.PAUSE -> handlePause()
            // STOP is treated exactly like PAUSE; the player is paused, not stopped.
            JasperTvRemoteAction.STOP -> handlePause()
            is JasperTvRemoteAction.SKIP_FORWARD -> handleSkipForward(isUserScrubbing)
            is JasperTvRemoteAction.SKIP_BACKWARD -> handleSkipBackward(isUserScrubbing)
            is JasperTvRemoteAction.FORWARD -> handleForward()
            is JasperTvRemoteAction.REWIND -> handleRewind()
        }
    }

    /**
     * Back unwinds in three steps. It first closes an open panel, and the overlay is asked to
     * show. Otherwise, if the controls are hidden, it leaves the player. Otherwise it hides the
     * controls. Example: with no panel open and the controls visible, the first Back hides them
     * and a second Back navigates back.
     */
    private fun handleBack(isOverlayHidden: Boolean): Boolean {
        // The back key is supposed to first close the currently opened panel (such as audio)
        if (closeCurrentPanel(focusPreviousElement = true, showOverlays = true)) {
            return true
        }
        return if (isOverlayHidden) {
            userInteractionMonitor.onUserInteraction(JasperUserInteraction.Back)
            korePlayerEngine.navigateBack()
            true
        } else {
            overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_HIDE_TV_OVERLAY_INTERACTION
            true
        }
    }

    /**
     * Up and Down share this handler. An open info panel takes precedence and is closed. The
     * controls are revealed, with focus on play/pause, only when they are hidden and no panel is
     * open. In every other case the method returns false, leaving the key to the view's own focus
     * handling.
     */
    private fun handleVerticalNav(isOverlayHidden: Boolean): Boolean {
        return when {
            isInfoPanelOpen() -> closeInfoPanel(focusPreviousElement = true, showOverlay = true)
            // isPanelNone is false when currentlyOpenedPanel has no current value, so the key
            // falls through to false in that case.
            isOverlayHidden && isPanelNone() -> {
                overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
                updateFocus(JasperTvControl.PLAY_PAUSE)
                true
            }
            else -> false
        }
    }

    /**
     * Same structure as vertical navigation, but revealing the controls puts focus on the seekbar.
     */
    private fun handleLeft(isOverlayHidden: Boolean): Boolean {
        return when {
            isInfoPanelOpen() -> closeInfoPanel(focusPreviousElement = true, showOverlay = true)
            isOverlayHidden && isPanelNone() -> {
                overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
                updateFocus(JasperTvControl.SEEKBAR)
                true
            }
            else -> false
        }
    }

    /**
     * Identical to handleLeft. Both directions land on the seekbar.
     */
    private fun handleRight(isOverlayHidden: Boolean): Boolean {
        return when {
            isInfoPanelOpen() -> closeInfoPanel(focusPreviousElement = true, showOverlay = true)
            isOverlayHidden && isPanelNone() -> {
                overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
                updateFocus(JasperTvControl.SEEKBAR)
                true
            }
            else -> false
        }
    }

    /**
     * Always consumed and always reported as a Pause interaction, even if playback is already
     * paused.
     */
    private fun handlePause(): Boolean {
        korePlayerEngine.pause()
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.Pause)
        return true
    }

    /**
     * Only the info panel and the content switcher are closed before playing. Audio, text track,
     * speed and caption styler panels stay open.
     */
    private fun handlePlay(): Boolean {
        if (isInfoPanelOpen()) closeInfoPanel(focusPreviousElement = true, showOverlay = true)
        if (isContentSwitcherOpen()) closeContentSwitcher(focusPreviousElement = true, showOverlays = true)
        korePlayerEngine.play()
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.Play)
        return true
    }

    /**
     * Closes any panel without restoring focus to its button, because focus moves to the seekbar.
     * The controls are asked to show so the seek is visible.
     */
    private fun handleForward(): Boolean {
        if (controlsBlocked.value) return false
        closeCurrentPanel(focusPreviousElement = false, showOverlays = true)
        overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        updateFocus(JasperTvControl.SEEKBAR)
        forwardAction()
        return true
    }

    /**
     * Mirror of handleForward, calling the injected rewindAction.
     */
    private fun handleRewind(): Boolean {
        if (controlsBlocked.value) return false
        closeCurrentPanel(focusPreviousElement = false, showOverlays = true)
        overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        updateFocus(JasperTvControl.SEEKBAR)
        rewindAction()
        return true
    }

    /**
     * The interaction reported after toggling is supplied by the engine, not chosen here.
     */
    private fun handlePlayPause(): Boolean {
        if (isInfoPanelOpen()) closeInfoPanel(focusPreviousElement = true, showOverlay = true)
        if (isContentSwitcherOpen()) closeContentSwitcher(focusPreviousElement = true, showOverlays = true)
        korePlayerEngine.togglePlayPause()
        reportTogglePlayPauseInteraction()
        return true
    }

    /**
     * With the info panel open, Select only closes it and does not toggle playback. If the last
     * known state is PLAYING, the controls are revealed with focus on play/pause before toggling.
     * In any other state playback is toggled without a show request.
     */
    private fun handleSelect(): Boolean {
        if (currentlyOpenedPanel.currentOrNull == JasperPanel.INFO) {
            return closeInfoPanel(focusPreviousElement = true, showOverlay = true)
        }
        if (lastPlayerState.value == JasperPlayerState.PLAYING) {
            overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
            updateFocus(JasperTvControl.PLAY_PAUSE)
        }
        korePlayerEngine.togglePlayPause()
        reportTogglePlayPauseInteraction()
        return true
    }

    /**
     * isUserScrubbing is passed explicitly and shadows the field of the same name, which is what
     * the dispatcher passes in.
     */
    private fun handleSkipForward(isUserScrubbing: Publisher<Boolean>): Boolean {
        if (controlsBlocked.value) return false
        skipWithScrubCheck(isUserScrubbing) { korePlayerEngine.skipForward() }
        return true
    }

    private fun handleSkipBackward(isUserScrubbing: Publisher<Boolean>): Boolean {
        if (controlsBlocked.value) return false
        skipWithScrubCheck(isUserScrubbing) { korePlayerEngine.skipBackward() }
        return true
    }

    /**
     * Reads the scrubbing flag once when the skip is requested. If the user is scrubbing, the skip
     * is dropped while the key still counts as consumed.
     */
    private fun skipWithScrubCheck(isUserScrubbing: Publisher<Boolean>, skipAction: () -> Unit) {
        if (isInfoPanelOpen()) closeInfoPanel(focusPreviousElement = true, showOverlay = true)
        if (isContentSwitcherOpen()) closeContentSwitcher(focusPreviousElement = true, showOverlays = true)
        Promise.from(isUserScrubbing).onSuccess { isScrubbing -> if (!isScrubbing) skipAction() }
    }

    /**
     * Returns without scheduling if the overlay is already hidden or the timeout is zero. A zero
     * duration therefore disables auto-hide, and the controls stay up until something else hides
     * them.
     */
    private fun restartOverlayTimer(cancellableManager: CancellableManager) {
        pendingTimer?.cancel()
        if (overlayHidden.value == true) return
        val ms = overlayTimeout.value.inWholeMilliseconds.toInt()
        if (ms == 0) return
        // When the timer fires, hidden is checked again, then the current state, pause-ad flag and
        // scrubbing flag are read once. Any state other than PAUSED hides the controls. PAUSED
        // hides them only when a pause ad is loaded and the user is not scrubbing. Example: paused
        // with no pause ad leaves the controls visible.
        val timer = timerFactory.single(overlayTimeout.value) {
            if (overlayHidden.value == true) return@single
            Promise.from(
                korePlayerEngine.playerState.safeCombine(
                    isPauseAdLoaded,
                    isUserScrubbing
                ),
                cancellableManager
            ).onSuccess { (state, pauseAdLoadedValue, scrubbing) ->
                if (state != JasperPlayerState.PAUSED ||
                    (state == JasperPlayerState.PAUSED && pauseAdLoadedValue && !scrubbing)) {
                    overlayHidden.value = true
                }
            }
        }
        // Stored so that a later restart or setOverlayHidden can cancel this timer.
        pendingTimer = timer
        // The cleanup is registered only once. When the manager is cancelled, the latest timer
        // is cancelled and cleared.
        if (timerCleanupRegistered.compareAndSet(false, true)) {
            cancellableManager.add {
                pendingTimer?.cancel()
                pendingTimer = null
            }
        }
    }

    /**
     * Asks the engine which interaction the toggle represents and reports that value once it
     * resolves.
     */
    private fun reportTogglePlayPauseInteraction() {
        Promise.from(korePlayerEngine.nextUserInteractionOnTogglePlayPause, cancellableManager)
            .onSuccess { nextInteraction -> userInteractionMonitor.onUserInteraction(nextInteraction) }
    }

    /**
     * The focus callback is passed to overlayActions, so focus goes back to the info button only
     * when that close invokes it. The method always returns true, and callers use this as the
     * consumed result.
     */
    private fun closeInfoPanel(focusPreviousElement: Boolean, showOverlay: Boolean): Boolean {
        if (showOverlay) overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        overlayActions.closeInfoPanel { if (focusPreviousElement) updateFocus(JasperTvControl.INFO_PANEL) }
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseInfoPanel)
        return true
    }

    /**
     * Public so other code can close the audio panel. It reports CloseLanguage, the same
     * interaction the text track panel reports.
     */
    fun closeAudioPanel(shouldFocusPreviousElement: Boolean, shouldShowOverlay: Boolean = true): Boolean {
        if (shouldShowOverlay) overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        overlayActions.closeAudioTvPanel { if (shouldFocusPreviousElement) updateFocus(JasperTvControl.AUDIO_BUTTON) }
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseLanguage)
        return true
    }

    fun closePlaybackSpeedPanel(shouldFocusPreviousElement: Boolean, shouldShowOverlay: Boolean = true): Boolean {
        if (shouldShowOverlay) overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        overlayActions.closePlaybackSpeedTvPanel { if (shouldFocusPreviousElement) updateFocus(JasperTvControl.PLAYBACK_SPEED_BUTTON) }
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseSpeed)
        return true
    }

    fun closeTextTrackPanel(shouldFocusPreviousElement: Boolean, shouldShowOverlay: Boolean = true): Boolean {
        if (shouldShowOverlay) overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        overlayActions.closeClosedCaptionsTvPanel { if (shouldFocusPreviousElement) updateFocus(JasperTvControl.TEXT_TRACK_BUTTON) }
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseLanguage)
        return true
    }

    private fun closeContentSwitcher(focusPreviousElement: Boolean, showOverlays: Boolean): Boolean {
        if (showOverlays) overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        overlayActions.closeContentSwitcherPanel { if (focusPreviousElement) updateFocus(JasperTvControl.SEEKBAR) }
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.CloseContentSwitcher)
        return true
    }

    /**
     * Unlike the other close helpers, this one reports no user interaction.
     */
    private fun closeCaptionStyler(focusPreviousElement: Boolean, showOverlays: Boolean): Boolean {
        if (showOverlays) overlayEvents.value = JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION
        overlayActions.closeTvCaptionsStyler { if (focusPreviousElement) updateFocus(JasperTvControl.TEXT_TRACK_BUTTON) }
        return true
    }

    /**
     * Compares against the latest panel value, so with no current value all three checks here
     * return false.
     */
    private fun isInfoPanelOpen(): Boolean =
        currentlyOpenedPanel.currentOrNull == JasperPanel.INFO

    private fun isContentSwitcherOpen(): Boolean =
        currentlyOpenedPanel.currentOrNull == JasperPanel.CONTENT_SWITCHER

    private fun isPanelNone(): Boolean =
        currentlyOpenedPanel.currentOrNull == JasperPanel.NONE

    /**
     * Closes whichever panel is open and returns true. It returns false for NONE, for a missing
     * value and for any unlisted panel, which is how handleBack knows whether Back was used.
     */
    private fun closeCurrentPanel(focusPreviousElement: Boolean, showOverlays: Boolean) =
        when (currentlyOpenedPanel.currentOrNull) {
            JasperPanel.INFO -> closeInfoPanel(focusPreviousElement, showOverlays)
            JasperPanel.TV_AUDIO -> closeAudioPanel(focusPreviousElement, showOverlays)
            JasperPanel.TV_TEXT_TRACK -> closeTextTrackPanel(focusPreviousElement, showOverlays)
            JasperPanel.TV_PLAYBACK_SPEED -> closePlaybackSpeedPanel(focusPreviousElement, showOverlays)
            JasperPanel.TV_CAPTION_STYLER -> closeCaptionStyler(focusPreviousElement, showOverlays)
            JasperPanel.CONTENT_SWITCHER -> closeContentSwitcher(focusPreviousElement, showOverlays)
            else -> false
        }

    /**
     * The skip-break overlay forwards only directional keys and Back, using its own
     * controls-hidden flag. This path bypasses the secret handlers and the playbackStarted gate,
     * and every other key returns false.
     */
    fun handleSkipBreaksOverlayRemoteAction(
        action: SkipBreakOverlayAction
    ) = when (action.remoteAction) {
        JasperTvGenericRemoteAction.DOWN,
        JasperTvGenericRemoteAction.UP -> handleVerticalNav(action.controlsAreCurrentlyHidden)
        JasperTvGenericRemoteAction.LEFT -> handleLeft(action.controlsAreCurrentlyHidden)
        JasperTvGenericRemoteAction.RIGHT -> handleRight(action.controlsAreCurrentlyHidden)
        JasperTvGenericRemoteAction.BACK -> handleBack(action.controlsAreCurrentlyHidden)
        else -> false
    }

    /**
     * Each focus move restarts the auto-hide countdown through the event subscriber, so the
     * controls stay up while the user navigates.
     */
    fun onFocusChanged() {
        overlayEvents.value = JasperPlayerTvOverlayEvent.ON_FOCUS_CHANGED
    }

    /**
     * Hides the controls and drops any pending auto-hide timer, so a timer already scheduled
     * cannot fire later.
     */
    fun setOverlayHidden() {
        overlayHidden.value = true
        pendingTimer?.cancel()
        pendingTimer = null
    }

    /**
     * Until this runs, show and hide requests are not applied, controlsBlocked stays false and
     * playbackStarted stays false, so handleRemoteAction consumes no key. Every subscription is
     * tied to cancellableManager.
     */
    fun startMonitoringTvPlayerOverlayEvent() {
        overlayEvents.subscribe(cancellableManager) { tvOverlayEvent ->
            when (tvOverlayEvent) {
                JasperPlayerTvOverlayEvent.MANUALLY_HIDE_TV_OVERLAY_INTERACTION -> setOverlayHidden()
                JasperPlayerTvOverlayEvent.MANUALLY_SHOW_TV_OVERLAY_INTERACTION -> showOverlay(cancellableManager)
                JasperPlayerTvOverlayEvent.ON_FOCUS_CHANGED -> restartOverlayTimer(cancellableManager)
            }
        }
        // Each emission stores the latest timeout first. SWITCHING_CONTENT then hides the
        // controls. PLAYING, or paused with a pause ad and no scrubbing, restarts the timer. Other
        // states leave the timer as it is, and a restart does nothing while the controls are
        // hidden.
        korePlayerEngine.playerState.safeCombine(
            isUserScrubbing,
            isPauseAdLoaded,
            overlayVisibilityDuration
        ).subscribe(cancellableManager) { (playerState, isScrubbing, pauseAdLoadedValue, timeout) ->
            overlayTimeout.value = timeout
            val isPausedWithAd = playerState == JasperPlayerState.PAUSED && pauseAdLoadedValue && !isScrubbing
            when {
                playerState == JasperPlayerState.SWITCHING_CONTENT -> setOverlayHidden()
                playerState == JasperPlayerState.PLAYING || isPausedWithAd ->
                    restartOverlayTimer(cancellableManager)
            }
        }
        // When the up-next overlay appears, any panel is closed and the controls are hidden.
        isUpNextOverlayHidden.subscribe(cancellableManager) { hasOverlayHidden ->
            if (!hasOverlayHidden) {
                closeCurrentPanel(focusPreviousElement = false, showOverlays = true)
                setOverlayHidden()
            }
        }
        // Same reaction when the minimized-player overlay becomes visible.
        isMinimizedPlayerOverlayHidden.subscribe(cancellableManager) { isOverlayHidden ->
            if (!isOverlayHidden) {
                closeCurrentPanel(focusPreviousElement = false, showOverlays = true)
                setOverlayHidden()
            }
        }

        // Opening any panel except the content switcher hides the controls. The content switcher
        // is the only panel shown together with them.
        currentlyOpenedPanel.subscribe(cancellableManager) { currentOpenedPanel ->
            if (currentOpenedPanel != JasperPanel.NONE &&
                currentOpenedPanel != JasperPanel.CONTENT_SWITCHER) {
                setOverlayHidden()
            }
        }

        // On end, error or blackout, any panel is closed without a show request, and the controls
        // are hidden.
        isEnded.safeCombine(isErrorOrBlackout).subscribe(
            cancellableManager
        ) { (ended, errorOrBlackout) ->
            if (ended || errorOrBlackout) {
                closeCurrentPanel(focusPreviousElement = false, showOverlays = false)
                setOverlayHidden()
            }
        }
        korePlayerEngine.playerState.subscribe(cancellableManager) { lastPlayerState.value = it }

        // Only the switch into ad playback acts: any panel is closed and the controls are hidden.
        // Leaving an ad does not change anything here.
        isPlayingAd.subscribe(cancellableManager) { playingAd ->
            when {
                playingAd -> {
                    if (!isPanelNone()) {
                        closeCurrentPanel(focusPreviousElement = false, showOverlays = false)
                    }
                    setOverlayHidden()
                }
            }
        }

        playerStartedPlayingContent.subscribe(cancellableManager) {
            playbackStarted.value = it
        }
        // Controls are blocked when the stream is live and requires linear playback, when an ad is
        // playing, or when the state is not a content state. Example: live, linear not required,
        // no ad, PAUSED gives not blocked. BUFFERING_AD gives blocked. A null isLive counts as not
        // live.
        korePlayerEngine.isLive.safeCombine(
            korePlayerEngine.requiresLinearPlayback,
            isPlayingAd,
            korePlayerEngine.playerState
        ).subscribe(cancellableManager) { (isLive, requiresLinear, playingAd, playerState) ->
            val shouldBlockLinearOrAd = isLive == true && requiresLinear || playingAd
            controlsBlocked.value = shouldBlockLinearOrAd || !contentPlayerStates.contains(playerState)
        }
    }

    /**
     * Shows the controls and starts the auto-hide countdown from the current timeout.
     */
    private fun showOverlay(cancellableManager: CancellableManager) {
        overlayHidden.value = false
        restartOverlayTimer(cancellableManager)
    }

}
