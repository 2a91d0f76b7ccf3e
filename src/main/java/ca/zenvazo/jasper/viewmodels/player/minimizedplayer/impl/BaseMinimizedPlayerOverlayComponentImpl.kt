/*
 * Decides when the minimized-player end overlay becomes visible and resets that decision as the
 * user acts or playback moves on. The player timestamp is compared against an offset that arrives
 * through startMonitoring, then gated on the end content item, content having started, ads or
 * errors, upcoming CSAI ads and Android PiP or floating mode. Visibility finally needs a player
 * that is neither buffering nor paused, plus a promise that subclasses resolve. The back, play and
 * restart actions set shared subjects that keep the overlay down until playback leaves the
 * threshold zone, ends or switches content.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration

import org.reactivestreams.Publisher

/**
 * Subclasses supply the interaction hook and the extra visibility gate, and call startMonitoring
 * with their offset publisher.
 */
@Instrumented
public abstract class BaseMinimizedPlayerOverlayComponentImpl(
    i18N: I18N,
    private val context: MinimizedPlayerOverlayContext,
    private val actionDelegate: MinimizedPlayerOverlayActionDelegate,
) {
    /**
     * Replaced by setupCancellation on every startMonitoring call, and then tied to the caller's
     * manager.
     */
    private var cancellableManagerProvider: CancellableManagerProvider = CancellableManagerProvider()
    private var cancellableManager: CancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()

    /**
     * Starts false and is written only by the visibility subscription, so it reflects the last
     * decision made there.
     */
    private val overlayVisible = Publishers.behaviorSubject(false)
    /**
     * Created with no initial value, so the threshold comparison has no offset to work with until
     * startMonitoring feeds it.
     */
    private val timestampOffsetState = Publishers.behaviorSubject<Duration>()
    /**
     * True after play, restart or back, which forces overlayConditionsMet to false; it is cleared
     * on ENDED, SWITCHING_CONTENT or leaving the threshold zone.
     */
    private val playRequested = Publishers.behaviorSubject(false)
    /**
     * Set by back and cleared when the view model reports that its exit animation finished.
     */
    private val dismissed = Publishers.behaviorSubject(false)

    /**
     * Set only by back and cleared only when playback drops out of the threshold zone; subclasses
     * see it read-only as hasBeenRejected.
     */
    private val rejectedSubject = Publishers.behaviorSubject(false)

    private val endedState = context.player.playerState.map { it.isPlayerEnded() }
    private val switchingContentState = context.player.playerState.map { it.isSwitchingContent() }

    protected val hasBeenRejected: Publisher<Boolean> = rejectedSubject

    protected val isEnded: Publisher<Boolean> = context.player.playerState
        .map { it.isPlaybackEnded() }
        .shared()

    protected val isOverlayVisible: Publisher<Boolean> = overlayVisible.distinctUntilChanged()

    /**
     * The comparison is strict: with a 90s offset, a timestamp of 95s gives true, and exactly 90s
     * gives false.
     */
    protected val isCurrentlyInThresholdZone: Publisher<Boolean> = context.player.currentTimestamp
        .safeCombine(timestampOffsetState)
        .map { it.isPastThreshold() }
        .distinctUntilChanged()
        .shared()

    // The overlay may only show past the threshold with a real end content item, and never on Android in PiP or floating mode
    private val overlayConditionsMet: Publisher<Boolean> = isCurrentlyInThresholdZone
        .safeCombine(
            context.endContentItem,
            context.playerStartedPlayingContent,
            playRequested,
            context.isPlayingAdsOrInError,
            context.isUpcomingCsaiAd,
            context.player.isPictureInPictureActive,
            context.player.isFloating,
        )
        .map { (isAfterOffset,
                endContentItem,
                playerStartedPlayingContent,
                playRequested,
                isPlayingAdsOrInError,
                isUpcomingCsaiAd,
                isInPIPMode,
                isFloatingMode) ->
            isAfterOffset &&
                    endContentItem != EndContentItem.DefaultEndScreen &&
                    endContentItem != EndContentItem.NotSet &&
                    playerStartedPlayingContent &&
                    !playRequested &&
                    !isPlayingAdsOrInError &&
                    !isUpcomingCsaiAd &&
                    !(context.player.platformInformation.platform == JasperPlatform.ANDROID && isInPIPMode) &&
                    !(context.player.platformInformation.platform == JasperPlatform.ANDROID && isFloatingMode)
        }
        .distinctUntilChanged()

    /**
     * Back, restart and exit-animation callbacks from the view model are routed to the private
     * handlers below, so they change this class's subjects.
     */
    protected val minimizedPlayer: JasperMinimizedPlayerViewModel = MinimizedPlayerViewModelImpl(
        i18N,
        context,
        isOverlayVisible,
        endedState,
        actionDelegate,
        dismissed,
        onBackAction = ::dismissOverlay,
        onRestartAction = ::restartContent,
        onExitAnimationCompleted = ::clearDismissed
    )

    /**
     * Called for PLAY, EXIT and BACK; restartContent does not report an interaction.
     */
    protected abstract fun handleUserInteraction(type: MinimizedPlayerUserInteractionType)
    /**
     * Consulted only when the overlay is about to turn on, and the resolved boolean is written
     * straight into overlayVisible.
     */
    protected abstract fun isInitialOverlayVisibleAdditionalConditions(cancellableManager: CancellableManager): Promise<Boolean>

    private fun subscribeInitialOverlayVisibility(cancellableManager: CancellableManager) {
        overlayConditionsMet
            .safeCombine(context.player.playerState)
            .subscribe(cancellableManager) { (isAfterOffset, state) ->
                val shouldMakeOverlayVisible = isAfterOffset && (!state.isBuffering() && !state.isPaused())

                // Turning on needs conditions met and no buffering or pause, but once visible only
                // isAfterOffset is applied: if the user pauses while it shows,
                // shouldMakeOverlayVisible is false yet the overlay stays, since isAfterOffset is
                // still true.
                if (overlayVisible.value != true && shouldMakeOverlayVisible) {
                    isInitialOverlayVisibleAdditionalConditions(cancellableManager)
                        .onSuccess { overlayVisible.value = it }
                } else if (overlayVisible.value == true) {
                    overlayVisible.value = isAfterOffset
                }
            }
    }

    private fun subscribeTimestampOffset(
        timestampOffset: Publisher<Duration>,
        cancellableManager: CancellableManager
    ) {
        timestampOffset.subscribe(cancellableManager) { timestampOffsetState.value = it }
    }

    /**
     * Not called from startMonitoring, so the resets in onThresholdChanged happen only for
     * subclasses that call this.
     */
    protected fun monitorThreshHold(cancellableManager: CancellableManager) {
        isCurrentlyInThresholdZone.subscribe(cancellableManager) { onThresholdChanged(it) }
    }

    /**
     * Setting playRequested makes the conditions false, which hides the overlay through the
     * visibility subscription before BACK is reported.
     */
    private fun dismissOverlay() {
        dismissed.value = true
        playRequested.value = true
        rejectedSubject.value = true
        handleUserInteraction(MinimizedPlayerUserInteractionType.BACK)
    }

    /**
     * Only navigates and reports; none of the suppression subjects change.
     */
    fun onExitAction() {
        actionDelegate.navigateBack()
        handleUserInteraction(MinimizedPlayerUserInteractionType.EXIT)
    }

    fun onPlayAction(
        contentId: String,
        comingFrom: JasperPlaybackSessionContextComingFrom
    ) {
        actionDelegate.onPlayAction(contentId, comingFrom)
        // Suppresses the overlay after the delegate starts the new content, until playback ends,
        // switches or leaves the zone.
        playRequested.value = true
        handleUserInteraction(MinimizedPlayerUserInteractionType.PLAY)
    }

    private fun restartContent() {
        actionDelegate.onRestartAction()
        playRequested.value = true
    }

    /**
     * Every subscription here is bound to the caller's manager, so cancelling it stops all
     * monitoring started by this call.
     */
    protected open fun startMonitoring(
        timestampOffset: Publisher<Duration>,
        cancellableManager: CancellableManager
    ) {
        setupCancellation(cancellableManager)
        subscribeTimestampOffset(timestampOffset, cancellableManager)
        subscribeInitialOverlayVisibility(cancellableManager)
        subscribeEndedAndSwitching(cancellableManager)
    }

    private fun setupCancellation(cancellableManager: CancellableManager) {
        cancellableManagerProvider = CancellableManagerProvider()
        this.cancellableManager = this.cancellableManagerProvider.cancelPreviousAndCreate()
        // Adding the new provider to the caller's manager means cancelling the caller also cancels
        // whatever the provider created.
        cancellableManager.add(this.cancellableManagerProvider)
    }

    private fun clearDismissed() {
        dismissed.value = false
    }

    private fun subscribeEndedAndSwitching(
        cancellableManager: CancellableManager
    ) {
        endedState.safeCombine(switchingContentState).subscribe(cancellableManager) {
            val isPlaybackEnded = it.first
            val isSwitchingContent = it.second
            // Both branches clear the play request so that later content can show the overlay
            // again.
            if (isSwitchingContent) {
                playRequested.value = false
            } else if (isPlaybackEnded) {
                playRequested.value = false
            }
        }
    }

    private fun onThresholdChanged(isAtOrPastOffset: Boolean) {
        // Only leaving the zone resets state; entering it changes nothing here.
        if (!isAtOrPastOffset) {
            playRequested.value = false
            rejectedSubject.value = false
        }
    }

    /**
     * first is the player timestamp and second the offset, following the safeCombine order above.
     */
    private fun Pair<Duration, Duration>.isPastThreshold(): Boolean = first > second
    private fun JasperPlayerState.isPlaybackEnded(): Boolean = this == JasperPlayerState.ENDED
    private fun JasperPlayerState.isSwitchingContent(): Boolean = this == JasperPlayerState.SWITCHING_CONTENT
    private fun JasperPlayerState.isPlayerEnded(): Boolean = this == JasperPlayerState.ENDED
}
