/*
 * Publishes a tick count that starts at 0 and goes up by one each time a repeating timer fires,
 * and runs the timer only while there are subscribers. Registering cancelProvider with the given
 * cancellableManager ties the timer's lifetime to that outer manager as well.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration
import kotlin.time.ExperimentalTime

@Instrumented
@ExperimentalTime
internal class RepeatableTimerPublisher(
    private val delay: Duration,
    private val cancellableManager: CancellableManager,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
) : BehaviorSubjectImpl<Long>(
    value = 0,
) {
    private var timer: Timer? = null

    private val cancelProvider = CancellableManagerProvider().also {
        cancellableManager.add(it)
    }

    override fun onFirstSubscription() {
        super.onFirstSubscription()
        val cancelTimer = cancelProvider.cancelPreviousAndCreate()
        // The count is never reset, so after resubscribing it continues from the last value.
        timer = timerFactory.repeatable(delay) { value = (value ?: 0) + 1 }
        // Clearing timer after the cancel keeps a stale reference from outliving its cancellable.
        cancelTimer.add { timer?.cancel(); timer = null }
    }

    override fun onNoSubscription() {
        super.onNoSubscription()
        // Cancels the previous cancellable, which stops the timer, and leaves a fresh empty one.
        cancelProvider.cancelPreviousAndCreate()
    }
}
