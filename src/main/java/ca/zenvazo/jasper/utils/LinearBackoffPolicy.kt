/*
 * Supplies retry delays that grow by a fixed step per attempt, capped at a maximum, and stops
 * after a set number of retries. nextBackoff reads and advances an atomic retry counter, and reset
 * sets it back to zero.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.streams.reactive.backoff.Backoff
import com.dralanor.trikot.streams.reactive.backoff.BackoffPolicy
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.atomicfu.atomic

class LinearBackoffPolicy(
    private val initialInterval: Duration = 0.milliseconds,
    private val maximumInterval: Duration = 5000.milliseconds,
    private val retryInterval: Duration = 1000.milliseconds,
    private val maximumNumberOfRetries: Int = 3
) : BackoffPolicy {
    private val currentInterval = atomic(initialInterval)
    private val retryCount = atomic(0)

    override fun nextBackoff(): Backoff {
        // With the defaults the delays are 0, 1000 and 2000 ms, and the fourth call returns Stop;
        // a limit of zero stops at once.
        if (retryCount.value == maximumNumberOfRetries) {
            return Backoff.Stop
        }
        // Grows linearly with the retry count, capped at the maximum interval
        currentInterval.value = min(
            (retryCount.value * retryInterval.inWholeMilliseconds).milliseconds,
            maximumInterval
        )
        // The counter is bumped only after the delay is computed, so the first delay always uses a
        // count of zero.
        retryCount.value++
        return Backoff.Next(currentInterval.value)
    }

    override fun reset() {
        currentInterval.value = initialInterval
        retryCount.value = 0
    }
}

private fun min(a: Duration, b: Duration): Duration =
    if (a <= b) a else b
