/*
 * Works out which ad-free break the playhead is in by combining playhead position, the break list,
 * playback start and the ad or error state. From that break it builds visibility streams and hands
 * them to two view models: a standard one, and a TV one that shares the focus-request and
 * dismissed subjects. onFirstPresentation subscribes on Android TV and web TV only. Those
 * subscriptions clear a dismissal whenever a break starts or ends, and move focus between the skip
 * button and play/pause.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.api.model.JasperBreak
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksComponent
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

@Instrumented
class SkipBreaksComponentImpl(
    private val platform: JasperPlatform,
    breaks: Publisher<List<JasperBreak>>,
    i18n: I18N,
    playerStartedPlayingContent: Publisher<Boolean>,
    playheadPosition: Publisher<Duration>,
    private val controlsOverlayHidden: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    private val updateFocus: (eventType: JasperTvControl) -> Unit,
    isUserScrubbing: Publisher<Boolean>,
    hideDelay: Duration,
    isPictureInPictureActive: Publisher<Boolean>,
    isFloating: Publisher<Boolean>,
    playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize>,
    isPlayingAdsOrInError: Publisher<Boolean>,
    isAccessibilityActive: Publisher<Boolean>,
    seekAction: (JasperBreak) -> Unit,
    forwardSkipBreakOverlayRemoteActionToParent: (SkipBreakOverlayAction) -> Boolean,
    playerState: Publisher<JasperPlayerState>,
    isPlayerStalledAndCanBeRetried: Publisher<Boolean>,
) : JasperSkipBreaksComponent {
    /**
     * Starts true and is written only by subscribeFocusTracking; the TV view model reads it.
     */
    private var focusRequested = Publishers.behaviorSubject(true)

    /**
     * Set by dismissSkipBreaksOnTv, which the TV view model receives as a callback, and reset by
     * observeBreakState.
     */
    private val dismissed = Publishers.behaviorSubject(false)

    private fun clearDismissed() {
        dismissed.value = false
    }

    internal fun dismissSkipBreaksOnTv() {
        dismissed.value = true
    }

    /**
     * The first break in list order whose range holds the playhead wins. For example, a break with
     * start 30 and end 60 matches whole-second playheads 30 through 55: a playhead of 55.9 s
     * truncates to 55 and matches, while 56 s does not. If end minus 5 is below start, the range
     * is empty and that break never matches. distinctUntilChanged stops repeat emissions on every
     * position tick inside the same break.
     */
    private val currentBreak: Publisher<JasperBreak> = playheadPosition.safeCombine(
        breaks,
        playerStartedPlayingContent,
        isPlayingAdsOrInError
    ).map { (playheadPosition, breaks, playerStartedPlaying, isPlayingAdsOrInError) ->
        if (!playerStartedPlaying || isPlayingAdsOrInError || playheadPosition == 0.toDuration(DurationUnit.MILLISECONDS)) {
            // A playhead of exactly zero, content not yet started, or ads or an error all count as
            // being outside any break.
            return@map JasperBreak.inactive
        }

        breaks.find { currentBreak ->
            // The skip button is no longer offered during the last 5 seconds of a break
            val skipHiddenAtEnd = currentBreak.end - 5
            val skipHiddenAtStart = currentBreak.start
            val playhead = playheadPosition.inWholeSeconds

            return@find (skipHiddenAtStart..skipHiddenAtEnd).contains(playhead)
        } ?: JasperBreak.inactive
    }.distinctUntilChanged().shared()

    /**
     * Emits only on transitions between being inside a break and being outside one.
     */
    private val breakActive: Publisher<Boolean> by lazy {
        currentBreak
            .map { it != JasperBreak.inactive }
            .distinctUntilChanged()
    }

    /**
     * Outside a break the button is hidden at once. Each new break restarts a SingleTimerPublisher
     * over hideDelay through switchMap, which cancels the previous timer.
     */
    private val breakEndingHidden by lazy {
        currentBreak
            .switchMap { currentBreak ->
                when (currentBreak) {
                    JasperBreak.inactive -> true.just()
                    else -> SingleTimerPublisher(hideDelay)
                }
            }
            .distinctUntilChanged().shared()
    }

    /**
     * The conditions are checked in order. Picture-in-picture or floating hides the button first,
     * then having no break hides it. When playing, paused or buffering, a visible controls overlay
     * keeps it shown, and a hidden overlay hands control to the hideDelay timer. Every other
     * player state hides it.
     */
    private val pauseHidden by lazy {
        currentBreak.safeCombine(
            controlsOverlayHidden.distinctUntilChanged(),
            isPictureInPictureActive,
            isFloating,
            playerState
        ).switchMap { (currentBreak, overlayHidden, isPictureInPictureActive, isFloating, playerState) ->
            when {
                isPictureInPictureActive || isFloating -> true.just()
                currentBreak == JasperBreak.inactive -> true.just()
                playerState == JasperPlayerState.PLAYING || playerState == JasperPlayerState.PAUSED || playerState == JasperPlayerState.BUFFERING ->
                    when (overlayHidden) {
                        true -> SingleTimerPublisher(hideDelay)
                        else -> false.just()
                    }

                else -> true.just()
            }
        }
            .distinctUntilChanged().shared()
    }

    /**
     * A stalled, retryable player always hides the button. Otherwise tvOS uses the break-start
     * timer and every other platform uses the overlay-driven rule.
     */
    private val hiddenWhenStalled = isPlayerStalledAndCanBeRetried.switchMap { isStalled ->
        if (isStalled) {
            true.just()
        } else {
            when (platform) {
                JasperPlatform.TVOS -> breakEndingHidden
                else -> pauseHidden
            }
        }
    }

    /**
     * Any size other than LARGE counts as small, except on WEB, where the display is never small.
     */
    private val isSmallDisplay = playerViewDisplaySize.map {
        it != JasperPlayerViewDisplaySize.LARGE && platform != JasperPlatform.WEB
    }

    override val viewModel: JasperSkipBreaksViewModel by lazy {
        SkipBreaksViewModelImpl(currentBreak, hiddenWhenStalled, i18n, isSmallDisplay, seekAction)
    }

    override val tvViewModel: TvSkipBreakViewModelImpl by lazy {
        TvSkipBreakViewModelImpl(
            i18n,
            currentBreak,
            platform,
            isUserScrubbing,
            controlsOverlayHidden,
            currentlyOpenedPanel,
            focusRequested,
            hideDelay,
            breakActive,
            isAccessibilityActive,
            dismissed,
            updateFocus,
            seekAction,
            ::dismissSkipBreaksOnTv,
            forwardSkipBreakOverlayRemoteActionToParent,
            isPlayerStalledAndCanBeRetried
        )
    }

    /**
     * Any change of breakActive, at both start and end, clears dismissed, so a TV dismissal lasts
     * for one break only.
     */
    private fun observeBreakState(cancellableManager: CancellableManager) {
        breakActive.subscribe(cancellableManager) {
            clearDismissed()
        }
    }

    /**
     * A true controls-overlay-hidden flag with no active break requests focus. A false flag during
     * a break withdraws the request. The other two combinations leave focusRequested unchanged.
     */
    private fun subscribeFocusTracking(cancellableManager: CancellableManager) {
        breakActive.safeCombine(
            controlsOverlayHidden,
        ).distinctUntilChanged()
            .subscribe(cancellableManager) { (skipBreaksVisible, controlsOverlayVisible) ->
                if (controlsOverlayVisible && !skipBreaksVisible) {
                    focusRequested.value = true
                } else if (!controlsOverlayVisible && skipBreaksVisible) {
                    focusRequested.value = false
                }
            }
        breakActive.distinctUntilChanged().subscribe(cancellableManager) { visibleState ->
            if (visibleState) {
                // Reads the overlay flag once when a break begins, and focuses the skip button
                // only if the overlay is hidden.
                Promise.from(controlsOverlayHidden, cancellableManager).onSuccess { hidden ->
                    if (hidden) {
                        updateFocus(JasperTvControl.SKIP_BREAK_BUTTON)
                    }
                }
            } else if (tvViewModel.isFocused()) {
                updateFocus(JasperTvControl.PLAY_PAUSE)
            }
        }
    }

    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        // On every other platform no subscriptions start and dismissed is never reset here.
        if (listOf(JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV).contains(platform)) {
            startMonitoringTvSkipBreakOverlayEvent(cancellableManager)
        }
    }

    /**
     * Both subscriptions live as long as cancellableManager, and focus tracking is subscribed
     * before the dismissal reset.
     */
    fun startMonitoringTvSkipBreakOverlayEvent(cancellableManager: CancellableManager) {
        subscribeFocusTracking(cancellableManager)
        observeBreakState(cancellableManager)
    }
}
