/*
 * Publishes false, then true once a single timer with the given delay fires. The timer runs only
 * while there are subscribers. Each first subscription cancels any earlier timer and starts a new
 * one, and losing all subscribers cancels it. Once the value is true it stays true.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration

@Instrumented
internal class SingleTimerPublisher(
    private val delay: Duration,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
) : BehaviorSubjectImpl<Boolean>(
    value = false,
) {
    private val cancelProvider = CancellableManagerProvider()

    override fun onFirstSubscription() {
        super.onFirstSubscription()
        val cancelTimer = cancelProvider.cancelPreviousAndCreate()
        val timer = timerFactory.single(delay) { value = true }
        // Cancelling this cancellable, on unsubscribe or on the next first subscription, stops the
        // timer if it has not fired yet.
        cancelTimer.add { timer.cancel() }
    }

    override fun onNoSubscription() {
        super.onNoSubscription()
        cancelProvider.cancelPreviousAndCreate()
    }
}
