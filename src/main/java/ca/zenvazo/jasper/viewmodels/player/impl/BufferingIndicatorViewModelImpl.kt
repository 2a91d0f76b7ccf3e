/*
 * Drives the buffering indicator and the tap action on it. Visibility starts from whether content
 * has started and whether the minimized overlay is hidden. When both allow it, visibility then
 * comes from the player state, which may wait a configured delay and always yields to the feedback
 * action image. The tap action turns each distinct user interaction into a call on the feedback
 * delegate, then the control delegate. On platforms that are neither mobile nor web, the action
 * does nothing.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.player.control.FeedbackActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

@Instrumented
internal class BufferingIndicatorViewModelImpl(
    private val playerState: Publisher<JasperPlayerState>,
    isMinimizedPlayerOverlayHidden: Publisher<Boolean>,
    private val loadingIndicatorDisplayDelayInMilliseconds: Int,
    private val timerFactory: TimerFactory,
    playerStartedPlayingContent: Publisher<Boolean>,
    controlsShouldBeAccessible: Publisher<Boolean>,
    nextUserInteraction: Publisher<JasperUserInteraction>,
    isFeedbackActionImageHidden: Publisher<Boolean>,
    platform: JasperPlatform,
    requiresLinearPlayback: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate,
    feedbackActionDelegate: FeedbackActionDelegate
) : MutableViewModel() {

    private val feedbackActionImageHidden = isFeedbackActionImageHidden

    /**
     * Computed once, moved to the UI dispatch queue and shared, since isAccessibilityElement below
     * also subscribes to it.
     */
    override var hidden: Publisher<Boolean> = playerStartedPlayingContent
        .safeCombine(isMinimizedPlayerOverlayHidden)
        .switchMap {
            val playerHasStartedPlayingContent = it.first
            val isMinimizedPlayerOverlayHidden = it.second

            when {
                // A visible minimized overlay hides the indicator regardless of buffering.
                isMinimizedPlayerOverlayHidden.not() -> just(true)
                playerHasStartedPlayingContent -> playerState.bufferingVisibility()
                else -> just(true)
            }
        }
        .observeOn(UIThreadDispatchQueue())
        .shared()

    override var isAccessibilityElement: Publisher<Boolean> = controlsShouldBeAccessible.isAccessibilityElement(hidden)

    /**
     * A delay of 0 or less skips the timer, so the indicator shows as soon as buffering starts,
     * provided the feedback image is hidden.
     */
    private val hasLoadingDelay = loadingIndicatorDisplayDelayInMilliseconds > 0

    private val userInteraction = nextUserInteraction
        .safeCombine(requiresLinearPlayback)
        .map { (userInteraction, requiresLinearPlayback) ->
            when {
                // Play passes through; any other interaction becomes Stop when linear playback is
                // required, else Pause, and repeats are dropped so the action is rebuilt only on
                // change.
                userInteraction is JasperUserInteraction.Play -> JasperUserInteraction.Play
                requiresLinearPlayback -> JasperUserInteraction.Stop
                else -> JasperUserInteraction.Pause
            }
        }
        .distinctUntilChanged()
        .shared()

    override var action: Publisher<ViewModelAction> = when {
        // Platforms that are neither mobile nor web get a fixed no-op action.
        !platform.isMobile && !platform.isWeb(false) -> just(ViewModelAction.none)
        else -> userInteraction.map { createFeedbackAction(feedbackActionDelegate, actionDelegate, it) }
    }

    private fun createFeedbackAction(
        feedbackActionDelegate: FeedbackActionDelegate,
        actionDelegate: JasperControlActionDelegate,
        userInteraction: JasperUserInteraction
    ): ViewModelAction {
        // The feedback delegate runs before the control delegate each time the action fires.
        return ViewModelAction {
            feedbackActionDelegate.onTogglePlayPause(userInteraction)
            actionDelegate.onTogglePlayPause(userInteraction)
        }
    }

    private fun Publisher<JasperPlayerState>.bufferingVisibility(): Publisher<Boolean> = this.switchMap { state ->
        when {
            // switchMap discards the previous timer on each new state emission, so a fresh
            // buffering state restarts the delay. For example, a setting of 500 gives a 500 ms
            // timeout, and the indicator stays hidden until the timer's value is true and the
            // feedback image is hidden.
            state.isBuffering() && hasLoadingDelay -> {
                val timeout = loadingIndicatorDisplayDelayInMilliseconds.toDuration(DurationUnit.MILLISECONDS)
                SingleTimerPublisher(timeout, timerFactory)
                    .safeCombine(feedbackActionImageHidden)
                    .map { (isTimerFinished, isFeedbackActionImageHidden) ->
                        isTimerFinished.not() || !isFeedbackActionImageHidden
                    }
            }
            state.isBuffering() -> {
                feedbackActionImageHidden.reverse()
            }
            else -> just(true)
        }
    }
}
