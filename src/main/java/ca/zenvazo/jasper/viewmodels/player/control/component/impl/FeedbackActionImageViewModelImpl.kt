/*
 * Shows a short-lived feedback image chosen by a FeedbackActionDelegate and then hides it again.
 * The delegate's imageResource stream drives both the image flow and the hidden flag. Each new
 * resource restarts a timer through switchMap, while a null or none resource hides the image at
 * once. When hidden turns true again after construction, the delegate is reset, which closes the
 * loop between the delegate and this view model.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.player.control.FeedbackActionDelegate

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration.Companion.milliseconds

import org.reactivestreams.Publisher

@Instrumented
public class FeedbackActionImageViewModelImpl(
    feedbackActionDelegate: FeedbackActionDelegate,
    cancellableManager: CancellableManager,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory
) : MutableImageViewModel(
    imageFlowPublisher(feedbackActionDelegate)
) {
    /**
     * Never exposed to accessibility services, whatever image is shown.
     */
    override var isAccessibilityElement: Publisher<Boolean> = false.just()
    /**
     * switchMap drops the timer of the previous resource when a new one arrives, so quick repeated
     * actions restart the visibility window. shared() lets the view and the init subscription
     * below use one upstream instead of running two timers.
     */
    override var hidden: Publisher<Boolean> = feedbackActionDelegate.imageResource
        .switchMap { it.hideAfterTimer(timerFactory) }
        .shared()

    /**
     * skip(1) ignores the first value emitted on subscription. Example: the emissions true (none),
     * false, true become false, true after the skip, and only the final true reaches reset().
     */
    init {
        // Reset the delegate each time the feedback image gets hidden again.
        hidden.skip(1)
            .distinctUntilChanged()
            .filter { it }
            .subscribe(cancellableManager) {
                feedbackActionDelegate.reset()
            }
    }

    /**
     * null and TrikotImageResource.none hide immediately; any other resource maps to a
     * SingleTimerPublisher lasting VISIBILITY_IN_MILLISECONDS, which is 500 ms.
     */
    private fun TrikotImageResource?.hideAfterTimer(timerFactory: TimerFactory): Publisher<Boolean> {
        return when (this) {
            null, TrikotImageResource.none -> true.just()
            else -> SingleTimerPublisher(
                VISIBILITY_IN_MILLISECONDS.milliseconds,
                timerFactory
            )
        }
    }

    private companion object {
        @Deprecated("Visibility duration of the feedback image.")
        const val VISIBILITY_IN_MILLISECONDS = 500

        /**
         * Width and height are not used: every size gets the delegate's resource stream, with each
         * value wrapped in SimpleImageFlow.
         */
        private fun imageFlowPublisher(delegate: FeedbackActionDelegate): (ImageWidth, ImageHeight) -> Publisher<ImageFlow> =
            { _, _ ->
                delegate.imageResource.map<TrikotImageResource?, ImageFlow> {
                    SimpleImageFlow(it)
                }
            }
    }
}
