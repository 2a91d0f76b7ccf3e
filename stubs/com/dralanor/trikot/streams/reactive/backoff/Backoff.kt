// Stand-in for the maker's trikot streams library (retry backoff policies), written from the
// project's calls.
package com.dralanor.trikot.streams.reactive.backoff

import kotlin.time.Duration

sealed class Backoff {
    data class Next(val duration: Duration) : Backoff()

    object Stop : Backoff()
}

interface BackoffPolicy {
    fun nextBackoff(): Backoff

    fun reset()
}

/** Waits [initialDelay], then [multiplier] times longer each retry, at most [maxDelay], [maxRetries] times. */
class ExponentialBackoffPolicy(
    private val initialDelay: Duration,
    private val maxRetries: Int,
    private val maxDelay: Duration,
    private val multiplier: Double,
) : BackoffPolicy {
    private var retries = 0
    private var delay = initialDelay

    @Synchronized
    override fun nextBackoff(): Backoff {
        if (retries >= maxRetries) return Backoff.Stop
        retries++
        return Backoff.Next(delay).also { delay = minOf(delay * multiplier, maxDelay) }
    }

    @Synchronized
    override fun reset() {
        retries = 0
        delay = initialDelay
    }
}
