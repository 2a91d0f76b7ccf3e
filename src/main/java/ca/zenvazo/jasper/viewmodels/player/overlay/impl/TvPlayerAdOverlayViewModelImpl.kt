/*
 * Drives the TV ad overlay, which can be hidden, collapsed or expanded, from a collapsed flag and
 * the ad-playing stream. The remote keys SELECT, BACK, UP and DOWN expand or collapse the overlay.
 * Once the overlay is expanded, a single-shot timer collapses it again unless the ad is paused.
 * `startMonitoring` must be called with a `CancellableManager` to wire up auto-hide, the reset
 * when an ad ends and the timer restarts; it does so only on `ANDROID_TV` and `WEB_TV`. The
 * collapsed subject, the pending timer, the skip-button focus flag and the atomic duration are
 * shared by the key handlers, the timer callback and the subscriptions.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.PlayerAdsProperties
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.utils.getCurrentOrNull
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvAdOverlayState
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvPlayerAdOverlayViewModel

import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

/**
 * Builds on the shared ad overlay view model, reusing its play/pause button, `sharedPlayerState`
 * and `userInteractionMonitor`, and adds remote-key handling and auto-collapse.
 */
class TvPlayerAdOverlayViewModelImpl(
    i18N: I18N,
    private val player: KorePlayerEngine,
    playerAdsProperties: PlayerAdsProperties,
    userInteractionMonitor: UserInteractionMonitor,
    shouldBeAccessible: Publisher<Boolean>,
    castRemoteUseCase: JasperCastRemoteUseCase,
    actionDelegate: JasperControlActionDelegate,
    overlayViewModelFactory: JasperControlOverlayViewModelFactory,
    private val isPlayingAd: Publisher<Boolean>,
    private val timerFactory: TimerFactory,
    private val overlayVisibilityDuration: Publisher<Duration>,
) : PlayerAdOverlayViewModelImpl(
    i18N = i18N,
    player = player,
    playerAdsProperties = playerAdsProperties,
    userInteractionMonitor = userInteractionMonitor,
    shouldBeAccessible = shouldBeAccessible,
    castRemoteUseCase = castRemoteUseCase,
    actionDelegate = actionDelegate,
    isPlayingAd = isPlayingAd,
    overlayViewModelFactory = overlayViewModelFactory,
),
    JasperTvPlayerAdOverlayViewModel {
    /**
     * Pending auto-hide timer, or null when none is scheduled; it is replaced by each
     * `scheduleAutoHide` call and cleared by `collapse`.
     */
    private var hideTimer: Timer? = null
    /**
     * Starts true, so the overlay first appears collapsed; it feeds both `state` and the auto-hide
     * subscription.
     */
    private val isCollapsed = Publishers.behaviorSubject(true)
    /**
     * Set from the view through `setSkipButtonFocus`; `onDownPressed` relies on it to choose
     * between collapsing, expanding or passing the key on.
     */
    private var skipButtonFocused = false

    /**
     * Defaults to 5000 ms and is overwritten by every `overlayVisibilityDuration` emission once
     * monitoring has started.
     */
    private val autoHideDuration = atomic(5000.toDuration(DurationUnit.MILLISECONDS))

    override val currentAdPosition = player.csaiAdPosition

    /**
     * Counter/label showing "Ad 1 of 3" or "Ad is playing" depending on how many ads are in the break.
     */
    private val adBreakCounterLabel = label {
        text =
            player.csaiAdPosition.safeCombine(player.csaiAdBreakTotalAds).map { (position, total) ->
                when {
                    // A break of 0 or 1 ads gets the generic label; for position 2 and total 3,
                    // both numbers go into `AD_COUNT_LABEL`.
                    total <= 1 -> i18N.t(JasperKWordTranslation.AD_IS_PLAYING_LABEL)
                    else ->
                        i18N.t(
                            JasperKWordTranslation.AD_COUNT_LABEL,
                            "position" to position.toString(),
                            "total" to total.toString(),
                        )
                }
            }
    }

    /**
     * For example, (false, any) gives HIDDEN, (true, true) gives COLLAPSED and (true, false) gives
     * EXPANDED.
     */
    override val state: Publisher<JasperTvAdOverlayState> = isPlayingAd
        .safeCombine(isCollapsed)
        .map { (isAdPlaying, isCollapsed) ->
            when {
                !isAdPlaying -> JasperTvAdOverlayState.HIDDEN
                isCollapsed -> JasperTvAdOverlayState.COLLAPSED
                else -> JasperTvAdOverlayState.EXPANDED
            }
        }

    override val playPauseButton =
        super.playPauseButton.apply {
            // The play/pause button is exposed to accessibility only when the base view model
            // allows it and the overlay is expanded.
            isAccessibilityElement = isAccessibilityElement.safeCombine(state).map { (isAccessible, state) ->
                isAccessible && state == JasperTvAdOverlayState.EXPANDED
            }
        }

    override val adBreakCounterOrAdIsPlayingLabel: LabelViewModel = adBreakCounterLabel

    override fun setSkipButtonFocus(hasFocus: Boolean) {
        skipButtonFocused = hasFocus
    }

    override fun startMonitoring(cancellableManager: CancellableManager) {
        // On any other platform nothing is subscribed, so no auto-hide timer is ever scheduled,
        // although the key handlers still flip the collapsed flag.
        if (!listOf(JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV).contains(player.platformInformation.platform)) {
            return
        }

        observeAutoHide(cancellableManager)
        observeAdPlayingState(cancellableManager)
        observePlayerAdState(cancellableManager)
    }

    /**
     * Each handler returns whether the key was consumed; keys not listed return false so they can
     * be handled elsewhere.
     */
    override val remoteAction =
        JasperViewModelTvAction<JasperTvGenericRemoteAction> { action ->
            when (action) {
                is JasperTvGenericRemoteAction.SELECT -> {
                    onSelectPressed()
                }

                is JasperTvGenericRemoteAction.BACK -> {
                    onBackPressed()
                }

                is JasperTvGenericRemoteAction.UP -> {
                    onUpPressed()
                }

                is JasperTvGenericRemoteAction.DOWN -> {
                    onDownPressed()
                }

                else -> false
            }
        }

    private fun observeAutoHide(cancellableManager: CancellableManager) {
        // The duration is stored before scheduling so that `scheduleAutoHide` reads the new value;
        // every emission while expanded restarts the countdown from zero.
        isCollapsed
            .safeCombine(overlayVisibilityDuration)
            .subscribe(cancellableManager) { (isCollapsed, overlayVisibilityDuration) ->
                setAutoHideDuration(overlayVisibilityDuration)

                if (!isCollapsed) {
                    scheduleAutoHide(cancellableManager)
                }
            }
    }

    private fun observeAdPlayingState(cancellableManager: CancellableManager) {
        // When the ad stops, the overlay is forced back to collapsed so the next break starts
        // collapsed; any timer still pending then finds it collapsed and does nothing.
        isPlayingAd
            .filter { !it }
            .subscribe(cancellableManager) {
                isCollapsed.value = true
            }
    }

    /**
     * Restarts the auto-hide timer whenever an ad starts playing while the overlay is expanded.
     */
    private fun observePlayerAdState(cancellableManager: CancellableManager) {
        // Entering `PLAYING_AD`, for example on resuming a paused ad, restarts the full countdown
        // if the overlay is expanded.
        sharedPlayerState
            .filter { playerState ->
                playerState == JasperPlayerState.PLAYING_AD
            }
            .subscribe(cancellableManager) {
                if (!isCollapsed()) {
                    scheduleAutoHide(cancellableManager)
                }
            }
    }

    private fun onBackPressed() =
        when {
            // Only an explicit false counts as expanded here; true or null falls through to
            // leaving the player.
            isCollapsed.value == false -> {
                collapse()
                true
            }

            else -> {
                // BACK while collapsed is reported as a user interaction and navigates back, and
                // it is always consumed.
                userInteractionMonitor.onUserInteraction(JasperUserInteraction.Back)
                player.navigateBack()
                true
            }
        }

    private fun onDownPressed() =
        when {
            // If the overlay is expanded and the skip button is not focused, DOWN collapses it; if
            // it is collapsed and the skip button is focused, DOWN expands it; otherwise the key
            // is not consumed so focus can move.
            isCollapsed.value == false && !skipButtonFocused -> {
                collapse()
                true
            }

            isCollapsed.value == true && skipButtonFocused -> {
                expand()
                true
            }

            else -> {
                false
            }
        }

    private fun onSelectPressed(): Boolean {
        // Takes the current action and player state once; the overlay expands only while the ad is
        // playing or buffering, and the play/pause action runs in every case.
        Promise
            .from(playPauseButton.action.safeCombine(sharedPlayerState))
            .onSuccess { (action, state) ->
                if (listOf(JasperPlayerState.PLAYING_AD, JasperPlayerState.BUFFERING_AD).contains(state)) {
                    expand()
                }
                action.execute()
            }

        return true
    }

    private fun collapseIfNotPaused(cancellableManager: CancellableManager) {
        // When the timer fires on an already collapsed overlay, nothing more is needed.
        if (isCollapsed()) {
            return
        }

        Promise
            .from(sharedPlayerState, cancellableManager)
            .onSuccess { state ->
                if (state != JasperPlayerState.PAUSED_AD) {
                    collapse()
                }
            }
    }

    private fun onUpPressed() =
        when {
            // UP only expands; when the overlay is already expanded, the key is not consumed.
            isCollapsed.value == true -> {
                expand()
                true
            }

            else -> {
                false
            }
        }

    private fun scheduleAutoHide(cancellableManager: CancellableManager) {
        // The previous timer is cancelled first so that at most one collapse is pending.
        hideTimer?.cancel()
        hideTimer = null

        // A duration that rounds to 0 whole ms, such as 0.4 ms, disables auto-hide; the countdown
        // also does not run while the overlay is collapsed.
        if (isCollapsed() || isZeroTimeout(getAutoHideDuration().inWholeMilliseconds.toInt())) return

        hideTimer = timerFactory.single(getAutoHideDuration()) {
            collapseIfNotPaused(cancellableManager)
        }
        // Cancelling the manager stops any pending timer; each scheduling adds another cleanup
        // entry.
        cancellableManager.add {
            hideTimer?.cancel()
            hideTimer = null
        }
    }

    private fun setAutoHideDuration(duration: Duration) {
        autoHideDuration.value = duration
    }

    private fun collapse() {
        // Clears the pending timer as well, so a collapse triggered by a key is not followed by a
        // stale timer callback.
        isCollapsed.value = true
        hideTimer?.cancel()
        hideTimer = null
    }

    private fun expand() {
        // Only sets the flag; the `observeAutoHide` subscription is what starts the timer.
        isCollapsed.value = false
    }

    /**
     * Only a current value of true counts as collapsed, so a missing value reads as expanded.
     */
    private fun isCollapsed() = isCollapsed.getCurrentOrNull() == true

    private fun isZeroTimeout(timeoutInMilliseconds: Int) = timeoutInMilliseconds == 0

    private fun getAutoHideDuration() = autoHideDuration.value

    companion object
}
