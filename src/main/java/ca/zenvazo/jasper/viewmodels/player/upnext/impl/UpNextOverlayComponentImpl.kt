/*
 * Drives an up-next overlay during playback by combining content metadata, duration, position,
 * player state and configuration into reactive streams that decide when a countdown starts, how
 * many seconds remain and whether the overlay shows. The init block must build these publishers in
 * order, since each feeds the next: trigger time, then past-trigger, then seconds remaining, then
 * overlay visibility. onFirstPresentation subscribes the side-effect streams that reset the
 * countdown on seek-back or content switch and auto-accept on expiry. Accept, reject and reset
 * share state through hasBeenAccepted, isRejected and the timer's value.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerUpNextConfiguration
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.coordinator.impl.NextContentCoordinatorImpl
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextViewType
import ca.zenvazo.jasper.player.models.isFullScreen
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * hasBeenAccepted is supplied by the caller as a BehaviorSubject, so acceptance written here can
 * be read outside this class.
 */
internal class UpNextOverlayComponentImpl(
    i18N: I18N,
    private val upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    upNextRequiresSignIn: Publisher<Boolean>,
    upNextConfiguration: JasperBrandPlayerUpNextConfiguration,
    upNextViewType: JasperUpNextViewType,
    relatedContentEnabled: Boolean,
    playerState: Publisher<JasperPlayerState>,
    isPlayingAdsOrInError: Publisher<Boolean>,
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    currentTimestamp: Publisher<Duration>,
    isPictureInPictureActive: Publisher<Boolean>,
    platform: JasperPlatform,
    private val updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
    handleNavigationToSignInForUpNext: (JasperUpNextContext) -> Unit,
    private val upNextDisplayType: Publisher<JasperUpNextDisplayType>,
    contentDuration: Publisher<JasperOptional<Duration>>,
    private val onUserInteraction: (JasperUserInteraction) -> Unit,
    isUserScrubbing: Publisher<Boolean>,
    isAccessibilityActive: Publisher<Boolean>,
    shouldShowEndScreen: Publisher<Boolean>,
    private val hasBeenAccepted: BehaviorSubject<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider
) : JasperUpNextOverlayComponent {

    // region Properties

    // Internal processors

    private val countdownDurationSeconds: Long

    /**
     * Fallback distance from the end used only when the content metadata carries no
     * upNextOffsetFromEnd.
     */
    private val endOffsetSeconds: Int

    /**
     * Set by rejectUpNext and cleared only by resetCountdown; while true it pins the countdown at
     * its full length and blocks auto-accept on expiry.
     */
    private val isRejected: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /**
     * Owns the countdown timer; it is added to the caller's manager in onFirstPresentation, so the
     * timer is cancelled along with that manager.
     */
    private val cancellables = CancellableManager()

    /**
     * Ticks once per second; its value is treated as elapsed seconds and subtracted from
     * countdownDurationSeconds, and resetCountdown sets it back to 0.
     */
    private val countdownTimer = RepeatableTimerPublisher(
        1.seconds,
        cancellables
    )

    // Computed publishers

    private val isTvPlatform: Boolean

    /**
     * True only for the two UI display types and when the view type is not full screen for the
     * current sign-in requirement.
     */
    private val upNextVisibility: Publisher<Boolean>

    private val displayThumbnail: Boolean

    private val upNextTriggerTime: Publisher<Duration>

    private val isPastTrigger: Publisher<Boolean>

    private val accessibilityActive: Publisher<Boolean>

    private val secondsRemaining: Publisher<Long>

    private val isContentEnded: Publisher<Boolean>

    private val isPastTriggerNotScrubbing: Publisher<Boolean>

    private val isNextContentUnavailable: Publisher<Boolean>

    private val isOverlayVisible: Publisher<Boolean>

    private val isRelatedContentHidden: Publisher<Boolean>

    /**
     * Combines the (previous, current) timestamp pair with the trigger time and player state.
     */
    private val shouldTriggerUpNext: Publisher<Triple<Pair<Duration?, Duration>, Duration, JasperPlayerState>>

    private val hasCountdownExpired: Publisher<Long>

    override val viewModel: JasperUpNextOverlayViewModel

    // endregion

    // region Init

    init {
        // Defaults to a 15-second countdown when the configuration gives no duration.
        countdownDurationSeconds = upNextConfiguration.durationInSeconds?.toLong() ?: 15L
        endOffsetSeconds = upNextConfiguration.endOffsetInSeconds ?: 15
        // Only these two platforms use the accessibility flag and skip the end-screen visibility
        // branch.
        isTvPlatform = platform in listOf(
            JasperPlatform.ANDROID_TV,
            JasperPlatform.WEB_TV
        )

        // Computed publishers
        upNextVisibility = upNextDisplayType
            .safeCombine(upNextRequiresSignIn).map { (type, needsSignIn) ->
                type in listOf(
                    JasperUpNextDisplayType.ENABLED_WITH_UI,
                    JasperUpNextDisplayType.ENABLED_WITH_UI_WITHOUT_END_SCREEN
                ) && !upNextViewType.isFullScreen(needsSignIn)
            }

        displayThumbnail = upNextConfiguration.displayThumbnail ?: true

        // Waits for loaded metadata and a known, positive duration; shared so isPastTrigger and
        // shouldTriggerUpNext reuse one computation.
        upNextTriggerTime = contentMetadata.filterIsData()
            .safeCombine(
                contentDuration
                    .filterNotNull { it.value }
                    .filter { it > 0.seconds }
            )
            .map { (metadata, duration) ->
                val offsetFromEnd = metadata.value.upNextOffsetFromEnd
                val fromEndTiming = if (offsetFromEnd != null) {
                    duration - offsetFromEnd.seconds
                } else {
                    duration - endOffsetSeconds.seconds
                }
                // Caps the trigger so the full countdown ends by the end of the content. Example:
                // duration 600s with offset 20 gives min(580, 600-15) = 580; offset 5 gives
                // min(595, 585) = 585. inWholeSeconds truncates fractional seconds.
                minOf(
                    fromEndTiming.inWholeSeconds,
                    duration.inWholeSeconds - countdownDurationSeconds
                ).seconds
            }
            .shared()

        // Strictly greater than; distinctUntilChanged makes downstream react only when the
        // position crosses the trigger.
        isPastTrigger = currentTimestamp.safeCombine(upNextTriggerTime)
            .map { (timestamp, triggerTime) -> timestamp > triggerTime }
            .distinctUntilChanged()

        // Off TV, accessibility is a constant false, so the countdown is never frozen for it.
        accessibilityActive = if (isTvPlatform) {
            isAccessibilityActive.distinctUntilChanged()
        } else {
            false.just()
        }

        // Seconds left in the countdown; negative once it has run out
        secondsRemaining = isPastTrigger
            .safeCombine(isPlayingAdsOrInError, playerState, isRejected, upNextVisibility, upNextRequiresSignIn, accessibilityActive)
            .switchMap { (pastTrigger, playingAdsOrInError, state, rejected, visible, requiresSignIn, accessibilityOn) ->
                when {
                    // Each branch emits elapsed seconds. After the map, a 15-second countdown with
                    // 16 or 20 elapsed yields max(-1, -1) or max(-5, -1), both -1, so expiry is
                    // one -1 that distinctUntilChanged passes once.
                    !visible -> Publishers.never<Long>()
                    // Zero elapsed means remaining equals the full duration, so expiry never fires
                    // while rejected or sign-in is required.
                    rejected || requiresSignIn -> 0L.just()
                    accessibilityOn -> 0L.just()
                    // The live timer drives the countdown only past the trigger, outside ads or
                    // errors, and when not paused; otherwise the last timer value is re-emitted,
                    // holding the count where it stood.
                    pastTrigger && !playingAdsOrInError && state != JasperPlayerState.PAUSED -> countdownTimer
                    else -> (countdownTimer.value ?: 0L).just()
                }
            }
            .map { maxOf(countdownDurationSeconds - it.toLong(), -1L) }
            .distinctUntilChanged()

        // A content switch is treated as ended, like the end of playback.
        isContentEnded = playerState.map { it == JasperPlayerState.ENDED || it == JasperPlayerState.SWITCHING_CONTENT }
        // Scrubbing hides the overlay even past the trigger.
        isPastTriggerNotScrubbing = isPastTrigger.safeCombine(isUserScrubbing)
            .map { (past, scrubbing) -> past && !scrubbing }
        // No next content means hidden by display type, no up-next metadata, already accepted, or
        // picture-in-picture active.
        isNextContentUnavailable = upNextMetadata.safeCombine(upNextVisibility, hasBeenAccepted, isPictureInPictureActive)
            .map { (metadata, visible, accepted, pip) ->
                !visible || metadata.value == null || accepted || pip
            }

        isOverlayVisible = isNextContentUnavailable
            .safeCombine(isPastTriggerNotScrubbing, secondsRemaining, isRejected, isPlayingAdsOrInError, isContentEnded, shouldShowEndScreen)
            .map { (isUnavailable, isPastNotScrubbing, remaining, rejected, playingAdsOrError, contentEnded, shouldShowEndScreen) ->
                when {
                    // Unavailability overrides every other condition.
                    isUnavailable -> false
                    // Off TV, the overlay can also stay up as an end screen after a rejection once
                    // content has ended, with related content disabled and the end screen
                    // requested; that branch ignores the trigger and the countdown.
                    !isTvPlatform -> isPastNotScrubbing && remaining >= 0 && !rejected && !playingAdsOrError ||
                        (contentEnded && rejected && !relatedContentEnabled && shouldShowEndScreen)
                    else -> isPastNotScrubbing && remaining >= 0 && !rejected && !playingAdsOrError
                }
            }
            .distinctUntilChanged()

        // Related content is hidden only when disabled and the player is ended, switching or ready
        // to play.
        isRelatedContentHidden = playerState.map {
            !relatedContentEnabled && it in listOf(
                JasperPlayerState.ENDED,
                JasperPlayerState.SWITCHING_CONTENT,
                JasperPlayerState.READY_TO_PLAY
            )
        }
            .distinctUntilChanged()

        // View model
        viewModel = UpNextOverlayViewModelImpl(
            i18N,
            upNextMetadata,
            isOverlayVisible,
            isRelatedContentHidden,
            secondsRemaining,
            upNextRequiresSignIn,
            isAccessibilityActive,
            currentTimestamp,
            contentMetadata,
            countdownDurationSeconds,
            displayThumbnail,
            platform,
            brandImageFlowProvider,
            { onUserInteraction(JasperUserInteraction.UpNextAccepted); acceptUpNext() },
            { onUserInteraction(JasperUserInteraction.UpNextRejected); rejectUpNext() },
            isRejected,
            handleNavigationToSignInForUpNext
        )

        // Emits when content is switching, or when playback jumps back to before the trigger while playing
        shouldTriggerUpNext = currentTimestamp
            .withPreviousValue()
            .safeCombine(upNextTriggerTime, playerState)
            .filter { (previous, upNextTrigger, playerState) ->
                if (playerState == JasperPlayerState.SWITCHING_CONTENT) {
                    // A content switch always emits so the countdown state is cleared for the new
                    // content.
                    true
                } else {
                    // withPreviousValue pairs the prior and current timestamps. Example: previous
                    // 590, current 300, trigger 580, PLAYING emits, so a seek back before the
                    // trigger re-arms the countdown.
                    val previousTimestamp = previous.first
                    val currentTimestamp = previous.second
                    previousTimestamp != null &&
                        previousTimestamp > currentTimestamp &&
                        currentTimestamp < upNextTrigger &&
                        playerState == JasperPlayerState.PLAYING
                }
            }

        // Fires on the -1 that secondsRemaining emits when the countdown runs out.
        hasCountdownExpired = secondsRemaining.filter { it < 0 }
    }

    // endregion

    // region JasperUpNextOverlayComponent

    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        // Clears the timer, acceptance and rejection together.
        shouldTriggerUpNext.subscribe(cancellableManager) {
            resetCountdown()
        }

        hasCountdownExpired.subscribe(cancellableManager) {
            // Reads the current rejection state once; a rejected up-next is not auto-accepted when
            // the countdown expires.
            Promise.from(isRejected).onSuccess { isRejected ->
                if (!isRejected) {
                    acceptUpNext()
                }
            }
        }

        // Ties the countdown timer's lifetime to the caller's manager.
        cancellableManager.add(cancellables)
    }

    // endregion

    // region Helpers

    private fun acceptUpNext() {
        // Makes accepting idempotent, e.g. a tap followed by countdown expiry runs the rest only
        // once.
        if (hasBeenAccepted.value == true)
            return

        // Reports an upNextPlay interaction with the current and next content ids once both are
        // available.
        Promise.from(
            contentMetadata.filterIsData().safeCombine(
                upNextMetadata.filterNotNull { it.value }
            )
        ).onSuccess { (metadata, upNext) ->
            onUserInteraction(UserInteractionFactory.upNextPlay(metadata.value.contentId, upNext.contentId))
        }

        // Set before checkAutoSwitch; isNextContentUnavailable then hides the overlay.
        hasBeenAccepted.value = true
        checkAutoSwitch()
    }

    private fun rejectUpNext() {
        // Stays true until resetCountdown runs on a seek-back or content switch.
        isRejected.value = true
    }

    private fun resetCountdown() {
        // Zero elapsed restores the full countdown for the next trigger.
        countdownTimer.value = 0L
        hasBeenAccepted.value = false
        isRejected.value = false
    }

    private fun checkAutoSwitch() {
        // Uses the first available up-next metadata, ended state and display type to decide
        // whether to switch.
        Promise.from(
            upNextMetadata.filterNotNull { it.value }
                .safeCombine(isContentEnded, upNextDisplayType)
        )
            .onSuccess { (metadata, contentHasEnded, upNextDisplayType) ->
                if (shouldAutoSwitch(metadata.isLocked, contentHasEnded, upNextDisplayType)) {
                    // Requests playback of the next content, tagged as coming from up next.
                    updateCurrentPlaybackRequestWithContentId(
                        metadata.contentId,
                        JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.UP_NEXT)
                    )
                }
            }
    }

    /**
     * Returns false only when the content is unlocked, has ended, and its display type is in the
     * coordinator's automatic-switching set.
     */
    private fun shouldAutoSwitch(
        isLocked: Boolean,
        contentHasEnded: Boolean,
        upNextDisplayType: JasperUpNextDisplayType
    ): Boolean {
        return isLocked ||
            !contentHasEnded ||
            upNextDisplayType !in NextContentCoordinatorImpl.AUTOMATIC_CONTENT_SWITCHING_UP_NEXT_DISPLAY_TYPES
    }

    // endregion
}
