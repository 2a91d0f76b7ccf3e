/*
 * Raises a flag when a loading timeout wins over the player start. A single timer is combined with
 * the player-started stream. The first pair in which either value is true resolves a promise with
 * the timer's value, which is written to the subject. For example, (false, true) leaves the flag
 * false, while (true, false) sets it true.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.player.monitor.LoadingTimeoutMonitor
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class LoadingTimeoutMonitorImpl(
    private val timeoutLimitInSeconds: Int
) : LoadingTimeoutMonitor {
    /**
     * This flag starts as false, and each call to start resets it.
     */
    override val loadingTimeoutReached: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    override fun start(
        playerStarted: Publisher<Boolean>,
        cancellableManager: CancellableManager
    ) {
        // Resetting it first keeps a true value from an earlier run from being carried into this
        // one.
        loadingTimeoutReached.setValue(false)

        // The promise settles once, on the first pair that passes the filter, and its lifetime
        // belongs to the given cancellableManager.
        Promise
            .from(
                SingleTimerPublisher(timeoutLimitInSeconds.toDuration(DurationUnit.SECONDS))
                    .safeCombine(playerStarted)
                    .filter { it.anyTrue() }
                    .map { it.firstValue() },
                cancellableManager
            )
            .onSuccess {
                loadingTimeoutReached.updateLoadingTimeout(it)
            }
    }

    private fun Pair<Boolean, Boolean>.anyTrue() = first || second
    private fun Pair<Boolean, Boolean>.firstValue() = first
    private fun BehaviorSubject<Boolean>.updateLoadingTimeout(value: Boolean) = setValue(value)
}
