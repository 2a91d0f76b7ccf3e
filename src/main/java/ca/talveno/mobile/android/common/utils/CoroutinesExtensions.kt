package ca.talveno.mobile.android.common.utils

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Runs [block] until [condition] accepts its result, waiting with an exponentially growing delay
 * (capped at [maxDelay]) between attempts. The last attempt's result is returned unchecked.
 */
suspend fun <T> retry(
    times: Int = Int.MAX_VALUE,
    initialDelay: Long = 100,
    maxDelay: Long = 1000,
    factor: Double = 2.0,
    block: suspend () -> T,
    condition: suspend (T) -> Boolean
): T {
    var currentDelay = initialDelay
    // Gives times - 1 checked attempts. With times of 1 or less, block runs once and its result is
    // never checked.
    repeat(times - 1) {
        val result = block()
        if (condition(result)) {
            return result
        }
        delay(currentDelay)
        // With the defaults the delays are 100, 200, 400, 800, then 1000 ms for every later
        // attempt.
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
    }
    return block() // last attempt
}

suspend fun retry(
    times: Int = Int.MAX_VALUE,
    initialDelay: Long = 100,
    maxDelay: Long = 1000,
    factor: Double = 2.0,
    block: suspend () -> Boolean
): Boolean =
    retry(times, initialDelay, maxDelay, factor, block) { it }

suspend fun <T> retry(
    times: Int = Int.MAX_VALUE,
    block: suspend () -> T,
    condition: suspend (T) -> Boolean
): T {
    return retry(times, initialDelay = 100, maxDelay = 1000, block = block, condition = condition)
}

/**
 * Runs [block] on [dispatcher] with a timeout, unless a previous run guarded by [atomic] is still active.
 */
fun throttle(
    coroutineScope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    atomic: AtomicBoolean,
    timeout: Long,
    block: suspend () -> Unit
): Job {
    return coroutineScope.launch {
        withContext(dispatcher) {
            // Only one call can set the flag, so a call made while a run is active does nothing.
            if (atomic.compareAndSet(false, true)) {
                val job = async {
                    block()
                }
                try {
                    withTimeout(timeout) {
                        job.await()
                    }
                } finally {
                    atomic.set(false)
                }
            }
        }
    }
}
