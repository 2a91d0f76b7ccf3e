/*
 * Implements leading-edge throttling: a value passes immediately, then later values are dropped
 * until a single-shot timer of the given timeout clears the throttled flag. Value checks,
 * completion, errors and flag resets all run through one SynchronousSerialQueue, so they happen
 * one at a time. An atomic terminated flag, set by cancel, complete and error, stops further
 * forwarding. The CancellableManagerProvider owns the pending timer, so termination also cancels
 * it.
 */
package ca.zenvazo.jasper.extension

import ca.zenvazo.jasper.streams.AbstractProcessor
import ca.zenvazo.jasper.streams.ProcessorSubscription
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.SynchronousSerialQueue
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import kotlin.time.Duration
import kotlinx.atomicfu.AtomicBoolean
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

internal class ThrottleProcessor<T>(
    parentPublisher: Publisher<T>,
    private val timeout: Duration,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory
) : AbstractProcessor<T, T>(parentPublisher) {

    override fun createSubscription(subscriber: Subscriber<in T>): ProcessorSubscription<T, T> =
        ThrottleProcessorSubscription(
            subscriber,
            timeout,
            timerFactory
        )

    class ThrottleProcessorSubscription<T>(
        subscriber: Subscriber<in T>,
        private val timeout: Duration,
        private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory
    ) : ProcessorSubscription<T, T>(subscriber) {

        // Holds the single pending reset timer, replaced after each forwarded value.
        private var timer: Timer? = null
        private val cancellables = CancellableManagerProvider()
        private val throttled: AtomicBoolean = atomic(false)
        private val terminated: AtomicBoolean = atomic(false)
        private val serialQueue = SynchronousSerialQueue()

        private fun cancelTimer() {
            timer?.cancel()
            timer = null
        }

        private val isTerminated: Boolean
            get() = terminated.value

        private val isThrottled: Boolean
            get() = throttled.value

        private fun setTerminated(value: Boolean) {
            terminated.value = value
        }

        private fun setThrottled(value: Boolean) {
            throttled.value = value
        }

        override fun onCancel(s: Subscription) {
            // Sets the flag and cancels the timer directly, not through the queue.
            super.onCancel(s)
            setTerminated(true)
            cancellables.cancel()
        }

        override fun onComplete() {
            setTerminated(true)
            // Completion is queued, so it runs after any value check already dispatched.
            serialQueue.dispatch {
                super.onComplete()
                cancellables.cancel()
            }
        }

        override fun onError(t: Throwable) {
            setTerminated(true)
            cancellables.cancel()
            serialQueue.dispatch { super.onError(t) }
        }

        override fun onNext(t: T, subscriber: Subscriber<in T>) {
            serialQueue.dispatch {
                if (!isThrottled && !isTerminated) {
                    subscriber.onNext(t)
                    setThrottled(true)
                    cancelTimer()
                    // cancelPreviousAndCreate disposes the manager from the previous forwarded
                    // value, so only one timer cleanup stays registered.
                    val cancellableManager = cancellables.cancelPreviousAndCreate()
                    // The reset is queued so it cannot interleave with a value check; e.g. with a
                    // 1 s timeout, values at 0, 0.4 and 1.2 s forward only the first and last.
                    timer = timerFactory.single(timeout) { serialQueue.dispatch { setThrottled(false) } }
                    cancellableManager.add { cancelTimer() }
                }
            }
        }
    }
}
